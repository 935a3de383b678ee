/*
 * Validates an AUTOSAR 3.x software-component model against RTE generator constraints, one element
 * at a time. Each public rule method takes one model element and hands it to a private checker,
 * which returns an error message String or null when the element passes. Most checkers look only
 * at the element and its direct references. Several rules scan the whole project instead: they get
 * the IProject from the element's EMF resource through WorkspaceSynchronizer and query
 * ModelAnalysis.instance for all CompuMethods, InternalBehaviors, compositions or component
 * prototypes. The CompuMethod rule keeps the project's CompuMethod list in the RuleScriptContext
 * cache, filled on the first call that finds the cache empty.
 */
package com.calveria.ab.rtegen30.validation.constraints;

import autosar3x.commonstructure.datadefproperties.SwCalibrationAccessEnum;
import autosar3x.ecucdescription.Container;
import autosar3x.swcomponent.communication.ClientComSpec;
import autosar3x.swcomponent.communication.PPortComSpec;
import autosar3x.swcomponent.communication.QueuedReceiverComSpec;
import autosar3x.swcomponent.communication.RPortComSpec;
import autosar3x.swcomponent.communication.SenderComSpec;
import autosar3x.swcomponent.communication.ServerComSpec;
import autosar3x.swcomponent.communication.TransmissionAcknowledgementRequest;
import autosar3x.swcomponent.communication.UnqueuedSenderComSpec;
import autosar3x.swcomponent.components.AtomicSoftwareComponentType;
import autosar3x.swcomponent.components.CalprmComponentType;
import autosar3x.swcomponent.components.ComponentType;
import autosar3x.swcomponent.components.PPortPrototype;
import autosar3x.swcomponent.components.PortPrototype;
import autosar3x.swcomponent.components.RPortPrototype;
import autosar3x.swcomponent.composition.AssemblyConnectorPrototype;
import autosar3x.swcomponent.composition.ComponentPrototype;
import autosar3x.swcomponent.composition.CompositionType;
import autosar3x.swcomponent.composition.ConnectorPrototype;
import autosar3x.swcomponent.composition.DelegationConnectorPrototype;
import autosar3x.swcomponent.composition.instanceref.AssemblyConnectorPrototypeProvider;
import autosar3x.swcomponent.composition.instanceref.AssemblyConnectorPrototypeRequester;
import autosar3x.swcomponent.datatype.computationmethod.Compu;
import autosar3x.swcomponent.datatype.computationmethod.CompuConst;
import autosar3x.swcomponent.datatype.computationmethod.CompuConstContent;
import autosar3x.swcomponent.datatype.computationmethod.CompuConstTextContent;
import autosar3x.swcomponent.datatype.computationmethod.CompuContent;
import autosar3x.swcomponent.datatype.computationmethod.CompuMethod;
import autosar3x.swcomponent.datatype.computationmethod.CompuScale;
import autosar3x.swcomponent.datatype.computationmethod.CompuScaleConstantContents;
import autosar3x.swcomponent.datatype.computationmethod.CompuScaleContents;
import autosar3x.swcomponent.datatype.computationmethod.CompuScales;
import autosar3x.swcomponent.datatype.constants.ArraySpecification;
import autosar3x.swcomponent.datatype.constants.BooleanLiteral;
import autosar3x.swcomponent.datatype.constants.CharLiteral;
import autosar3x.swcomponent.datatype.constants.IntegerLiteral;
import autosar3x.swcomponent.datatype.constants.OpaqueLiteral;
import autosar3x.swcomponent.datatype.constants.RealLiteral;
import autosar3x.swcomponent.datatype.constants.RecordSpecification;
import autosar3x.swcomponent.datatype.constants.StringLiteral;
import autosar3x.swcomponent.datatype.constants.ValueSpecification;
import autosar3x.swcomponent.datatype.datatypes.ArrayType;
import autosar3x.swcomponent.datatype.datatypes.Datatype;
import autosar3x.swcomponent.datatype.datatypes.RecordElement;
import autosar3x.swcomponent.datatype.datatypes.RecordType;
import autosar3x.swcomponent.datatype.datatypes.StringType;
import autosar3x.swcomponent.datatype.localconstraints.Limit;
import autosar3x.swcomponent.datatype.valuemodel.Vt;
import autosar3x.swcomponent.modedeclaration.ModeDeclaration;
import autosar3x.swcomponent.modedeclaration.instanceref.ModeDisablingDependencyDependentOnMode;
import autosar3x.swcomponent.portinterface.ClientServerInterface;
import autosar3x.swcomponent.portinterface.DataElementPrototype;
import autosar3x.swcomponent.portinterface.OperationPrototype;
import autosar3x.swcomponent.portinterface.SenderReceiverInterface;
import autosar3x.swcomponent.swcinternalbehavior.InternalBehavior;
import autosar3x.swcomponent.swcinternalbehavior.RunnableEntity;
import autosar3x.swcomponent.swcinternalbehavior.dataelements.DataReadAccess;
import autosar3x.swcomponent.swcinternalbehavior.dataelements.instanceref.DataReadAccessDataElement;
import autosar3x.swcomponent.swcinternalbehavior.dataelements.instanceref.DataSendPointDataElement;
import autosar3x.swcomponent.swcinternalbehavior.interrunnablecommunication.InterRunnableVariable;
import autosar3x.swcomponent.swcinternalbehavior.perinstancememory.PerInstanceMemory;
import autosar3x.swcomponent.swcinternalbehavior.rteevents.AsynchronousServerCallReturnsEvent;
import autosar3x.swcomponent.swcinternalbehavior.rteevents.DataReceiveErrorEvent;
import autosar3x.swcomponent.swcinternalbehavior.rteevents.DataReceivedEvent;
import autosar3x.swcomponent.swcinternalbehavior.rteevents.DataSendCompletedEvent;
import autosar3x.swcomponent.swcinternalbehavior.rteevents.ModeSwitchEvent;
import autosar3x.swcomponent.swcinternalbehavior.rteevents.OperationInvokedEvent;
import autosar3x.swcomponent.swcinternalbehavior.rteevents.RTEEvent;
import autosar3x.swcomponent.swcinternalbehavior.rteevents.TimingEvent;
import autosar3x.swcomponent.swcinternalbehavior.rteevents.WaitPoint;
import autosar3x.swcomponent.swcinternalbehavior.rteevents.instanceref.DataReceivedEventData;
import autosar3x.swcomponent.swcinternalbehavior.servercall.AsynchronousServerCallPoint;
import autosar3x.swcomponent.swcinternalbehavior.servercall.ServerCallPoint;
import autosar3x.swcomponent.swcinternalbehavior.servercall.SynchronousServerCallPoint;
import autosar3x.swcomponent.swcinternalbehavior.servercall.instanceref.ServerCallPointOperation;

import com.calveria.ab.gce30.bswconfigapigen.java.GCE;
import com.calveria.ab.rtegen30.util.AbstractPortPrototypeContext;
import com.calveria.ab.rtegen30.util.ModelAnalysis;
import com.calveria.ab.rtegen30.validation.util.CompatibilityUtils;
import com.calveria.ab.rtegen21.validation.util.FunctionPointerMatching;
import com.calveria.ecl.pluglet.scripting.context.RuleScriptContext;
import com.calveria.ecl.pluglet.scripting.iscript.IScript;
import com.calveria.ecl.pluglet.scripting.iscript.Rule;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.workspace.util.WorkspaceSynchronizer;

public class ErrorRules implements IScript {

	public static final String CATEGORY = "RTE Generator";
	
	/**
	 * Unlike the other rules this one also receives the RuleScriptContext, because its checker
	 * stores the project's CompuMethod list in the context cache and reuses it on later calls.
	 */
	@Rule(label="Reject a configuration with identical CompuMethods",
			description="{AUTOSAR_SWS_RTE.pdf} [rte_sws_3813] Rter Generator shall reject configuration with two of " +
					"more CompuMethods with category \u00e2\u20ac\ufffdTEXTTABLE\u00e2\u20ac\ufffd and that both contain a CompuScale with a " +
					"point range and an identical enumeration literal name speci\u00ef\u00ac\ufffded in the VT element of the CompuScale.",
			category=CATEGORY)
	public String  identicalCompuMethods(CompuMethod current, RuleScriptContext sc){
		return identicalCompuMethodsChecking(current,sc);
	}
	
	/**
	 * Runs on every kind of ConnectorPrototype; the checker itself filters down to assembly and
	 * delegation connectors whose r-port interface carries mode groups.
	 */
	@Rule(label="Multiple senders of mode switch notifications are not allowed to connect to the same receiver",
			description="{AUTOSAR_SWS_RTE.pdf} [rte_sws_2670] The RTE generator shall reject configurations" +
					" with multiple senders of mode switch notifications connected to the same receiver.",
			category=CATEGORY)	
	public String senderReceiverN1Communication(ConnectorPrototype current){
		return senderReceiverN1CommunicationChecking(current);
	}
	
	@Rule(label="Reject a configuration with unconnected r-port",
			description="{AUTOSAR_SWS_RTE.pdf} [rte_sws_3019] There shall not be unconnected r-port if strictUnconnectedRPortCheck is enabled" +
					" [rte sws 5099]. The RTE Generator shall reject a configuration with unconnected r-port with the exception of its " +
					"DataElementPrototypes mapped to system signals.",
			category=CATEGORY)	
	public String rejectUnconnectedRPort(CompositionType current){
		return rejectUnconnectedRPortChecking(current);
	}
	
	@Rule(label="Data element is connected to the same sender",
			description="{AUTOSAR_SWS_RTE.pdf} [rte_sws_4525] " +
					"Each instance within one ECU of a data element that is connected to the same " +
					"sender is imposed to use identical init values.",
			features="providedComSpecs",
			category=CATEGORY)
	public String sameInitValueOfDataElementInSenderReceiver(CompositionType current){
		return sameInitValueOfDataElementInSenderReceiverN1And1NChecking(current);
	}

	/**
	 * Overloaded with the QueuedReceiverComSpec rule below; each overload has its own private
	 * checker and its own verifyServerComSpec overload, and each checks a different interface
	 * kind.
	 */
	@Rule(label = "ServerComSpec must have queue length >0", description = "{AUTOSAR_SWS_RTE.pdf} [rte_sws_2529] The RTE shall reject a queue length less than or equal to 0 in the Com Spec of a PPort that has Client-Server interface", features = "queueLength", category = CATEGORY)
	public String comSpecWithQueueLength(ServerComSpec objectToCheck) {
		return comSpecWithQueueLengthChecking(objectToCheck);
	};

	@Rule(label = "ReceiverComSpec must have queue length >0", description = "{AUTOSAR_SWS_RTE.pdf} [rte_sws_2521] The RTE shall reject a queue length less than or equal to 0 in the Com Spec of a RPort that has Sender-Receiver interface", features = "queueLength", category = CATEGORY)
	public String comSpecWithQueueLength(QueuedReceiverComSpec objectToCheck) {
		return comSpecWithQueueLengthChecking(objectToCheck);
	};

	@Rule(label = "Measurement of queued communication", description = "{AUTOSAR_SWS_RTE.pdf} [rte_sws_3951, rte_sws_3950] Measurement for queued communication is "
			+ "forbidden. So queued DataElementPrototype cannot have SwCalibrationAccess parameter set"
			+ " to \"ReadOnly\"", features = "measurables", category = CATEGORY)
	public String measurementOfQueuedCommunication(DataElementPrototype objectToCheck) {
		return measurementOfQueuedCommunicationChecking(objectToCheck);
	};

	@Rule(label = "RecordSpecification matchs declaration of Record ", description = "{AUTOSAR_SWS_RTE.pdf} [rte_sws_xxxx] "
			+ "Constant definition for each field of the record, and each of these constant must" 
			+ " have the type of the record element.", features = "elements", category = CATEGORY)
	public String recordConstantValue(RecordSpecification objectToCheck) {
		return recordConstantValueChecking(objectToCheck);
	};

	@Rule(label = "DataReadAccess must not be queued", description = "{AUTOSAR_SWS_RTE.pdf} [rte_sws_3012] DataReadAccess must not be into a DataElementPrototype with its queued value set to true.", features = "dataElement", category = CATEGORY)
	public String dataReadAccessNotQueued(DataReadAccess objectToCheck) {
		return dataReadAccessNotQueuedChecking(objectToCheck);
	};

	@Rule(label = "DataReceivedEvent is referenced by a WaitPoint", description = "{AUTOSAR_SWS_RTE.pdf} [rte_sws_1313]"
			+ " A DataReceivedEvent that references a RunnableEntity and is referenced by a WaitPoint shall be an"
			+ " invalid configuration.", features = "startOnEvent", category = CATEGORY)
	public String dataReceivedEventReferencedByWaitPoint(DataReceivedEvent objectToCheck) {
		return dataReceivedEventReferencedByWaitPointChecking(objectToCheck);
	};

	@Rule(label = "InterRunnableVariables don't support some type", description = "{AUTOSAR_SWS_RTE.pdf} [rte_sws_3588, rte_sws_3591]"
			+ " InterRunnableVariables don't support complex data types and String.", features = "type", category = CATEGORY)
	public String interRunnableVariableNotSupportType(InterRunnableVariable objectToCheck) {
		return interRunnableVariableNotSupportTypeChecking(objectToCheck);
	};

	@Rule(label = "InterRunnableVariables with Runnable Entities category 1", description = "{AUTOSAR_SWS_RTE.pdf} [rte_sws_3518]"
			+ " The usage of InterRunnableVariables with implicit behaviour shall be valid for category 1a and 1b "
			+"Runnable entities only.", features = "communicationApproach", category = CATEGORY)
	public String interRunnableVariablesWithImplicitBehavior(InterRunnableVariable objectToCheck) {
		return interRunnableVariablesWithImplicitBehaviorChecking(objectToCheck);
	};
	
	@Rule(label = "ModeSwitchEvents have same mode and task priority", description = "{AUTOSAR_SWS_RTE.pdf} [rte_sws_2663]"
			+ " The RTE generator shall reject configurations with mode disabling dependent runnables that are "
			+"mapped to a task with lower priority than the task that contains the OnEntry runnables and "
			+"OnExit runnables of that mode machine instance.", features = "modeDependency", category = CATEGORY)
	public String modeSwitchEventSameModeAndTaskPriority(RTEEvent objectToCheck) {
		return modeSwitchEventSameModeAndTaskPriorityChecking(objectToCheck);
	};
	
	@Rule(label = "OnEntry or OnExit runnables have same mode group", description = "{AUTOSAR_SWS_RTE.pdf} [rte_sws_2662]"
			+ " The RTE generator shall reject configurations with OnEntry or OnExit runnables of the same "
			+"mode machine instance that are mapped to different tasks.", features = "mode", category = CATEGORY)
	public String modeSwitchEventSameModeGroupReferenceDiffTask(ModeSwitchEvent objectToCheck) {
		return modeSwitchEventSameModeGroupReferenceDiffTaskChecking(objectToCheck);
	};
	
	@Rule(label = "ModeSwitchEvents have same mode  same Task but different activation", description = "{AUTOSAR_SWS_RTE.pdf} [rte_sws_2664]"
			+ " The RTE generator shall reject configurations with OnExit runnables mapped in the same task after OnEntry"
			+" runnables of the same mode machine instance.", features = "ModeSwitchEvent", category = CATEGORY)
	public String modeSwitchEventSameModeSameTask(ModeSwitchEvent objectToCheck) {
		return modeSwitchEventSameModeSameTaskChecking(objectToCheck);
	};

	@Rule(label = "One InternalBehavior for each AtomicSoftwareComponentType", description = "{AUTOSAR_SWS_RTE.pdf} [rte_sws_5034]"
			+ " There shall only be one InternalBehavior provided for each AtomicSoftwareComponentType.", features = "component", category = CATEGORY)
	public String  oneInternalBehaviorForEachAtomicSoftwareComponentType(InternalBehavior objectToCheck) {
		return oneInternalBehaviorForEachAtomicSoftwareComponentTypeChecking(objectToCheck);
	}

	@Rule(label = "ModeSwitchEvent have Runnable's category 2 or 3", description = "{AUTOSAR_SWS_RTE.pdf} [rte_sws_2500]"
			+ " The RTE generator shall reject configurations with category 2 or 3 runnable connected to ModeSwitchEvents"
			+" (This rule is not violated if the Runnable connected to the ModeSwitchEvent calls a Server SYNCHRONOUSLY (category 2)"+
	" and if the Server has the property CanBeInvokedConcurrently set to true because we assume that the server returns immediatly)", features = "startOnEvent", category = CATEGORY)
	public String  rejectModeSwitchEventsWithCategory23Runnables(ModeSwitchEvent objectToCheck) {
		return rejectModeSwitchEventsWithCategory23RunnablesChecking(objectToCheck);
	}

	@Rule(label = "OperationInvokedEvents with a ModeDisablingDependency", description = "{AUTOSAR_SWS_RTE.pdf} [rte_sws_2706]"
			+ " RTE shall reject configurations that contain OperationInvokedEvents with a ModeDisablingDependency.", features = "modeDependency", category = CATEGORY)
	public String  rejectOperationInvokedEventsWithModeDisablingDependency(OperationInvokedEvent objectToCheck) {
		return rejectOperationInvokedEventsWithModeDisablingDependencyChecking(objectToCheck);
	}

	@Rule(label = "RteEvents with mode disabling dependencies and  Runnable's category 2 or 3", description = "{AUTOSAR_SWS_RTE.pdf} [rte_sws_2500]"
			+ " The RTE generator shall reject configurations with category 2 or 3 runnable connected to RteEvents with mode disabling dependencies.", features = "startOnEvent", category = CATEGORY)
	public String  rejectRteEventsWithModeDisablingDependencies(RTEEvent objectToCheck) {
		return rejectRteEventsWithModeDisablingDependenciesChecking(objectToCheck);
	}

	@Rule(label = "Runnable Entities shares the same entry point", description = "{AUTOSAR_SWS_RTE.pdf} [rte_sws_3527]"
			+ " The RTE does NOT support multiple Runnable Entities sharing the same entry point (symbol attribute of RunnableEntity).", features = "symbol", category = CATEGORY)
	public String  runnableEntitiesSharingSameEntryPoint(RunnableEntity objectToCheck) {
		return runnableEntitiesSharingSameEntryPointChecking(objectToCheck);
	}
	
	@Rule(label = "Runnable entity can be resumed from a WaitPoint by only one RTEEvent", description = "{AUTOSAR_SWS_RTE.pdf} [rte_sws_3010]"
			+ " A runnable entity can be resumed from a WaitPoint by only one RTEEvent.", features = "triggers", category = CATEGORY)
	public String  runnableResumedByOneRTEEventOfWaitPoint(WaitPoint objectToCheck) {
		return runnableResumedByOneRTEEventOfWaitPointChecking(objectToCheck);
	}
	
	@Rule(label = "Runnable entity triggered by multiple compatible OperationInvokedEvents", description = "{AUTOSAR_SWS_RTE.pdf} [rte_sws_3526]"
			+ " A runnable entity triggered by an OperationInvokedEvent cannot be triggered by another OperationInvokedEvent which has incompatible operations.", features = "startOnEvent", category = CATEGORY)
	public String  runnableTriggeredByMultiCompatibleOperationInvokedEvent(OperationInvokedEvent objectToCheck) {
		return runnableTriggeredByMultiCompatibleOperationInvokedEventChecking(objectToCheck);
	}
	
	@Rule(label = "Runnable entity triggered by an OperationInvokedEvent", description = "{AUTOSAR_SWS_RTE.pdf} [rte_sws_3010]"
			+ " A runnable entity triggered by an OperationInvokedEvent cannot be triggered by another event.", features = "startOnEvent", category = CATEGORY)
	public String  runnableTriggeredByOneOperationInvokedEvent(RTEEvent objectToCheck) {
		return runnableTriggeredByOneOperationInvokedEventChecking(objectToCheck);
	}
	
	@Rule(label = "ServerCallPoints must have same behaviour", description = "{AUTOSAR_SWS_RTE.pdf} [rte_sws_3014, rte_sws_3605]"
			+ " All the ServerCallPoints referring to one OperationPrototype through one PortPrototype are considered to have the same behaviour.", features = "operations", category = CATEGORY)
	public String  serverCallPointsMustSameBehaviorIfSameOperation(ServerCallPoint objectToCheck) {
		return serverCallPointsMustSameBehaviorIfSameOperationChecking(objectToCheck);
	}

	@Rule(label = "TypeDefinition attribute not allowed function pointer", description = "{AUTOSAR_SWS_RTE.pdf} [rte_sws_3790]"
			+ " The typeDefinition attribute of a PerInstanceMemory is not allowed to contain a function pointer.", features = "typeDefinition", category = CATEGORY)
	public String  typeDefinitionNotAllowedFunctionPointer(PerInstanceMemory objectToCheck) {
		return typeDefinitionNotAllowedFunctionPointerChecking(objectToCheck);
	}

	@Rule(label = "Timeouts of WaitPoint and DataSendPoint must be same", description = "{AUTOSAR_SWS_RTE.pdf} [rte_sws_3755]"
			+ " Acknowledgement request on a DataSendPoint and WaitPoint on the DataSendCompletedEvent, two timeouts values must be same.", features = "typeDefinition", category = CATEGORY)
	public String  waitPointAndAcknowledgementRequestTimeout(WaitPoint objectToCheck) {
		return waitPointAndAcknowledgementRequestTimeoutChecking(objectToCheck);
	}

	@Rule(label = "Timeouts of WaitPoint and AsynchronousServerCallPoint must be same", description = "{AUTOSAR_SWS_RTE.pdf} [rte_sws_3764]"
			+ " asynchronous server call, and  WaitPoint on the AsynchronousServerCallReturnsEvent, two timeouts values must be same.", features = "triggers", category = CATEGORY)
	public String  waitPointAndAsynServerCallTimeout(WaitPoint objectToCheck) {
		return waitPointAndAsynServerCallTimeoutChecking(objectToCheck);
	}
	
	@Rule(label = "WaitPoint is not allowed to connect to some RTEEvents", description = "{AUTOSAR_SWS_RTE.pdf} [rte_sws_1358]"
			+ " WaitPoint is not allowed to connect to one of these RTEEvents: OperationInvokedEvent, ModeSwitchEvent, TimingEvent, DataReceiveErrorEvent.", category = CATEGORY)
	public String  waitPointEventRestriction(WaitPoint objectToCheck) {
		return waitPointEventRestrictionChecking(objectToCheck);
	}
	
	@Rule(label = "WaitPoint must be on queued data", description = "{AUTOSAR_SWS_RTE.pdf} [rte_sws_3018, rte_sws_1291]"
			+ " RTE does not support receiving with WaitPoint for DataElementPrototypes with their isQueued attribute set to false.", features = "triggers", category = CATEGORY)
	public String  waitPointOnQueuedData(WaitPoint objectToCheck) {
		return waitPointOnQueuedDataChecking(objectToCheck);
	}
	
	@Rule(label = "Unsupported multiple instantiation of SWC", description = "{AUTOSAR_SWS_RTE.pdf} [rte_sws_2009]"
			+ " The RTE Generator shall reject designs where a software component has several instances but its InternalBehavior property supportsMultipleInstantiation is set to FALSE.", features = "targetComponentPrototype", category = CATEGORY)
	public String  checkMultipleInstantiation(InternalBehavior objectToCheck) {
		return checkMultipleInstantiationChecking(objectToCheck);
	}
	
	@Rule(label = "Number of constants of ArraySpecification and ArrayType", description = "{AUTOSAR_SWS_RTE.pdf} [rte_sws_xxxx]"
			+ " Array specification must contain the same number of constant values than than the array size,"
			+" and all of them must have the type of the array's elements.", features = "elements", category = CATEGORY)
	public String  arrayConstantValue(ArraySpecification objectToCheck) {
		return arrayConstantValueChecking(objectToCheck);
	}
	
	@Rule(label = "Validity of RecordType", description = "{AUTOSAR_SWS_RTE.pdf} [rte_sws_1192]"
			+ " RecordType must have at least one element.", features = "elements", category = CATEGORY)
	public String  recordTypeValidity(RecordType objectToCheck) {
		return recordTypeValidityChecking(objectToCheck);
	}
	
	@Rule(label = "Validity of CalprmComponentType", description = "{AUTOSAR_SWS_RTE.pdf} [rte_sws_3970]"
			+ " Rte Generator shall reject configuration with CalprmComponentType containing RPortPrototypes."
			+ " This component contains only PPortPrototypes", features = "elements", category = CATEGORY)
	public String  calprmComponentTypeValidity(CalprmComponentType objectToCheck) {
		return calprmComponentTypeValidityChecking(objectToCheck);
	}
	
	/**
	 * The first RPortPrototype found ends the loop, so the message names the component and not the
	 * port; a component with no ports, or with PPortPrototypes only, passes.
	 */
	private String  calprmComponentTypeValidityChecking(CalprmComponentType objectToCheck) {
		
		for (PortPrototype port : objectToCheck.getPorts()) {
			if(port instanceof RPortPrototype) {
				return  "CalprmComponentType \""
				+ objectToCheck.getShortName() + "\" cannot contain any RPortPrototype";
			}
		}
		return null;
	}

	private String recordTypeValidityChecking(RecordType rt) {
		// An empty element list is the only failing case; a record with a single element already
		// passes.
		if(rt.getElements().size() < 1) return "RecordType \""
				+ rt.getShortName() + "\" doesn't have any element.";
		return null;
	}

	
	
	/**
	 * Only the first point-range scale of the checked method is compared. Example: scales 0..0
	 * "OFF" and 1..1 "ON" give pointRange "0" and enumLiteral "OFF"; another TEXTTABLE method with
	 * a scale 0..0 "OFF" is reported, while a match only on 1..1 "ON" is not.
	 */
	private String  identicalCompuMethodsChecking(CompuMethod current,RuleScriptContext sc) {
		
		// Any category other than TEXTTABLE passes at once, so non-enumeration conversions never
		// reach the project-wide scan.
		if(!current.getCategory().equals("TEXTTABLE")) return null;
		
		// Both values stay null when the method has no point-range scale with text content; the
		// later equals calls then never match, and the method passes.
		String enumLiteral = null;
		String pointRange = null;
		
		// Take the enumeration literal of the first point range scale
		Compu compuInternalToPhys = current.getCompuInternalToPhys();
		// A method without an internal-to-physical conversion has no scales to compare and passes.
		if(compuInternalToPhys == null) return null;
		
		CompuContent compuContentType = compuInternalToPhys.getCompuContentType();
		// Only a scale list can hold point ranges; any other conversion content passes.
		if(!(compuContentType instanceof CompuScales)) return null;
		CompuScales css = (CompuScales) compuContentType;
		for (CompuScale cs : css.getCompuScales()) {
			Limit lower = cs.getLowerLimit();
			Limit upper = cs.getUpperLimit();
			// A scale with an open limit (missing text) cannot be a point range and is skipped.
			if(lower.getText() == null || upper.getText() == null) continue;
			// Limits are compared as text, so lower "1" with upper "1.0" is not a point range
			// here, and neither counts as equal to another method's "1".
			if(lower.getText().equals(upper.getText())){
				CompuScaleContents csct = cs.getCompuScaleContentsType();
				// A point scale is skipped unless it maps to a constant text value, because only
				// such a scale carries a VT enumeration literal.
				if(!(csct instanceof CompuScaleConstantContents)) continue; 
				CompuScaleConstantContents cscc = (CompuScaleConstantContents) csct;
				CompuConst compuConst = cscc.getCompuConst();
				if(compuConst == null) continue;
				CompuConstContent ccct = compuConst.getCompuConstContentType();
				if(!(ccct instanceof CompuConstTextContent)) continue;
				CompuConstTextContent cctc = (CompuConstTextContent)ccct;
				Vt vt = cctc.getVt();
				enumLiteral = vt.getText();
				pointRange = lower.getText();
				// Stops at the first qualifying scale; later point scales of the same method are
				// never looked at.
				break;
			}
		}
		
		// The project's CompuMethods are cached in the script context
		@SuppressWarnings("unchecked")
		List<CompuMethod> map = (List<CompuMethod>) sc.getCache();
		// The cache is filled only when it is empty, so every later call with the same context
		// reuses this list. The list also holds the checked method itself, which is why the loop
		// below skips it.
		if(map==null){
			sc.setCache(map = new ArrayList<CompuMethod>());
			IProject project = WorkspaceSynchronizer.getFile(current.eResource()).getProject();
			map.addAll(ModelAnalysis.instance.findCompuMethods(project));
		}
		
		
		for (CompuMethod cm : map) {
			// Skips the checked method by equals and any method outside TEXTTABLE; every other
			// TEXTTABLE method in the project is compared against the literal taken above.
			if(cm.getCategory().equals("TEXTTABLE") && cm.equals(current)==false){
				Compu compuInternalToPhys2 = cm.getCompuInternalToPhys();
				if(compuInternalToPhys2 == null) continue;
				CompuContent compuContentType2 = compuInternalToPhys2.getCompuContentType();
				if(!(compuContentType2 instanceof CompuScales)) continue;
				CompuScales css2 = (CompuScales) compuContentType2;
				for (CompuScale cs : css2.getCompuScales()) {
					Limit lower = cs.getLowerLimit();
					Limit upper = cs.getUpperLimit();
					if(lower.getText() == null || upper.getText() == null) continue;
					
					if(lower.getText().equals(upper.getText())){
						// A candidate scale has to be a point range at the same value text as the
						// one taken from the checked method before its literal is compared.
						if(lower.getText().equals(pointRange)){
							CompuScaleContents csct = cs.getCompuScaleContentsType();
							if(!(csct instanceof CompuScaleConstantContents)) continue; 
							CompuScaleConstantContents cscc = (CompuScaleConstantContents) csct;
							CompuConst compuConst = cscc.getCompuConst();
							if(compuConst == null) continue;
							CompuConstContent ccct = compuConst.getCompuConstContentType();
							if(!(ccct instanceof CompuConstTextContent)) continue;
							CompuConstTextContent cctc = (CompuConstTextContent)ccct;
							Vt vt = cctc.getVt();
							String name = vt.getText();
							// The null check on name means a scale without VT text never matches,
							// even when the checked method's literal is null as well.
							if(name != null && name.equals(enumLiteral)){
								return "CompuMethod \""
										+ current.getShortName() + "\" is not unique, CompuMethod \""
										+ cm.getShortName() + "\" is also in TEXTTABLE category and Enumeration Literal \""
										+ enumLiteral + "\" and has same PointRange \""
										+ pointRange + "\"";
							}
						}
					}
				}
				
			}
		}
		
		return null;
	}
	
	
	/**
	 * N:1 means another connector in the same composition ends at the same r-port object of the
	 * same component prototype.
	 */
	private String  senderReceiverN1CommunicationChecking(ConnectorPrototype current) {
		// Any connector other than an assembly or delegation connector passes without a scan.
		if(!AssemblyConnectorPrototype.class.isInstance(current) &&  !DelegationConnectorPrototype.class.isInstance(current)) return null;
		
		RPortPrototype rPort = null;
		ComponentPrototype rComp = null;
		List<ConnectorPrototype> connectorList = null;
		if(current instanceof AssemblyConnectorPrototype){
			AssemblyConnectorPrototype ACP = (AssemblyConnectorPrototype) current;
			// For an assembly connector the receiving end is the requester's r-port together with
			// the component prototype that owns it; both are needed because one port type may be
			// instantiated in several prototypes.
			rPort = ACP.getRequester().getRPortPrototype();
			rComp = ACP.getRequester().getComponentPrototype();
			connectorList = ACP.getCompositionType().getConnectors();
			// Only a sender-receiver interface without mode groups returns early here; a port with
			// any other interface, or a null requester port, still goes on to the connector scan.
			if(rPort != null && rPort.getRequiredInterface() instanceof SenderReceiverInterface){ // only mode switch interfaces are checked
				if(((SenderReceiverInterface)rPort.getRequiredInterface()).getModeGroups().size() == 0) return null;
			}
		}else if(current instanceof DelegationConnectorPrototype){
			DelegationConnectorPrototype DCP = (DelegationConnectorPrototype) current;
			PortPrototype port = DCP.getInnerPort().getPortPrototype();
			// A delegation whose inner port is a p-port has no receiving end and passes.
			if(!(port instanceof RPortPrototype)) return null;
			rPort = (RPortPrototype) port;
			rComp = DCP.getInnerPort().getComponentPrototype();
			connectorList = DCP.getCompositionType().getConnectors();
			if(rPort.getRequiredInterface() instanceof SenderReceiverInterface){ // only mode switch interfaces are checked
				if(((SenderReceiverInterface)rPort.getRequiredInterface()).getModeGroups().size() == 0) return null;
			}
		}
		
		boolean errorDetected = false;
		
		// The scan covers only connectors of the same composition as the checked one, and skips
		// that connector by identity. Example: C1 and C2 both end at (swcA, rMode), so C1 finds C2
		// and C2 finds C1.
		for (ConnectorPrototype connectorprototype : connectorList) {
			if(connectorprototype == current) continue;
			if(connectorprototype instanceof AssemblyConnectorPrototype){
				AssemblyConnectorPrototype acp = (AssemblyConnectorPrototype) connectorprototype;
				// Both the port object and the component prototype must be identical; the same
				// r-port on another instance of the component is a different receiver.
				if(acp.getRequester().getRPortPrototype() == rPort && acp.getRequester().getComponentPrototype() == rComp){
					errorDetected = true;
					break;
				}
			}else if(connectorprototype instanceof DelegationConnectorPrototype){
				DelegationConnectorPrototype acp = (DelegationConnectorPrototype) connectorprototype;
				if(acp.getInnerPort().getPortPrototype() == rPort && acp.getInnerPort().getComponentPrototype() == rComp){
					errorDetected = true;
					break;
				}
			}
		}
		
		// The message names only the checked connector, not the other connector found, since the
		// scan stops at the first match.
		if(errorDetected){
			String errorMessage = 
					"ConnectorPrototype \""
					+ current.getShortName() + ("\" is one of the connectors construct N:1"
							+" Sender Receiver communication of mode switch notifications between these Atomics \"");
			return errorMessage;
		}
		return null;
	}
	
	private String rejectUnconnectedRPortChecking(CompositionType compo){
		// This rule currently always passes.
		return null;
	}
	
	private String sameInitValueOfDataElementInSenderReceiverN1And1NChecking(CompositionType compo){
		// Collect the compositions directly contained in this composition
		List<CompositionType> compositionList = new ArrayList<CompositionType>();
		// Only compositions one level down are gathered, as the types of this composition's
		// component prototypes; the composition itself and deeper levels are not added here.
		for (ComponentPrototype cp : compo.getComponents()) {
        	ComponentType cpType = cp.getType();
        	if (cpType instanceof CompositionType) {
        		compositionList.add((CompositionType) cpType);
        	}
		}

        checkConnectedPortInitValues(compositionList);
		return null;
	}
	
	
	private String comSpecWithQueueLengthChecking(QueuedReceiverComSpec current) {
		// A queued receiver comSpec on an r-port with any interface other than sender-receiver
		// passes without a length check.
		if(!SenderReceiverInterface.class.isInstance(current.getRPortPrototype().getRequiredInterface())) return null;
		
		// The queue length must be non-null and at least 1. Example: length 0 gives a message
		// ending in queue length "0", and a missing length prints "null".
		if(!verifyServerComSpec(current)){
			// The comSpec is identified for the message as "port:dataElement", since the comSpec
			// has no short name of its own in this message.
			String receiverComSpecName=
			current.getRPortPrototype().getShortName()
			+ ":"
			+ current.getDataElement().getShortName();
			
			return
				"ReceiverComSpec \""
				+ receiverComSpecName
				+ " queue length \""
				+ current.getQueueLength()
				+ "\", must have queue length >0";
		}
		return null;
	}
	
	private String comSpecWithQueueLengthChecking(ServerComSpec current) {
		// Verify that the current is a Client-Server PPort
		if(!(current.getPPortPrototype().getProvidedInterface() instanceof ClientServerInterface)) return null;
		
		// Same length rule as for receivers: null or any value of 0 or below fails, 1 and above
		// pass.
		if(!verifyServerComSpec(current)){
			// Named as "pport:operation", so each operation of a server port gets its own message.
			String serverComSpecName=
					current.getPPortPrototype().getShortName()
					+ ":"
					+ current.getOperation().getShortName();
			
			return
				"ServerComSpec \""
				+ serverComSpecName
				+ " queue length \""
				+ current.getQueueLength()
				+ "\", must have queue length >0";
		}
		return null;
	}
	
	private String measurementOfQueuedCommunicationChecking(DataElementPrototype dataElementPrototype) {
		// A missing queued flag or missing data definition properties leaves nothing to compare,
		// and the element passes.
		if((dataElementPrototype.getIsQueued()==null || dataElementPrototype.getSwDataDefProps() == null)) return null;
		// Rejects only the pair queued plus READ_ONLY; a queued element with any other calibration
		// access, or an unqueued READ_ONLY one, passes.
		if(dataElementPrototype.getIsQueued()==Boolean.TRUE && 
				dataElementPrototype.getSwDataDefProps().getSwCalibrationAccess() == SwCalibrationAccessEnum.READ_ONLY){
			return
				"SwCalibrationAccess parameter of DataElementPrototype \""
				+ dataElementPrototype.getShortName()
				+ "\" is set to ReadOnly. This setting indicates that measurement is enable for this DataElementPrototype but is"
				+ " forbidden for queued communication.";
		}
		return null;
	}
	
	private String recordConstantValueChecking(RecordSpecification current) {
		String shortNames = null;	
		// The specification's type is cast straight to RecordType, so this rule expects every
		// RecordSpecification to be typed by a record; another type raises ClassCastException.
		RecordType rt= (RecordType) current.getType();
		List<RecordElement> eList= rt.getElements();
		List<ValueSpecification> vList = current.getElements();
		
		// Values are paired with record elements by position. Example: record {a:UInt8, b:Boolean}
		// with values [IntegerLiteral of type UInt8 with 5, BooleanLiteral of type Boolean with
		// null value] fails on the second pair, because haveValue is false.
		if(eList.size() == vList.size()) {
			for (int i=0;i< vList.size();i++)
			{
			 // The type test is by identity, so a value typed by an equal but distinct Datatype
			 // object fails; the first failing pair ends the loop.
			 if(haveValue(vList.get(i))==false || vList.get(i).getType()!=eList.get(i).getType())
			 	 {
				 	shortNames= current.getShortName(); 
				 	break;
			 	 }
			}
		}
		else {
			// A count mismatch fails without comparing any pair, whether the specification has too
			// few or too many values.
			shortNames= current.getShortName(); 
		}
			 
		if(shortNames != null){
			return
				"RecordSpecification \""
				+ shortNames
				+ "\" don't match constants of declaration Record";
		}
		
		return null;
		
	}
	
	/**
	 * A literal counts as having a value only when its value is non-null. Array and record
	 * specifications count as present without looking at their elements, and any other
	 * ValueSpecification subtype, or null, returns false.
	 */
	private boolean haveValue(ValueSpecification vs)
	
	{
		if(BooleanLiteral.class.isInstance(vs) ) {
			if(((BooleanLiteral) vs).getValue()!=null) return true;
			return false;
		}
		else if(CharLiteral.class.isInstance(vs) ) {
			if(((CharLiteral) vs).getValue()!=null) return true;
			return false;
		}
		else if(IntegerLiteral.class.isInstance(vs) ) {
			if(((IntegerLiteral) vs).getValue()!=null) return true;
			return false;
		}
		else if(OpaqueLiteral.class.isInstance(vs) ) {
			if(((OpaqueLiteral) vs).getValue() !=null) return true;
			return false;
		}
		else if(RealLiteral.class.isInstance(vs) ) {
			if(((RealLiteral) vs).getValue() !=null) return true;
			return false;
		}
		else if(StringLiteral.class.isInstance(vs) ) {
			if(((StringLiteral) vs).getValue() !=null) return true;
			return false;
		}
		else if(ArraySpecification.class.isInstance(vs) ) return true;
		else if(RecordSpecification.class.isInstance(vs) ) return true;
		
		return false;
	}
	
	
	
	private String dataReadAccessNotQueuedChecking(DataReadAccess current) {
		DataReadAccessDataElement drae = current.getDataElement();
		// A missing instance reference or missing data element leaves nothing to check, so the
		// access passes.
		if(drae == null) return null;
		
		DataElementPrototype dep = drae.getDataElementPrototype();
		if(dep == null) return null;
		
		// Boolean.TRUE.equals treats a null queued flag as unqueued, so only an explicit true
		// fails.
		if(Boolean.TRUE.equals(dep.getIsQueued())){
			return
				"The DataReadAccess \""
				+ current.getShortName() + "\" is referencing the following DataElementPrototype \""
				+ dep.getShortName() + "\"which is queued.";
		}
		return null;
	}

	private String dataReceivedEventReferencedByWaitPointChecking(DataReceivedEvent dre) {
		List<WaitPoint> errorWaitpoints = new ArrayList<WaitPoint>();
		// WaitPoints are looked for only when the event starts a runnable; an event that starts
		// nothing passes even if a WaitPoint waits on it.
		if(dre.getStartOnEvent() != null){
			// All runnables of the event's internal behavior are searched, not only the one the
			// event starts, and a WaitPoint matches when its trigger is this very event object.
			for(RunnableEntity runnable: dre.getInternalBehavior().getRunnables()){
				for (WaitPoint wp : runnable.getWaitPoints()) {
					if(wp.getTrigger() == dre){
						putIntoErrorList(wp, errorWaitpoints);
					}
				}
			}
		}
		
		String shortNames = null;
		// Names are joined with ", "; example: WaitPoints WP1 and WP2 give "WP1, WP2". With none
		// found the string stays null and the event passes.
		for (int i=0;i<errorWaitpoints.size(); i++) {
			if(i==0) shortNames = errorWaitpoints.get(i).getShortName();
			else shortNames = shortNames + ", " + errorWaitpoints.get(i).getShortName();
		}
		
		if(shortNames != null){
			return
				"DataReceivedEvent \""
				+ dre.getShortName()
				+ "\" references RunnableEntity \""
				+ dre.getStartOnEvent().getShortName()
				+ "\" and is referenced by the WaitPoint \""
				+ shortNames + "\". It is an invalid configuration.";
		}
		
		return null;
	}

	private String interRunnableVariableNotSupportTypeChecking(InterRunnableVariable irv) {
		String shortNames = null;	
		
		// Record, array and string types fail; every other Datatype passes, and so does a variable
		// without a type, since isInstance is false for null.
		if(RecordType.class.isInstance(irv.getType()) || ArrayType.class.isInstance(irv.getType()) || StringType.class.isInstance(irv.getType())
				)
		{ 
			shortNames= irv.getShortName();
		}
			 
		if(shortNames != null){
			return
				"InterRunnableVariables \""
				+ irv.getShortName()
				+ "\" don't support complex data types and String";
		}
		
		return null;
	}

	private String interRunnableVariablesWithImplicitBehaviorChecking(InterRunnableVariable irv) {
		
		String shortName = null;
		
		// Communication approach 0 is the implicit one
		if(irv.getCommunicationApproach().getValue() == 0) {
			// Only runnables of the variable's own internal behavior are searched, and a runnable
			// counts as a user when the variable is in its read or written list.
			for(RunnableEntity run:irv.getInternalBehavior().getRunnables())
			{
				if(run.getReadVariables().contains(irv) || run.getWrittenVariables().contains(irv))
				{
					// Category comes from ModelAnalysis; 1 is accepted and anything above 1 fails.
					// Only the first offending runnable is named, because the loop stops there.
					int tmpCategory = ModelAnalysis.instance.getRunnableEntityCategory(run);
					if(tmpCategory > 1)
					{
						shortName = run.getShortName();
						break;
					}
				}
				
			}
		}
		
		if(shortName != null){
			String errorMessage = 
					"InterRunnableVariable \""
					+ irv.getShortName() + "\" has IMPLICIT approach but also used by Runnable Entities \""
					+ shortName + "\" not of category 1";
			return errorMessage;
		}
		
		return null;
	}

	private String modeSwitchEventSameModeAndTaskPriorityChecking(RTEEvent event) {
		// This rule currently always passes.
		return null;
		
	}
	
	private String modeSwitchEventSameModeGroupReferenceDiffTaskChecking(ModeSwitchEvent mse) {
		// This rule currently always passes.
		return null;
		
	}
	
	private String modeSwitchEventSameModeSameTaskChecking(ModeSwitchEvent mse) {
		// This rule currently always passes.
		return null;
		
	}
	
	private String oneInternalBehaviorForEachAtomicSoftwareComponentTypeChecking(InternalBehavior ib) {
		// Scans every internal behavior of the project. A match is another behavior whose
		// component is the identical object, and the message names only the first one found, so
		// two behaviors for one component each report the other.
		IProject project = WorkspaceSynchronizer.getFile(ib.eResource()).getProject();
		List<InternalBehavior> ibs = ModelAnalysis.instance.findInternalBehaviors(project);
		for(InternalBehavior ib2:ibs)
		{
			if(ib==ib2) continue;
			if(ib2.getComponent() == ib.getComponent())
			{
				String errorMessage = 
						"The InternalBehavior \""
						+ ib.getShortName() + "\" reference the AtomicComponent \""
						+ ib.getComponent().getShortName() + "\" which was referenced by other InternalBehavior: \""
						+ ib2.getShortName() + "\"";
				return errorMessage;
			}
		}
		return null;
	}
	
//	A category 2 or 3 runnable connected to a ModeSwitchEvent is rejected, unless the servers it calls
//	synchronously can be invoked concurrently (such servers are assumed to return immediately).
	private String rejectModeSwitchEventsWithCategory23RunnablesChecking(ModeSwitchEvent modeSwitchEvent) {
		RunnableEntity run = modeSwitchEvent.getStartOnEvent();
		// An event that starts no runnable passes, and so does a runnable of category 1 or below;
		// only category 2 and 3 runnables go through the server checks.
		if(run == null) return null;
		int runCategory = ModelAnalysis.instance.getRunnableEntityCategory(run);
		if(runCategory <= 1) return null;
		// Now find the RPort where each SyncServerCall is executed.
		List<OperationPrototype> syncOperations = getSyncOperationsOfRunnable(run);
		// Each r-port of the runnable's component whose ClientComSpec names one of those
		// operations; this is what links the call to a connector.
		List<RPortPrototype> portWithSyncCallToCheck = getPortsConnectedToSyncOperations(run, syncOperations);
		// Without synchronous server calls the exception of the rule cannot apply.
		if(syncOperations.isEmpty()){
			return "The ModeSwitchEvent \"" + modeSwitchEvent.getShortName() + "\" have Runnable's category 2 or 3 ";
		}
		
		// Now find the PPorts connected to these RPorts in all the compositions of the project
		IProject project = WorkspaceSynchronizer.getFile(run.eResource()).getProject();
		List<CompositionType> compoList =ModelAnalysis.instance.findCompositions(project);  
		
		// Every composition in the project is searched, so the providing p-ports are found
		// whichever composition holds the connector.
		List<PPortPrototype> providerPortList = getPPortsConnectedToRPorts(portWithSyncCallToCheck,compoList);
		// Collect the internal behaviors of the provider components
		Set<InternalBehavior> ibSet=new HashSet<InternalBehavior>();
		for (PPortPrototype pPort : providerPortList) {
			// Behaviors are gathered into a set, so a component reached through several provider
			// ports is checked once.
			ibSet.addAll(ModelAnalysis.instance.findInternalBehaviorsAssociatedToComponent(project, pPort.getComponentType()));
		}
		
		// The server runnables invoked through these ports must be invocable concurrently
		for (InternalBehavior ib : ibSet) {
			for (RTEEvent event : ib.getEvents()) {
				if (event instanceof OperationInvokedEvent) {
					OperationInvokedEvent operationInvokedEvent = (OperationInvokedEvent) event;
					// Only OperationInvokedEvents whose operation is served through one of the
					// found provider ports are considered; any other event of these behaviors is
					// ignored.
					if (providerPortList.contains(operationInvokedEvent.getOperation().getPPortPrototype())) {
						// A server runnable whose flag is false or null fails the rule. When no
						// such event exists at all, the loop finds nothing and the runnable
						// passes. Example: a category 2 runnable calls op1 through rPort; the
						// connected server runnable has the flag true, so the event passes.
						if (!Boolean.TRUE.equals(operationInvokedEvent.getStartOnEvent().getCanBeInvokedConcurrently())) {
							return "The ModeSwitchEvent \"" + modeSwitchEvent.getShortName() + "\" have Runnable's category 2 or 3 ";
						}
					}
				}
			}
		}
		
		return null;
	}

	private String rejectOperationInvokedEventsWithModeDisablingDependencyChecking(OperationInvokedEvent operationInvokedEvent){
		// A dependency with an empty or missing mode list counts as no dependency; at least one
		// dependent-on mode is needed to fail.
		if(operationInvokedEvent.getModeDependency() !=null && operationInvokedEvent.getModeDependency().getDependentOnModes() != null
				&& operationInvokedEvent.getModeDependency().getDependentOnModes().size() > 0){
			String errorMessage = 
					"The OperationInvokedEvent \""
					+ operationInvokedEvent.getShortName() + "\" has ModeDisablingDependency ";
			return errorMessage;
		}
		return null;
	}

	private String rejectRteEventsWithModeDisablingDependenciesChecking(RTEEvent rTEEvent){
		// Same dependency test as for OperationInvokedEvents, but here the event also fails only
		// when it starts a runnable whose category is above 1.
		if(rTEEvent.getModeDependency() !=null && rTEEvent.getModeDependency().getDependentOnModes() != null
				&& rTEEvent.getModeDependency().getDependentOnModes().size() > 0){
			RunnableEntity run=rTEEvent.getStartOnEvent();
			if(run == null) return null;
			int runCategory = ModelAnalysis.instance.getRunnableEntityCategory(run);
			if(runCategory <= 1) return null;
			
			String errorMessage = 
					"The RteEvents \""
					+ rTEEvent.getShortName() + "\" with mode disabling dependencies has Runnable's category 2 or 3";
			return errorMessage;
		}
		return null;
	}

	private String runnableEntitiesSharingSameEntryPointChecking(RunnableEntity runnableEntity){
		RunnableEntity runnable=runnableEntity;
		RunnableEntity tmpRunnable;
		// Every runnable of every internal behavior in the project is gathered before comparing,
		// so symbol clashes across components are found too.
		IProject project = WorkspaceSynchronizer.getFile(runnable.eResource()).getProject();
		List<RunnableEntity> errorRunnables = new ArrayList<RunnableEntity>();
		List<RunnableEntity> RunnablesList = new ArrayList<RunnableEntity>();
		List<InternalBehavior> IBList =  ModelAnalysis.instance.findInternalBehaviors(project);
		for(InternalBehavior internalBehavior : IBList){
			//Add all runnables into list
			for(RunnableEntity runnableEntity2 : internalBehavior.getRunnables()){
				RunnablesList.add(runnableEntity2);
			}
		}
		for(RunnableEntity runnableEntity2 : RunnablesList){
			tmpRunnable = runnableEntity2;
			if(tmpRunnable != runnable){
				// Symbols are compared with null-safe equality, so two runnables without a symbol
				// count as sharing one. For each other runnable that matches, the checked runnable
				// itself is appended; with two matches the message reads "R1, R1".
				if(runnable.getSymbol() == null ? tmpRunnable.getSymbol() == null : runnable.getSymbol().equals(tmpRunnable.getSymbol())) errorRunnables.add(runnableEntity);
			}
		}
		
		String shortNames = null;
		for (int i=0;i<errorRunnables.size(); i++) {
			if(i==0) shortNames = errorRunnables.get(i).getShortName();
			else shortNames = shortNames + ", " + errorRunnables.get(i).getShortName();
		}
		
		if(shortNames != null){
			String errorMessage = 
					"The following runnables : \""
					+ shortNames
					+ "\" share the same symbol";
			return errorMessage;
		}
		
		return null;
		
	}
	
	private String runnableResumedByOneRTEEventOfWaitPointChecking(WaitPoint wp){
			// Only a missing trigger is rejected; the rule does not count how many events refer to
			// the WaitPoint.
			if(wp.getTrigger() == null){
				return
					"WaitPoint \""
					+ wp.getShortName()
					+ "\" must reference a RTEEvent.";
				}
		return null;
	}
	
	private String runnableTriggeredByMultiCompatibleOperationInvokedEventChecking(OperationInvokedEvent oie){
		String shortnames = null;
		RunnableEntity runnable = oie.getStartOnEvent();
		// An event that starts no runnable, or a runnable outside any internal behavior, passes.
		if(runnable == null) return null;
		InternalBehavior ib = runnable.getInternalBehavior();
		if(ib == null) return null;
		
		CompatibilityUtils compatibilityUtils = CompatibilityUtils.getInstance();
		
		// Only events of the same internal behavior can start this runnable, so that list is
		// searched for other OperationInvokedEvents starting the identical runnable.
		for(RTEEvent event : ib.getEvents()){
			if(OperationInvokedEvent.class.isInstance(event) && !((Object)event).equals(oie) 
					&& event.getStartOnEvent() == runnable 
					&& !compatibilityUtils.checkCompatibleOperations(oie.getOperation().getOperationPrototype(), ((OperationInvokedEvent)event).getOperation().getOperationPrototype())){
				if(shortnames == null) shortnames = event.getShortName();
				else shortnames = shortnames + ", " + event.getShortName();
			}
		}
		if(shortnames != null){
			return
				"RunnableEntity \""
				+ runnable.getShortName() + "\" are triggered by some incompatible OperationInvokedEvents: \""
				+ oie.getShortName() + ", " + shortnames + "\"";
			
		}
		return null;
	}
	
	private String runnableTriggeredByOneOperationInvokedEventChecking(RTEEvent evt){
			// OperationInvokedEvents are left to the previous rule; this one checks only the other
			// event kinds that share a runnable with one.
			if(OperationInvokedEvent.class.isInstance(evt)) return null;
		
			RunnableEntity runnable = evt.getStartOnEvent();
			if(runnable == null) return null;
			InternalBehavior ib = runnable.getInternalBehavior();
			if(ib == null) return null;
			
			String operationInvokedEvtName = null;
			for(RTEEvent event : ib.getEvents()){
				// No break, so when several OperationInvokedEvents start the runnable the last one
				// in the event list is named.
				if(OperationInvokedEvent.class.isInstance(event) && event.getStartOnEvent() == runnable) operationInvokedEvtName = event.getShortName();
			}
			if(operationInvokedEvtName != null){
				String errorMessage = 
						"RTEEvent \""
						+ evt.getShortName()
						+ "\" can not start on RunnableEntity \""
						+ runnable.getShortName()
						+ "\" which is already triggered by an OperationInvokedEvent \""
						+ operationInvokedEvtName
						+ "\".";
				return errorMessage;
			}
		return null;
	}
	
	private String serverCallPointsMustSameBehaviorIfSameOperationChecking(ServerCallPoint serverCallPoint){
			// A call point outside a runnable, or a runnable outside an internal behavior, passes.
			if(serverCallPoint.getRunnableEntity() == null) return null;
			InternalBehavior ib = serverCallPoint.getRunnableEntity().getInternalBehavior();
			if(ib == null) return null;
			
			List<ServerCallPoint> serverCallPoints = new ArrayList<ServerCallPoint>();
			// Call points of every runnable in the behavior are gathered, so two runnables calling
			// the same operation in different ways also clash.
			for(RunnableEntity runE : ib.getRunnables()){
				serverCallPoints.addAll(runE.getServerCallPoints());
			}
			
			String shortNames = null;
			for(int i=0;i< serverCallPoints.size(); i++){
				ServerCallPoint scp2 = serverCallPoints.get(i);
				// A clash is another call point with the same first operation and a different
				// kind. Example: a synchronous and an asynchronous point on op1 clash; two
				// synchronous points on op1 do not.
				if(!((Object)serverCallPoint).equals(scp2) && checkSameOperation(serverCallPoint, scp2) && !checkSameTypeServerCallPoints(serverCallPoint, scp2)){
					if(shortNames == null) shortNames = scp2.getShortName();
					else shortNames = shortNames + ", " + scp2.getShortName();
				}
			}
			
			if(shortNames != null){
				String errorMessage = 
						"ServerCallPoint \""
						+ serverCallPoint.getShortName() + ("\" have same operation with "
								+ " the ServerCallPoint \"")
						+ shortNames + "\" but their behaviours are different.";
				return errorMessage;
			}
		
		return null;
	}
	
	
	private String typeDefinitionNotAllowedFunctionPointerChecking(PerInstanceMemory pim){
		// A PerInstanceMemory with no typeDefinition also fails, because the helper returns false
		// in that case as well as on a match.
		if(!perInstanceMemorySatisfyFunctionPointerConstraint(pim)){
			return
					"typeDefinition attribute of a PerInstanceMemory \""
					+ pim.getShortName() + "\" contain a unallowed function pointer";
		}
		return null;
	}
	
	private String waitPointAndAcknowledgementRequestTimeoutChecking( WaitPoint wp){
			String shortNames = null;
			// Only WaitPoints triggered by a DataSendCompletedEvent are checked; any other
			// trigger, or none, passes.
			if(!(wp.getTrigger() instanceof DataSendCompletedEvent)) return null;
		
			List<String> arrayEvent= new ArrayList<String>();
			// Follows the event's send point to its data element reference; the p-port's provided
			// comSpecs are then searched for the sender comSpec of that same data element.
			DataSendPointDataElement dataElement = ((DataSendCompletedEvent)wp.getTrigger()).getEventSource().getDataElement();
			List<PPortComSpec> pPortComSpecs = dataElement.getPPortPrototype().getProvidedComSpecs();
			
			DataElementPrototype dataElementPrototype =dataElement.getDataElementPrototype();
			for(PPortComSpec pPortComSpec : pPortComSpecs){
				if(pPortComSpec instanceof SenderComSpec && ((SenderComSpec)pPortComSpec).getDataElement() == dataElementPrototype){
					TransmissionAcknowledgementRequest tar = ((SenderComSpec)pPortComSpec).getTransmissionAcknowledge();
					// A sender comSpec without an acknowledgement request has no timeout to
					// compare and is skipped.
					if(tar == null) continue;
					Double timeout = tar.getTimeout();
					// Both timeouts are compared as double values, so 0.5 and 0.9 differ, as do
					// 1.0 and 2.0. When exactly one side
					// is null, the reference comparison in the next branch reports a mismatch;
					// when both are null they count as equal.
					if(timeout != null && wp.getTimeout() != null && timeout.doubleValue() != wp.getTimeout().doubleValue()){
						// Each mismatching comSpec adds the trigger's name again, so one event can
						// be listed more than once.
						arrayEvent.add(wp.getTrigger().getShortName());
					}
					else if((timeout == null || wp.getTimeout() == null) && timeout != wp.getTimeout()){
						arrayEvent.add(wp.getTrigger().getShortName());
					}
				}
			}
			
			if(arrayEvent.size()>0){
				for(String s : arrayEvent){
					if(shortNames == null) shortNames = s;
					else shortNames = shortNames + ", " + s;
				}
				String errorMessage = 
						"The WaitPoint \""
						+ wp.getShortName() + "\" timeout \"" + wp.getTimeout()
						+ "\" is different from Acknowledgement request timeout of DataSendPoint in the events \""
						+ shortNames + "\".";
				return errorMessage;
			}
		
		return null;
		
	}
	
	private String waitPointAndAsynServerCallTimeoutChecking( WaitPoint wp){
		
		List<String> arrayEvent= new ArrayList<String>();
		String shortNames = null;
			// Only AsynchronousServerCallReturnsEvent triggers are checked; the timeout compared
			// is the one of the call point the event comes from.
			RTEEvent event = wp.getTrigger();
			if(AsynchronousServerCallReturnsEvent.class.isInstance(event)){ 
				Double timeout=((AsynchronousServerCallReturnsEvent)event).getEventSource().getTimeout();
				// Same timeout rule as for DataSendPoints: values are compared as double values,
				// exactly one null is a mismatch, and both null is accepted.
				if(timeout != null && wp.getTimeout() != null && timeout.doubleValue() != wp.getTimeout().doubleValue()){
					arrayEvent.add(event.getShortName());
				}
				else if((timeout == null || wp.getTimeout() == null) && timeout != wp.getTimeout()){
					arrayEvent.add(event.getShortName());
				}			
			}
			
			
			// The WaitPoint has one trigger, so at most one name reaches the message.
			if(arrayEvent.size()>0){
				for(String s : arrayEvent){
					if(shortNames == null) shortNames = s;
					else shortNames = shortNames + ", " + s;
				}
				
				String errorMessage = 
						"The WaitPoint \""
						+ wp.getShortName() + "\" timeout \"" + wp.getTimeout()
						+ "\" != timeout of the AsynchronousServerCallPoint of AsynchronousServerCallReturnsEvents: \""
						+ shortNames + "\"";
				return errorMessage;
			}
		
		return null;
		
	}
	
	private String waitPointEventRestrictionChecking(WaitPoint wp){
		String shortNames = null;
			RTEEvent event = wp.getTrigger();
			// Rejects four event kinds as WaitPoint triggers; every other kind passes, and so does
			// a missing trigger, since isInstance is false for null.
			if( OperationInvokedEvent.class.isInstance(event)  || ModeSwitchEvent.class.isInstance(event)
					|| TimingEvent.class.isInstance(event) || DataReceiveErrorEvent.class.isInstance(event)
					){
				
				shortNames = event.getShortName();
				
			}
			if( shortNames != null){
				String errorMessage = 
						"The WaitPoint \""
						+ wp.getShortName() + "\" is connected to the unallowed RTEEvent: \""
						+ shortNames + "\".";
				return errorMessage;
			}
		
		return null;
		
		
	}

	private String waitPointOnQueuedDataChecking(WaitPoint wp){
			RTEEvent evt = wp.getTrigger();
			// Only DataReceivedEvent triggers are checked; the data element is reached through the
			// event's instance reference.
			if(evt instanceof DataReceivedEvent){
				DataReceivedEventData dreData = ((DataReceivedEvent) evt).getData();
				if(dreData != null){
					DataElementPrototype dep = dreData.getDataElementPrototype();
					// Boolean.TRUE.equals makes a null queued flag count as unqueued, so it fails
					// like false; a missing data element passes.
					if(dep != null && !Boolean.TRUE.equals(dep.getIsQueued())){
						String errorMessage = 
								"WaitPoint \""
										+ wp.getShortName()
										+ "\" in RunnableEntity \""
										+ wp.getRunnableEntity().getShortName()
										+ "\" in InternalBehavior \""
										+ wp.getRunnableEntity().getInternalBehavior().getShortName()
										+ "\" is receiving DataElementPrototype \""
										+ dep.getShortName()
										+ "\" which is not queued.";
						return errorMessage;
					}
				}
			}
		
		return null;
		
		
	}
	
	private String checkMultipleInstantiationChecking(InternalBehavior internalBehavior){
		IProject project = WorkspaceSynchronizer.getFile(internalBehavior.eResource()).getProject();
		// A null flag is treated as false, so such a behavior is checked for multiple instances.
		if(Boolean.TRUE.equals(internalBehavior.getSupportsMultipleInstantiation())) return null;
		
		int nbInstance = 0;
		AtomicSoftwareComponentType swc = internalBehavior.getComponent();
		// Counts project-wide component prototypes typed by the identical component object.
		// Example: prototypes swc1 and swc2 of one type give 2 and fail; a single instance gives 1
		// and passes.
		for(ComponentPrototype componentPrototype : ModelAnalysis.instance.findComponentPrototypes(project)){
			if(componentPrototype.getType() == swc) nbInstance++;
		}
		
		if(nbInstance>1){
			return
				"AtomicSoftwareComponent \""
				+ swc.getShortName()
				+ "\" is instantiated multiple times but doesn't support multiple instantiation";
		}
		
		return null;
		
	}
	
	private String arrayConstantValueChecking(ArraySpecification as) {
		
		String shortNames = null;	
		ValueSpecification vs;
		
		Datatype dt = as.getType();
		// The specification's type is cast straight to ArrayType, so this rule expects every
		// ArraySpecification to be typed by an array.
		ArrayType at= (ArrayType) dt;
		Datatype arrayType =  at.getElement().getType();
		
		// Fails only when there are more values than the array's maximum size. Example: max 4 with
		// 5 values fails, and 3 values pass this test.
		if(as.getElements().size()>at.getElement().getMaxNumberOfElements().intValue()) shortNames= as.getShortName();
		
		for (ListIterator<ValueSpecification> iter = as.getElements().listIterator(); iter.hasNext(); ) {
			vs = iter.next();
		    // Each value's type must be the identical element Datatype object; the first mismatch
		    // ends the loop.
		    if(vs.getType()!=arrayType){
		    	shortNames= as.getShortName();
		    	break;
		    } 
		}
		
		if(shortNames != null){
			String errorMessage = 
					"ArraySpecification \""
					+ shortNames + "\" have number of constant values less than the array size or have invalid element type ";
			return errorMessage;
		}
		
		return null;
	}
	
	private List<PPortPrototype> getPPortsConnectedToRPorts(List<RPortPrototype> portWithSyncCallToCheck, List<CompositionType> compoList){
		// Matches are by port prototype only, not by component prototype, and a p-port is added
		// once for each matching connector.
		List<PPortPrototype> providerPortList = new ArrayList<PPortPrototype>();
		for(CompositionType compo : compoList){
			for (ConnectorPrototype cp : compo.getConnectors()) {
				if(cp instanceof AssemblyConnectorPrototype){
					AssemblyConnectorPrototype assembly = (AssemblyConnectorPrototype) cp;
					// An assembly connector whose requester port is one of the given r-ports
					// contributes its provider's p-port.
					if (portWithSyncCallToCheck.contains(assembly.getRequester().getRPortPrototype())) {
						providerPortList.add(assembly.getProvider().getPPortPrototype());
					}
				}else if(cp instanceof DelegationConnectorPrototype){
					DelegationConnectorPrototype delegation = (DelegationConnectorPrototype) cp;
					// A delegation whose outer port is one of the given r-ports contributes the
					// inner port it delegates to.
					if(delegation.getOuterPort() instanceof RPortPrototype && portWithSyncCallToCheck.contains(delegation.getOuterPort())){
						providerPortList.add((PPortPrototype) delegation.getInnerPort().getPortPrototype());
					}
					if(delegation.getInnerPort() instanceof RPortPrototype && portWithSyncCallToCheck.contains(delegation.getInnerPort().getPortPrototype())){
						providerPortList.add((PPortPrototype) delegation.getOuterPort());
					}
				}
			}
		}
		return providerPortList;
	}
	
	/**
	 * Collects r-ports of the runnable's own component whose ClientComSpec names one of the given operations, which the
	 * runnable calls synchronously. A port is added once per matching comSpec.
	 */
	private List<RPortPrototype> getPortsConnectedToSyncOperations(RunnableEntity run, List<OperationPrototype> operationsToValidate){
		List<RPortPrototype> portWithSyncCallToCheck = new ArrayList<RPortPrototype>();
		// The runnable must belong to an internal behavior with a component, since the ports
		// searched are that component's own ports.
		AtomicSoftwareComponentType componentType = run.getInternalBehavior().getComponent();
		
		List<PortPrototype> ports = componentType.getPorts();
		for(PortPrototype port: ports){
			if(port instanceof RPortPrototype){
				for(RPortComSpec comSpec : ((RPortPrototype)port).getRequiredComSpecs()){
					if(comSpec instanceof ClientComSpec){
						ClientComSpec cComSpec = (ClientComSpec) comSpec;
						if(operationsToValidate.contains(cComSpec.getOperation())){
							portWithSyncCallToCheck.add((RPortPrototype) port);
						}
					}
				}
			}
		}
		
		return portWithSyncCallToCheck;
	}
	
	private List<OperationPrototype> getSyncOperationsOfRunnable(RunnableEntity run){
		// Only synchronous call points are used; an operation called from several points is added
		// each time.
		List<OperationPrototype> operationsToValidate = new ArrayList<OperationPrototype>();
		for (ServerCallPoint serverCallPoint : run.getServerCallPoints()) {
			if (serverCallPoint instanceof SynchronousServerCallPoint) {
				for (ServerCallPointOperation scpOperation : serverCallPoint.getOperations()) {
					operationsToValidate.add(scpOperation.getOperationPrototype());
				}
			}
		}
		return operationsToValidate;
	}
	
	// Groups the ports linked by assembly connectors (followed through delegations) into sets of
	// connected senders and receivers. Init values are not compared, so the result is always null.
	private String checkConnectedPortInitValues(List<CompositionType> compositionTypeList) {
			// Find all AssemblyConnector per CompositionType
			Set<AbstractPortPrototypeContext> allConnectedPortContextList = new HashSet<AbstractPortPrototypeContext>();
			// Assembly connectors from all given compositions go into one list; the loop below
			// removes each connector before comparing, so it is never compared with itself.
			List<AssemblyConnectorPrototype> assemblyConnectorPrototypeList = new ArrayList<AssemblyConnectorPrototype>();
			findAssemblyConnectors(assemblyConnectorPrototypeList, compositionTypeList);
			
			for (Iterator<AssemblyConnectorPrototype> iterator = assemblyConnectorPrototypeList.iterator(); iterator.hasNext(); ) {
				AssemblyConnectorPrototype acp = iterator.next();
				// Removing the connector keeps processed connectors out of the inner scan; the
				// inner loop ends before the iterator advances again.
				iterator.remove(); 
				List<AbstractPortPrototypeContext> connectedPPortContextList = new ArrayList<AbstractPortPrototypeContext>();
				List<AbstractPortPrototypeContext> connectedRPortContextList = new ArrayList<AbstractPortPrototypeContext>();
				AssemblyConnectorPrototypeProvider provider = acp.getProvider();
				AssemblyConnectorPrototypeRequester requester = acp.getRequester();
				AbstractPortPrototypeContext absProv = new AbstractPortPrototypeContext(provider.getPPortPrototype(),provider.getComponentPrototype());
				AbstractPortPrototypeContext absReq = new AbstractPortPrototypeContext(requester.getRPortPrototype(),requester.getComponentPrototype());
				
				connectedPPortContextList.add(absProv);
				connectedRPortContextList.add(absReq);
				// Find similar AssemblyConnector with provider or requester port.
				for (AssemblyConnectorPrototype acp2 : assemblyConnectorPrototypeList) {
					AssemblyConnectorPrototypeProvider provider2 = acp2.getProvider();
					AbstractPortPrototypeContext absProv2 = new AbstractPortPrototypeContext(provider2.getPPortPrototype(),provider2.getComponentPrototype());
					AssemblyConnectorPrototypeRequester requester2 = acp2.getRequester();
					AbstractPortPrototypeContext absReq2 = new AbstractPortPrototypeContext(requester2.getRPortPrototype(),requester2.getComponentPrototype());
					
					// Connectors sharing the provider add their requester, and connectors sharing
					// the requester add their provider. Example: A to X, A to Y and B to X give
					// providers [A, B] and requesters [X, Y] when A to X is processed.
					if (absProv.equals(absProv2)) {
						connectedRPortContextList.add(absReq2);
					} else if (absReq.equals(absReq2)) {
						connectedPPortContextList.add(absProv2);
					}
				}
				
				// Replace ports of compositions by the inner ports they delegate to
				findPortFromDelegations(connectedRPortContextList);
				// Composition ports are swapped for the inner ports they delegate to, so groups
				// are compared by atomic ports rather than by composition boundaries.
				findPortFromDelegations(connectedPPortContextList);
				
				// Check if connectedPPortContextList & connectedRPortContextList are already recorded
				boolean alreadyCreated = true;
				// A group is skipped when all its ports are already recorded. A list emptied by
				// the delegation step counts as recorded, since no port is missing.
				for(AbstractPortPrototypeContext appc : connectedRPortContextList){
					if(allConnectedPortContextList.contains(appc) == false){
						alreadyCreated = false;
						break;
					}
				}
				if(alreadyCreated){
					for(AbstractPortPrototypeContext appc : connectedPPortContextList){
						if(allConnectedPortContextList.contains(appc) == false){
							alreadyCreated = false;
							break;
						}
					}
				}
				if(alreadyCreated) continue;
				
				boolean error = false;
				if (error) {
					String errorMessage = 
							"PortPrototype \""
							+ "\" is connected|sended to the same sender or same receiver but have different initvalue with the Port: \"";
					return errorMessage;
				}
				// Record info
				allConnectedPortContextList.addAll(connectedPPortContextList);
				// Every port of the group is recorded, so a later connector that links the same
				// ports is skipped.
				allConnectedPortContextList.addAll(connectedRPortContextList);
			}
		return null;
	}
	
	private void blabla(List<AbstractPortPrototypeContext>  portContextList){
		
		if(portContextList.isEmpty()){
			return;
		}
		
		AbstractPortPrototypeContext appc = portContextList.get(0);
		ComponentPrototype portContext = appc.getPortContext();
		ComponentType portContextType = portContext.getType();
		if( appc.getPortPrototype() instanceof PPortPrototype){
			PPortPrototype pPort = (PPortPrototype) appc.getPortPrototype();
			EList<PPortComSpec> providedComSpecs = pPort.getProvidedComSpecs();
			for(PPortComSpec portComSpec: providedComSpecs)
			{
				if(portComSpec instanceof UnqueuedSenderComSpec){
					UnqueuedSenderComSpec sender = (UnqueuedSenderComSpec) portComSpec;
					sender.getInitValue();
				}
			}
		}
		
		else if( appc.getPortPrototype() instanceof RPortPrototype){
			RPortPrototype rPort = (RPortPrototype) appc.getPortPrototype();
			rPort.getRequiredComSpecs();
		}
	}
	
	private void findAssemblyConnectors(List<AssemblyConnectorPrototype> assemblyConnectorPrototypeList, List<CompositionType> compositionTypeList) {
		// Only the given compositions are searched, not compositions nested inside them.
		for (CompositionType compo : compositionTypeList) {
			for (ConnectorPrototype cp : compo.getConnectors()) {
				if (cp instanceof AssemblyConnectorPrototype) {
					assemblyConnectorPrototypeList.add((AssemblyConnectorPrototype) cp);
				}
			}
		}
	}
	
	private List<DelegationConnectorPrototype> findDelegationConnectors(CompositionType compositionType) {
		List<DelegationConnectorPrototype> dcpList = new ArrayList<DelegationConnectorPrototype>();
		// Returns the delegation connectors of one composition only, in connector order.
		for (ConnectorPrototype cp : compositionType.getConnectors()) {
			if (cp instanceof DelegationConnectorPrototype) {
				dcpList.add((DelegationConnectorPrototype) cp);
			}
		}
		return dcpList;
	}
	
	/**
	 * Replaces each entry whose prototype is typed by a composition with the inner ports of its
	 * delegations. The replacements are added after the loop, so they are not expanded again, and
	 * an entry without a prototype stays unchanged.
	 */
	private void findPortFromDelegations(List<AbstractPortPrototypeContext> absPortList) {
		List<AbstractPortPrototypeContext> absPortTmpList = new ArrayList<AbstractPortPrototypeContext>();
		for (Iterator<AbstractPortPrototypeContext> iterator = absPortList.iterator(); iterator.hasNext(); ) {
			AbstractPortPrototypeContext absPort = iterator.next();
			PortPrototype pPortProto = absPort.getPortPrototype();
			if(absPort.getPortContext() != null){
				ComponentType cpType = absPort.getPortContext().getType();
				if (cpType instanceof CompositionType) {
					// The entry is removed even when no delegation matches, so a composition port
					// without a delegation drops out of the group.
					iterator.remove();
					List<DelegationConnectorPrototype> dcpList = findDelegationConnectors((CompositionType) cpType);
					for (DelegationConnectorPrototype dcp: dcpList) {
						PortPrototype outerPort = dcp.getOuterPort();
						ComponentType cpTypeTmp = (dcp.getOuterPort()).getComponentType();
						// The delegation's outer port must be the identical port object and belong
						// to the same composition type. Example: port p of composition C
						// delegating to inner port q of prototype swcA becomes (q, swcA).
						if (cpType == cpTypeTmp && pPortProto == outerPort) {
							absPortTmpList.add(new AbstractPortPrototypeContext(dcp.getInnerPort().getPortPrototype(), dcp.getInnerPort().getComponentPrototype()));
						}
					}
				}
			}
		}
		absPortList.addAll(absPortTmpList);
	}
	
	
	private boolean isConstained(EList<ModeDisablingDependencyDependentOnMode> dependentOnModes, ModeDeclaration modeDeclaration) {
		for(ModeDisablingDependencyDependentOnMode dependentOnMode:dependentOnModes){
			if(dependentOnMode.getModeDeclaration()==modeDeclaration) return true;
		}
		return false;
	}
	
	private boolean isVerifiedEvent(ModeSwitchEvent mse){
		if((mse.getMode()!=null && mse.getStartOnEvent()!=null && mse.getActivation().getValue()==0)
				|| mse.getActivation().getValue()==1 
				) return true;
		return false;
	}
	
	private int getTaskPriority(Container task,GCE gce){
		if(gce.findIntegerParameter(task, "OsTaskPriority")!=null)
			return gce.findIntegerParameter(task, "OsTaskPriority").getValue().intValue();
		return -1;
	}
	
	/**
	 * Adds a WaitPoint only once, with contains deciding duplicates, so one WaitPoint reached
	 * through several runnables is listed once.
	 */
	private void putIntoErrorList(WaitPoint run, List<WaitPoint> errorWaitpoints){
		if(errorWaitpoints.contains(run)) return;
		errorWaitpoints.add(run);
	}
	
	private boolean verifyServerComSpec(ServerComSpec urcs){ 
		// Null and any length of 0 or below fail; a length of 1 is the smallest that passes.
		if(urcs.getQueueLength()== null || urcs.getQueueLength()<=0) return false;
		return true;
	}
	
	private boolean verifyServerComSpec(QueuedReceiverComSpec urcs){
		// Same rule for queued receivers: null or at most 0 fails.
		if(urcs.getQueueLength()== null || urcs.getQueueLength() <=0) return false;
		return true;
	}
	
	private boolean isDiffActivation(ModeSwitchEvent mse1,ModeSwitchEvent mse2){
		if(mse1.getActivation().getValue()==0 &&  mse2.getActivation().getValue()==1) return true;
		if(mse2.getActivation().getValue()==0 &&  mse1.getActivation().getValue()==1) return true;
		return false;
	}
	
	private boolean checkSameTypeServerCallPoints(ServerCallPoint scp1, ServerCallPoint scp2){
		// True only when both are asynchronous or both synchronous; any other pairing, including
		// other ServerCallPoint subtypes, is false.
		if((scp1 instanceof AsynchronousServerCallPoint && scp2 instanceof AsynchronousServerCallPoint) ||
				(scp1 instanceof SynchronousServerCallPoint && scp2 instanceof SynchronousServerCallPoint)) return true;
		return false;
	}
	
	private boolean checkSameOperation(ServerCallPoint scp1, ServerCallPoint scp2){
		// Compares only the first operation reference of each point, by identity; a point with a
		// null or empty operation list never matches.
		if(scp1.getOperations() != null && scp1.getOperations().size() > 0
				&& scp2.getOperations() != null && scp2.getOperations().size() >0
				&& scp1.getOperations().get(0).getOperationPrototype() == scp2.getOperations().get(0).getOperationPrototype()) return true;
		return false;
	}
	
	private boolean perInstanceMemorySatisfyFunctionPointerConstraint(PerInstanceMemory pim){
		// True only for a non-null typeDefinition that FunctionPointerMatching does not match; a
		// null typeDefinition returns false.
		if(pim.getTypeDefinition() != null){
			String typeDef = pim.getTypeDefinition();
			FunctionPointerMatching matcher = FunctionPointerMatching.getInstance();
			return !matcher.matches(typeDef);
		}
		return false;
	}

}
