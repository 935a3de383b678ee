/*
 * Validates an AUTOSAR software-component model before RTE generation, one model element at a
 * time. Each public method carries a @Rule annotation with a label, a description and the shared
 * CATEGORY, takes one model element type as its parameter, and passes that element straight to a
 * private ...Checking method. Every check returns a readable error message when the element breaks
 * its rule and null when it passes, so any non-null result means the element is rejected. Some
 * checks need a project-wide view: they resolve the element's workspace project through
 * WorkspaceSynchronizer and ask ModelAnalysis.instance for all compositions, internal behaviors or
 * component prototypes. The other checks only walk references reachable from the element itself.
 */
package com.calveria.ab.rtegen21.validation.constraints;

import autosar21.ecucdescription.Container;
import autosar21.swcomponent.communication.ClientComSpec;
import autosar21.swcomponent.communication.PPortComSpec;
import autosar21.swcomponent.communication.QueuedReceiverComSpec;
import autosar21.swcomponent.communication.QueuedSenderComSpec;
import autosar21.swcomponent.communication.RPortComSpec;
import autosar21.swcomponent.communication.SenderComSpec;
import autosar21.swcomponent.communication.ServerComSpec;
import autosar21.swcomponent.communication.TransmissionAcknowledgementRequest;
import autosar21.swcomponent.communication.UnqueuedSenderComSpec;
import autosar21.swcomponent.components.AtomicSoftwareComponentType;
import autosar21.swcomponent.components.CalprmComponentType;
import autosar21.swcomponent.components.ComponentType;
import autosar21.swcomponent.components.PPortPrototype;
import autosar21.swcomponent.components.PortPrototype;
import autosar21.swcomponent.components.RPortPrototype;
import autosar21.swcomponent.composition.AssemblyConnectorPrototype;
import autosar21.swcomponent.composition.ComponentPrototype;
import autosar21.swcomponent.composition.CompositionType;
import autosar21.swcomponent.composition.ConnectorPrototype;
import autosar21.swcomponent.composition.DelegationConnectorPrototype;
import autosar21.swcomponent.composition.instanceref.AssemblyConnectorPrototypeProvider;
import autosar21.swcomponent.composition.instanceref.AssemblyConnectorPrototypeRequester;
import autosar21.swcomponent.datatype.constants.ArraySpecification;
import autosar21.swcomponent.datatype.constants.BooleanLiteral;
import autosar21.swcomponent.datatype.constants.CharLiteral;
import autosar21.swcomponent.datatype.constants.IntegerLiteral;
import autosar21.swcomponent.datatype.constants.OpaqueLiteral;
import autosar21.swcomponent.datatype.constants.RealLiteral;
import autosar21.swcomponent.datatype.constants.RecordSpecification;
import autosar21.swcomponent.datatype.constants.StringLiteral;
import autosar21.swcomponent.datatype.constants.ValueSpecification;
import autosar21.swcomponent.datatype.datatypes.ArrayType;
import autosar21.swcomponent.datatype.datatypes.Datatype;
import autosar21.swcomponent.datatype.datatypes.RecordElement;
import autosar21.swcomponent.datatype.datatypes.RecordType;
import autosar21.swcomponent.datatype.datatypes.StringType;
import autosar21.swcomponent.internalbehavior.InternalBehavior;
import autosar21.swcomponent.internalbehavior.RunnableEntity;
import autosar21.swcomponent.internalbehavior.dataelements.DataReadAccess;
import autosar21.swcomponent.internalbehavior.dataelements.instanceref.DataReadAccessDataElement;
import autosar21.swcomponent.internalbehavior.dataelements.instanceref.DataSendPointDataElement;
import autosar21.swcomponent.internalbehavior.interrunnablecommunication.InterRunnableVariable;
import autosar21.swcomponent.internalbehavior.perinstancememory.PerInstanceMemory;
import autosar21.swcomponent.internalbehavior.rteevents.AsynchronousServerCallReturnsEvent;
import autosar21.swcomponent.internalbehavior.rteevents.DataReceiveErrorEvent;
import autosar21.swcomponent.internalbehavior.rteevents.DataReceivedEvent;
import autosar21.swcomponent.internalbehavior.rteevents.DataSendCompletedEvent;
import autosar21.swcomponent.internalbehavior.rteevents.ModeSwitchEvent;
import autosar21.swcomponent.internalbehavior.rteevents.OperationInvokedEvent;
import autosar21.swcomponent.internalbehavior.rteevents.RTEEvent;
import autosar21.swcomponent.internalbehavior.rteevents.TimingEvent;
import autosar21.swcomponent.internalbehavior.rteevents.WaitPoint;
import autosar21.swcomponent.internalbehavior.rteevents.instanceref.DataReceivedEventData;
import autosar21.swcomponent.internalbehavior.servercall.AsynchronousServerCallPoint;
import autosar21.swcomponent.internalbehavior.servercall.ServerCallPoint;
import autosar21.swcomponent.internalbehavior.servercall.SynchronousServerCallPoint;
import autosar21.swcomponent.internalbehavior.servercall.instanceref.ServerCallPointOperation;
import autosar21.swcomponent.measurementandcalibration.measurementproperty.Measurable;
import autosar21.swcomponent.modedeclaration.ModeDeclaration;
import autosar21.swcomponent.modedeclaration.instanceref.ModeDisablingDependencyDependentOnMode;
import autosar21.swcomponent.portinterface.ClientServerInterface;
import autosar21.swcomponent.portinterface.DataElementPrototype;
import autosar21.swcomponent.portinterface.OperationPrototype;
import autosar21.swcomponent.portinterface.SenderReceiverInterface;

import com.calveria.ab.gce21.bswconfigapigen.java.GCE;
import com.calveria.ab.rtegen21.util.AbstractPortPrototypeContext;
import com.calveria.ab.rtegen21.util.ModelAnalysis;
import com.calveria.ab.rtegen21.validation.util.CompatibilityUtils;
import com.calveria.ab.rtegen21.validation.util.FunctionPointerMatching;
import com.calveria.ecl.pluglet.scripting.iscript.IScript;
import com.calveria.ecl.pluglet.scripting.iscript.Rule;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.workspace.util.WorkspaceSynchronizer;

/**
 * Holds no instance state beyond the static CATEGORY string. Every check builds its result from
 * its argument and from local collections created on each call, so the rules can run in any order.
 * Repeated calls on an unchanged model give the same message.
 */
public class ErrorRules implements IScript {

	/**
	 * Define Category for all rules in that file
	 */
	public static final String CATEGORY = "RTE Generator"; 
	
	/**
	 * Rule [rte_sws_2670]
	 * 
	 * Multiple senders of mode switch notifications are not allowed to connect to the same receiver.
	 */
	@Rule(
		      label="Multiple senders of mode switch notifications are not allowed to connect to the same receiver",
		      description="{AUTOSAR_SWS_RTE.pdf} [rte_sws_2670] The RTE generator shall reject configurations with multiple senders of mode switch"+
		      		" notifications connected to the same receiver.",
		      category = CATEGORY)
		public String senderReceiverN1Communication(ConnectorPrototype current)
		{
		// Reached for every kind of ConnectorPrototype. The delegate drops connectors that are
		// neither assembly nor delegation connectors. It also drops those whose receiving port has
		// a sender-receiver interface with no mode groups, so only mode-carrying or
		// non-sender-receiver connections go on to the duplicate search.
		return senderReceiverN1CommunicationChecking(current); 
		
	}
	/**
	 * Rule [rte_sws_3019]
	 * 
	 * Not allowed to have unconnected RPort, except for RPort mapped to system signal.
	 */
	@Rule(
		      label="Reject a configuration with unconnected r-port",
		      description="{AUTOSAR_SWS_RTE.pdf} [rte_sws_3019] There shall not be unconnected r-port. "+
		    		  "The RTE generator shall reject a configuration with unconnected r-port"+
		      				" with the exception of its DataElementPrototypes mapped to system signals.",
		      category = CATEGORY)
		public String rejectUnconnectedRPort(CompositionType current)
		{
		// The whole composition is passed, not a single port. One call therefore reports, in a
		// single message, every r-port of the composition's direct components that the connection
		// analysis leaves unconnected.
		return rejectUnconnectedRPortChecking(current); 
		
	}
	
	/**
	 * Rule [rte_sws_4525]
	 * 
	 * Each instance within one ECU of a data element that is connected to the same sender 
	 *  is imposed to use identical init values.
	 */
	@Rule(
		      label="Data element is connected to the same sender",
		      description="{AUTOSAR_SWS_RTE.pdf} [rte_sws_4525] Each instance within one ECU of a data element that is connected to"+
		     " the same sender is imposed to use identical init values.",
		      features="providedComSpecs",
		      category = CATEGORY)
		public String sameInitValueOfDataElementInSenderReceiverN1(CompositionType current)
		{
		// Only compositions used directly as component types inside this composition are examined.
		// The connectors of the composition itself are not handed on to the init value grouping.
		return sameInitValueOfDataElementInSenderReceiverN1And1NChecking(current); 
		
	}
	
	/**
	 * Rule [rte_sws_2529]
	 * 
	 * serverComSpecs that has Client-Server interface must have queueLength > 0
	 */
	@Rule(
		      label="ServerComSpec must have queue length >0",
		      description="{AUTOSAR_SWS_RTE.pdf} [rte_sws_2529] The RTE shall reject a queue length less than or equal to 0 in the Com Spec of a PPort that has Client-Server interface",
		      features="queueLength",
		      category = CATEGORY)
		public String comSpecWithQueueLength(ServerComSpec current)
		{
		// Two overloads share this method name. Java picks the one that matches the element's
		// static type: ServerComSpec here and QueuedReceiverComSpec below. Each overload has its
		// own delegate and its own verifyServerComSpec overload.
		return comSpecWithQueueLengthChecking(current); 
		
	}
	
	/**
	 * Rule [rte_sws_2521]
	 * 
	 * QueuedReceiverComSpec must have queueLength > 0
	 */
	@Rule(
		      label="ReceiverComSpec must have queue length >0",
		      description="{AUTOSAR_SWS_RTE.pdf} [rte_sws_2521] The RTE shall reject a queue length less than or equal to 0 in the Com Spec of a RPort that has Sender-Receiver interface",
		      features="queueLength",
		      category = CATEGORY)
		public String comSpecWithQueueLength(QueuedReceiverComSpec current)
		{
		// Only ComSpecs on r-ports whose required interface is sender-receiver are checked. For
		// any other interface, a null one included, the delegate returns null before it reads the
		// queue length.
		return comSpecWithQueueLengthChecking(current); 
		
	}
	
	/**
	 * Rule [rte_sws_3951] , [rte_sws_3950]
	 * 
	 * The measurables are defined in a connector prototype; these connector's ports must not have a queued 
	 * interface type.
	 * 
	 *  For each assemblyConnectorPrototype or DelegationConnectoPrototype:
	 *  	for each measurable of assemblyConnectorPrototype or delegationConnectoPrototype:
	 *  		if PPort of this connections have queued communication
	 *  			then push out the exception
	 */
	@Rule(
		      label="Measurement of queued communication",
		      description="{AUTOSAR_SWS_RTE.pdf} [rte_sws_3951, rte_sws_3950] The measurables are defined in a connector prototype; these"+ 
		      		" connector's ports must not have a queued interface type.",
		      features="measurables",
		      category = CATEGORY)
		public String measurementOfQueuedCommunication(ConnectorPrototype current)
		{
		// Connectors that are neither assembly nor delegation connectors fall through both
		// branches of the delegate with the result still true, so they always pass this rule.
		return measurementOfQueuedCommunicationChecking(current); 
		
	}
	
	/**
	 * Rule [rte_sws_xxxx]
	 * 
	 * RecordSpecifiocation must have elements of appropiate type that matches with the elements of the DataType it refers.
	 */
	@Rule(
		      label="RecordSpecification matchs declaration of Record ",
		      description="{AUTOSAR_SWS_RTE.pdf} [rte_sws_xxxx] Constant definition for each field of the record,"+ 
		     		" and each of these constant must have the type of the record element.",
		      features="elements",
		      category = CATEGORY)
		public String recordConstantValue(RecordSpecification current)
		{
		// Matching is positional: the i-th value is checked against the i-th record element. A
		// specification that lists the right types in a different order therefore fails, even when
		// the set of types is the same.
		return recordConstantValueChecking(current); 
		
	}
	
	/**
	 * Rule [rte_sws_3012]
	 * 
	 * 	DataReadAccess.dataElement.dataElementPrototype shall not be a DataElementPrototype with Queued set to true 
	 */
	@Rule(
		      label="DataReadAccess must not be queued",
		      description="{AUTOSAR_SWS_RTE.pdf} [rte_sws_3012] DataReadAccess must not be into a DataElementPrototype with its queued value set to true." ,
		      features="dataElement",
		      category = CATEGORY)
		public String dataReadAccessNotQueued(DataReadAccess current)
		{
		// A missing data element reference or a missing DataElementPrototype counts as passing,
		// not as an error.
		return dataReadAccessNotQueuedChecking(current); 
		
	}
	
	/**
	 * Rule [rte_sws_1313]
	 * 
	 * DataReceivedEvent must not be referenced by a WaitPoint when it is referencing a runnable entity
	 * For each DataReceivedEvent objects:
	 * 	if startOnEvent is set:
	 * 		if triggers of WaitPoint is dataReceivedEvent the push out exception
	 */
	@Rule(
		      label="DataReceivedEvent is referenced by a WaitPoint",
		      description="{AUTOSAR_SWS_RTE.pdf} [rte_sws_1313] A DataReceivedEvent that references a runnable entity and is referenced by a WaitPoint shall be an invalid configuration.",
		      features="startOnEvent",
		      category = CATEGORY)
		public String dataReceivedEventReferencedByWaitPoint(DataReceivedEvent current)
		{
		// The WaitPoint search covers every runnable of the event's internal behavior, not only
		// the runnable that the event starts, so a WaitPoint in any runnable of that behavior can
		// cause a rejection.
		return dataReceivedEventReferencedByWaitPointChecking(current); 
		
	}
	
	/**
	 * Rule [rte_sws_3588], [rte_sws_3591]
	 * 
	 * InterRunnableVariables shall not be of record, array or string type
	 */
	@Rule(
		      label="InterRunnableVariables don't support some type",
		      description="{AUTOSAR_SWS_RTE.pdf} [rte_sws_3588, rte_sws_3591] InterRunnableVariables don't support complex data types and String.",
		      features="type",
		      category = CATEGORY)
		public String interRunnableVariableNotSupportType(InterRunnableVariable current)
		{
		// Record, array and string types are rejected. Any other Datatype passes, and so does a
		// null type, because Class.isInstance returns false for null.
		return interRunnableVariableNotSupportTypeChecking(current); 
		
	}
	
	/**
	 * Rule [rte_sws_3518]
	 * 
	 * InterRunnableVariables with implicit approach may only be used by runnables of category 1
	 */
	@Rule(
		      label="InterRunnableVariables with Runnable Entities category 1",
		      description="{AUTOSAR_SWS_RTE.pdf} [rte_sws_3518] The usage of InterRunnableVariables with implicit behaviour"+
		      		" shall be valid for category 1a and 1b Runnable entities only.",
		      features="communicationApproach",
		      category = CATEGORY)
		public String interRunnableVariablesWithImplicitBehavior(InterRunnableVariable current)
		{
		// Only the implicit communication approach is examined. An explicit variable passes
		// whatever the category of the runnables that read or write it.
		return interRunnableVariablesWithImplicitBehaviorChecking(current); 
		
	}
	
	/**
	 * Rule [rte_sws_2663]
	 */
	@Rule(
		      label="ModeSwitchEvents have same mode and task priority",
		      description="{AUTOSAR_SWS_RTE.pdf} [rte_sws_2663] The RTE generator shall reject configurations with mode disabling"+
		      		" dependent runnables that are mapped to a task with lower priority than the task that contains the OnEntry"+
		      		" runnables and OnExit runnables of that mode machine instance.",
		      features="modeDependency",
		      category = CATEGORY)
		public String modeSwitchEventSameModeAndTaskPriority(RTEEvent current)
		{
		return modeSwitchEventSameModeAndTaskPriorityChecking(current); 
		
	}
	
	/**
	 * Rule [rte_sws_2662]
	 */
	@Rule(
		      label="OnEntry or OnExit runnables have same mode group",
		      description="{AUTOSAR_SWS_RTE.pdf} [rte_sws_2662] The RTE generator shall reject configurations with OnEntry or"+
		      		" OnExit runnables of the same mode machine instance that are mapped to different tasks.",
		      features="mode",
		      category = CATEGORY)
		public String modeSwitchEventSameModeGroupReferenceDiffTask(ModeSwitchEvent current)
		{
		return modeSwitchEventSameModeGroupReferenceDiffTaskChecking(current); 
		
	}
	
	/**
	 * Rule [rte_sws_2664]
	 */
	@Rule(
		      label="ModeSwitchEvents have same mode  same Task but different activation",
		      description="{AUTOSAR_SWS_RTE.pdf} [rte_sws_2664] The RTE generator shall reject configurations with OnExit"+
		      		" runnables mapped in the same task after OnEntry runnables of the same mode machine instance.",
		      features="ModeSwitchEvent",
		      category = CATEGORY)
		public String modeSwitchEventSameModeSameTask(ModeSwitchEvent current)
		{
		return modeSwitchEventSameModeSameTaskChecking(current); 
		
	}
	
	/**
	 * Rule [rte_sws_5034]
	 * 
	 * For each InternalBehavior, only one internalBehaviour reference the AtomicSoftwareComponentType
	 */
	@Rule(
		      label="One InternalBehavior for each AtomicSoftwareComponentType",
		      description="{AUTOSAR_SWS_RTE.pdf} [rte_sws_5034] There shall only be one InternalBehavior provided for each AtomicSoftwareComponentType.",
		      features="component",
		      category = CATEGORY)
		public String oneInternalBehaviorForEachAtomicSoftwareComponentType(InternalBehavior current)
		{
		// This check is project-wide: the delegate compares against every InternalBehavior that
		// ModelAnalysis finds in the element's workspace project. Its result can therefore change
		// when other files of the project change.
		return oneInternalBehaviorForEachAtomicSoftwareComponentTypeChecking(current); 
		
	}
	
	/**
	 * Rule [rte_sws_2500]
	 * 
	 * For a Mode switch Event:
	 * 	if start's Runable has category of 2 or 3 then:
	 * 		if it synchronously calls a server that cannot be invoked concurrently then:
	 * 			push out the exception
	 */
	@Rule(
		      label="ModeSwitchEvent have Runnable's category 2 or 3",
		      description="{AUTOSAR_SWS_RTE.pdf} [rte_sws_2500] The RTE generator shall reject configurations with"+ 
		      		" category 2 or 3 runnable connected to ModeSwitchEvents (This rule is not violated"+
		      		" if the Runnable connected to the ModeSwitchEvent calls a Server SYNCHRONOUSLY"+
		      		" (category 2) and if the Server has the property CanBeInvokedConcurrently"+
		      		" set to true because we assume that the server returns immediatly)",
		      features="startOnEvent",
		      category = CATEGORY)
		public String rejectModeSwitchEventsWithCategory23Runnables(ModeSwitchEvent current)
		{
		// A ModeSwitchEvent without a start runnable, or one that starts a runnable of category 1
		// or lower, passes before any server lookup is done.
		return rejectModeSwitchEventsWithCategory23RunnablesChecking(current); 
		
	}
	
	/**
	 * Rule [rte_sws_2706]
	 * 
	 * Check that there's any ModeDisablingDependency mapped to the RTEEvent of OperationInvokedEvents
	 * 
	 * For each OperationInvokedEvent :
	 * 
	 *  Push out the exception:
	 *  if an OperationInvokedEvent have the non-empty ModeDisablingDependicesList 
	 */
	@Rule(
		      label="OperationInvokedEvents with a ModeDisablingDependency",
		      description="{AUTOSAR_SWS_RTE.pdf} [rte_sws_2706] RTE shall reject configurations that contain"+ 
		      		" OperationInvokedEvents with a ModeDisablingDependency.",
		      features="modeDependency",
		      category = CATEGORY)
		public String rejectOperationInvokedEventsWithModeDisablingDependency(OperationInvokedEvent current)
		{
		// A mode dependency whose dependentOnModes list is null or empty does not count as a
		// ModeDisablingDependency here. Only a non-empty list causes a rejection.
		return rejectOperationInvokedEventsWithModeDisablingDependencyChecking(current); 
		
	}
	
	/**
	 * Rule [rte_sws_2500]
	 * 
	 * Check the mapping dependency ModeDisablingDependency and RTEEvent
	 * 
	 * For each RTEEvent :
	 *  if an RTEEvent with a ModeDisablingDependency starting on non-empty the RunnableEntity:
	 *  then
	 *  if the RunnableEntityCategory > 1
	 *  then Push out the exception 
	 */
	
	@Rule(
		      label="RteEvents with mode disabling dependencies and  Runnable's category 2 or 3",
		      description="{AUTOSAR_SWS_RTE.pdf} [rte_sws_2500] The RTE generator shall reject configurations with"+
		      		" category 2 or 3 runnable connected to RteEvents with mode disabling dependencies.",
		      features="startOnEvent",
		      category = CATEGORY)
		public String rejectRteEventsWithModeDisablingDependencies(RTEEvent current)
		{
		// The category is asked for only when the event has a non-empty dependentOnModes list and
		// a start runnable. Events without either pass at once.
		return rejectRteEventsWithModeDisablingDependenciesChecking(current); 
		
	}
	
	/**
	 * Rule [rte_sws_3527]
	 * 
	 * Check that RTE does not support multiple Runnable Entities sharing the same entry point (symbol attribute of RunnableEntity)
	 * 
	 * For each RunnableEntity :
	 * 	if same symbol is defined for different RunnableEntities then
	 * 		push out the exception
	 */
	@Rule(
		      label="Runnable Entities shares the same entry point",
		      description="{AUTOSAR_SWS_RTE.pdf} [rte_sws_3527] The RTE does NOT support multiple Runnable Entities sharing the same entry point (symbol attribute of RunnableEntity).",
		      features="symbol",
		      category = CATEGORY)
		public String runnableEntitiesSharingSameEntryPoint(RunnableEntity current)
		{
		// The symbol comparison spans every runnable of every InternalBehavior in the project, not
		// only the runnables of the same component. Two components that reuse an entry point name
		// therefore clash.
		return runnableEntitiesSharingSameEntryPointChecking(current); 
		
	}
	
	/**
	 * Rule [rte_sws_3010]
	 * 
	 * A runnable entity can be resumed from a WaitPoint by only one RTEEvent.
	 * 
	 * For each WaitPoint object:
	 * 	if triggers Size WaitPoint > 1 then
	 * 		push out the exception.
	 */
	@Rule(
		      label="Runnable entity can be resumed from a WaitPoint by only one RTEEvent",
		      description="{AUTOSAR_SWS_RTE.pdf} [rte_sws_3010] A runnable entity can be resumed from a WaitPoint by only one RTEEvent.",
		      features="triggers",
		      category = CATEGORY)
		public String runnableResumedByOneRTEEventOfWaitPoint(WaitPoint current)
		{
		// A WaitPoint with zero triggers passes. Only a trigger count above one is reported.
		return runnableResumedByOneRTEEventOfWaitPointChecking(current); 
		
	}
	/**
	 * Rule [rte_sws_3526]
	 * 
	 * OperationInvoledEvents are not allowed to trigger the same runnable if their
	 * operations are incompatible
	 */
	@Rule(
		      label="Runnable entity triggered by multiple compatible OperationInvokedEvents",
		      description="{AUTOSAR_SWS_RTE.pdf} [rte_sws_3526] A runnable entity triggered by an OperationInvokedEvent"+ 
		     		" cannot be triggered by another OperationInvokedEvent which has incompatible operations.",
		      features="startOnEvent",
		      category = CATEGORY)
		public String runnableTriggeredByMultiCompatibleOperationInvokedEvent(OperationInvokedEvent current)
		{
		// Only events of the same internal behavior that start the same runnable are compared with
		// this one. Events that start other runnables never take part.
		return runnableTriggeredByMultiCompatibleOperationInvokedEventChecking(current); 
		
	}
	
	/**
     * Rule [rte_sws_3010]
     * 
     * A runnable entity triggered by an OperationInvokedEvent cannot be triggered by another event
     * 
     * For each non-OperationInvokedEvent:
     *  if startOnEVent not null then
     *    if RunnableEntity have OperationinvokedEvent
     *      then  Push out the exception
     */
    @Rule(
              label="Runnable entity triggered by an OperationInvokedEvent",
              description="{AUTOSAR_SWS_RTE.pdf} [rte_sws_3010] A runnable entity triggered by an"+ 
                     " OperationInvokedEvent cannot be triggered by another event.",
              features="startOnEvent",
              category = CATEGORY)
        public String runnableTriggeredByOneOperationInvokedEvent(RTEEvent current)
        {
        // OperationInvokedEvents themselves return null here. The rule is judged from the side of
        // every other event that starts the same runnable, so the message names the non-operation
        // event.
        return runnableTriggeredByOneOperationInvokedEventChecking(current); 
        
    }
    
    /**
	 * Rule [rte_sws_3014], [rte_sws_3605]
	 * 
	 * Check the SynchronousServerCallPoints and AsynchronousServerCallPoints that:
	 * 	if referring to one OperationPrototype through one PortPrototype are considered to have the same behaviour
	 * For each SynchronousServerCallPoint or AsynchronousServerCallPoint object:
	 * 	if have same OperationPrototype with other AsynchronousServerCallPoint or SynchronousServerCallPoint
	 * 	then
	 * 		push out the exception
	 */
	@Rule(
		      label="ServerCallPoints must have same behaviour",
		      description="{AUTOSAR_SWS_RTE.pdf} [rte_sws_3014, rte_sws_3605] All the ServerCallPoints referring"+
		     		" to one OperationPrototype through one PortPrototype are considered to have the same behaviour.",
		      features="operations",
		      category = CATEGORY)
		public String serverCallPointsMustSameBehaviorIfSameOperation(ServerCallPoint current)
		{
		// Two server call points are paired when their first operations reference the same
		// OperationPrototype object. A pair conflicts when one point is synchronous and the other
		// asynchronous.
		return serverCallPointsMustSameBehaviorIfSameOperationChecking(current); 
		
	}
	
	/**
	 * 
	 * Rule [rte_sws_3790]
	 * 
	 * TypeDefinition attribute of a PerInstanceMemory shall not contain a function pointer
	 * 
	 */
	@Rule(
		      label="TypeDefinition attribute not allowed function pointer",
		      description="{AUTOSAR_SWS_RTE.pdf} [rte_sws_3790] The typeDefinition attribute of a"+
		      		" PerInstanceMemory is not allowed to contain a function pointer.",
		      features="typeDefinition",
		      category = CATEGORY)
		public String typeDefinitionNotAllowedFunctionPointer(PerInstanceMemory current)
		{
		// A message is produced whenever the helper returns false, and the helper returns false
		// for a null typeDefinition as well as for a function pointer match, so both cases are
		// reported.
		return typeDefinitionNotAllowedFunctionPointerChecking(current); 
		
	}
	
	/**
     * Rule [rte_sws_3755]
     * 
     * For each WaitPoint objects:
     *  if triggers of WaitPoint is DataSendCompletedEvent
     *  if DataSendPoint.timeout == DataSendCompletedEvent.timeout
     *  
     * @param current potential WaitPoint
     * @return error message or null if nothing wrong
     */
    @Rule(
              label="Timeouts of WaitPoint and DataSendPoint must be same",
              description="{AUTOSAR_SWS_RTE.pdf} [rte_sws_3755] Acknowledgement request on a"+
                     " DataSendPoint, and WaitPoint on the DataSendCompletedEvent, two timeouts values must be same.",
              features="typeDefinition",
              category = CATEGORY)
        public String waitPointAndAcknowledgementRequestTimeout(WaitPoint current)
        {
        // Only DataSendCompletedEvent triggers are looked at. Any other triggers of the same
        // WaitPoint are ignored by this rule.
        return waitPointAndAcknowledgementRequestTimeoutChecking(current); 
        
    }
	
    /**
     * Rule [rte_sws_3764]
     * 
     * For each WaitPoint objects:
     * 	if triggers of WaitPoint is AsynchronousServerCallReturnsEvent
     * 	if AsynchronousServerCallPoint.timeout == WaitPoint.timeout
     */
    @Rule(
              label="Timeouts of WaitPoint and AsynchronousServerCallPoint must be same",
              description="{AUTOSAR_SWS_RTE.pdf} [rte_sws_3764] asynchronous server "+
                      "call, and  WaitPoint on the AsynchronousServerCallReturnsEvent, two timeouts values must be same.",
              features="triggers",
              category = CATEGORY)
        public String waitPointAndAsynServerCallTimeout(WaitPoint current)
        {
        // Only AsynchronousServerCallReturnsEvent triggers are looked at. Any other triggers of
        // the same WaitPoint are ignored by this rule.
        return waitPointAndAsynServerCallTimeoutChecking(current); 
        
    }
	
    /**
     * Rule [rte_sws_1358]
     * 
     * WaitPoint is not allowed to connect to any among ModeSwitchEvent, TimingEvent, OperationInvokedEvent, DataReceiveErrorEvent	
     * 
     */
    @Rule(
              label="WaitPoint is not allowed to connect to some RTEEvents",
              description="{AUTOSAR_SWS_RTE.pdf} [rte_sws_1358] WaitPoint is not allowed to connect to one of these"+
                       " RTEEvents: OperationInvokedEvent, ModeSwitchEvent, TimingEvent, DataReceiveErrorEvent.",
              category = CATEGORY)
        public String waitPointEventRestriction(WaitPoint current)
        {
        // All forbidden triggers are collected into one message rather than stopping at the first
        // one found.
        return waitPointEventRestrictionChecking(current); 
        
    }
    
    /**
     * Rule [rte_sws_3018], [rte_sws_1291]
     * 
     * Check waitpoint of dataReceivedEvents for DataElementPrototype that must be queued
     * 
     * For each Waitpoint objects:
     *  if triggers of Waitpoint is dataReceivedEvent
     *  if data element prototype of the dataReceivedEvent is not queued
     *  then push out the exception
     *  
     */
    @Rule(
              label="WaitPoint must be on queued data",
              description="{AUTOSAR_SWS_RTE.pdf} [rte_sws_3018, rte_sws_1291] RTE does not"+
                      " support receiving with WaitPoint for DataElementPrototypes with their isQueued attribute set"+
                      " to false.",
              features="triggers",
              category = CATEGORY)
        public String waitPointOnQueuedData(WaitPoint current)
        {
        // The scan stops at the first non-queued data element. A WaitPoint with several offending
        // triggers therefore yields one message that names only the first of them.
        return waitPointOnQueuedDataChecking(current); 
        
    }
    
    /**
     * Rule [rte_sws_2009]
     * 
     * Check atomic swc for multiple instantiation:
     * 
     * For each internalBehaviour objects:
     *  if the component has multiple instance
     *  but the supportMultipleInstantiation is false then
     *  push out exception	
     *  
     */
    @Rule(
              label="Unsupported multiple instantiation of SWC",
              description="{AUTOSAR_SWS_RTE.pdf} [rte_sws_2009] The RTE Generator "+
                      "shall reject designs where a software component has several instances but its InternalBehavior"+
                      " property supportsMultipleInstantiation is set to FALSE.",
              features="targetComponentPrototype",
              category = CATEGORY)
        public String checkMultipleInstantiation(InternalBehavior current)
        {
        // Counts the ComponentPrototypes across the whole project whose type is this behavior's
        // component. Two instances in separate compositions are enough to fail the rule.
        return checkMultipleInstantiationChecking(current); 
        
    }
    
    /**
     * Rule [rte_sws_xxxx]
     * 
     * Array specification must have elements of appropiate type that matches with the elements of the DataType it refers.
     */
    @Rule(
              label="Number of constants of ArraySpecification and ArrayType",
              description="{AUTOSAR_SWS_RTE.pdf} [rte_sws_xxxx] Array specification must contain the same number of"
            		+ " constant values than than the array size, and all of them must have the type of the"+
                     		" array's elements.",
              features="elements",
              category = CATEGORY)
        public String arrayConstantValue(ArraySpecification current)
        {
        // The element count is bounded from above by the array's maxNumberOfElements. Each
        // element's type must also be the very same Datatype object as the array's element type.
        return arrayConstantValueChecking(current); 
        
    }
    
    /**
     * Rule [rte_sws_1192]
     * 
     * Check the validity of the RecordType
     * For each RecordType object:
     *  if size RecordType is < 1
     */
    @Rule(
              label="Validity of RecordType",
              description="{AUTOSAR_SWS_RTE.pdf} [rte_sws_1192] RecordType must have at least one element.",
              features="elements",
              category = CATEGORY,
              LEVEL=3)
        public String recordTypeValidity(RecordType current)
        {
        // Among the rules in this class, only this one sets LEVEL, and it sets it to 3.
        return recordTypeValidityChecking(current); 
    }
    
    /**
     * Rule [rte_sws_3970]
     * 
     * Check the validity of the CalprmComponentType
     * For each CalprmComponentType object:
     *  if it contains an RPortPrototype
     */
    @Rule(
              label="Validity of CalprmComponentType",
              description="{AUTOSAR_SWS_RTE.pdf} [rte_sws_3970] Rte Generator shall reject configuration with CalprmComponentType"+
            		  " containing RPortPrototypes. This component contains only PPortPrototypes",
              features="elements",
              category = CATEGORY)
        public String calprmComponentTypeValidity(CalprmComponentType current)
        {
        // Any RPortPrototype makes the calibration component invalid, however many p-ports it also
        // has.
        return calprmComponentTypeValidityChecking(current); 
    }
    
	/*********************************************************/	
	
    private String calprmComponentTypeValidityChecking(CalprmComponentType current) {
        // Returns at the first r-port it finds, so a component with several r-ports is reported
        // once. A component with no ports at all passes.
        for (PortPrototype port: current.getPorts())
        {
            if (port instanceof RPortPrototype)
            {
                return "CalprmComponentType \"" + current.getShortName() + "\" cannot contain any RPortPrototype";
            }
        }
        
        return null;
    }
    
    private String recordTypeValidityChecking(RecordType rt) {
        // Size 0 is the only failing case, since a list size cannot be negative.
        if (rt.getElements().size()<1)
        {
            return "RecordType \"" + rt.getShortName() + "\" doesn't have any element.";
        }
        return null;
    }
	
	/*********************************************************/
	
	private String senderReceiverN1CommunicationChecking(ConnectorPrototype current) {
		// Only connectors that end on a single receiving port, assembly or delegation, can form an
		// N:1 connection, so other kinds pass.
		if (!AssemblyConnectorPrototype.class.isInstance(current)
				&&!DelegationConnectorPrototype.class.isInstance(current)) {
			return null;
		}
		RPortPrototype rPort = null;
		ComponentPrototype rComp = null;
		List<ConnectorPrototype> connectorList=null;
		if (current instanceof AssemblyConnectorPrototype) 
		{
			AssemblyConnectorPrototype ACP = (AssemblyConnectorPrototype)current;
			rPort = ACP.getRequester().getRPortPrototype();
			rComp = ACP.getRequester().getComponentPrototype();
			connectorList = ACP.getCompositionType().getConnectors();
			// A sender-receiver interface with no mode groups carries no mode switch
			// notifications, so the connector is left alone. Client-server and other interfaces
			// continue to the duplicate search.
			if (rPort.getRequiredInterface() instanceof SenderReceiverInterface && ((SenderReceiverInterface)rPort.getRequiredInterface()).getModeGroups().size()==0)
				return null;
		} 
		else if (current instanceof DelegationConnectorPrototype)
		{
			DelegationConnectorPrototype DCP = (DelegationConnectorPrototype) current;
			PortPrototype port = DCP.getInnerPort().getPortPrototype();
			// A delegation whose inner port is a p-port leads away from the inner component rather
			// than into a receiver, so it cannot be one of several senders feeding a receiver.
			if (!(port instanceof RPortPrototype))
			{
				return null;
			}
			rPort = (RPortPrototype)port;
			rComp = DCP.getInnerPort().getComponentPrototype();
			connectorList = DCP.getCompositionType().getConnectors();
			if (rPort.getRequiredInterface() instanceof SenderReceiverInterface && ((SenderReceiverInterface)rPort.getRequiredInterface()).getModeGroups().size()==0)
				return null;
		}
		boolean errorDetected= false;
		// Any other connector in the same composition that ends on the same RPortPrototype of the
		// same component prototype counts as a second sender. Ports and component prototypes are
		// compared by identity.
		for (ConnectorPrototype connectorprototype:connectorList)
		{
				// Skipping the connector under test keeps it from matching its own requester and
				// reporting itself.
				if (connectorprototype==current)
					continue;
				if (connectorprototype instanceof AssemblyConnectorPrototype && ((AssemblyConnectorPrototype)connectorprototype).getRequester().getRPortPrototype()==rPort
						&& ((AssemblyConnectorPrototype)connectorprototype).getRequester().getComponentPrototype()==rComp)
				{
					// One second connector onto the same port of the same component prototype is
					// enough, so the search stops here.
					errorDetected = true;
					break;
				}
				if (connectorprototype instanceof DelegationConnectorPrototype && ((DelegationConnectorPrototype)connectorprototype).getInnerPort().getPortPrototype()==rPort
						&& ((DelegationConnectorPrototype)connectorprototype).getInnerPort().getComponentPrototype()==rComp)
				{
					errorDetected = true;
					break;
				}
		}
		if (errorDetected)
			 {
				String errorMessage ="ConnectorPrototype \"" + current.getShortName() +
							"\" is one of the connectors construct N:1 Sender Receiver communication of mode switch notifications"+
							" between these Atomics \"" ;
				return errorMessage;
			}
		return null;
	}

	private String rejectUnconnectedRPortChecking(CompositionType compo) {
		// Every p-port and r-port of each directly contained component's type is collected, so
		// both lists start with all the ports of the composition's direct components.
		List<PPortPrototype> pPortList = new ArrayList<PPortPrototype>(); 
		List<RPortPrototype> rPortList = new ArrayList<RPortPrototype>();
		for (ComponentPrototype componentPrototype : compo.getComponents()) {
			for (PortPrototype port : componentPrototype.getType().getPorts()) {
				if (port instanceof PPortPrototype)	pPortList.add((PPortPrototype) port);		
				else if (port instanceof RPortPrototype) 	rPortList.add((RPortPrototype) port);			
			}
		}
		String shortname = null;
		Set<CompositionType> compos = new HashSet<CompositionType>();
		// The message below is built from rPortList as it stands after this call, so the r-ports
		// that ModelAnalysis leaves in the list are exactly the ones reported.
		ModelAnalysis.instance.getAllNotConnectedSWCPorts(compo,pPortList, rPortList, compos);
		compos.clear();
		// Names are joined with ", " in list order. For example, ports A and B give 'The
		// RPortPrototypes "A, B" are not connected.', while a single port uses the singular
		// wording.
		if (rPortList.size() > 0) {
			for (RPortPrototype rport : rPortList) {
				if (shortname == null) {
					shortname =  rport.getShortName();					
				} else	{
					shortname =  shortname+", "+rport.getShortName();	
				}				
			}
			if (rPortList.size()==1) {
				return "The RPortPrototype \"" + shortname+ "\" is not connected.";
			} else {
				return "The RPortPrototypes \"" + shortname+ "\" are not connected.";
			}
		}
		return null;
	}
	

	
	private String sameInitValueOfDataElementInSenderReceiverN1And1NChecking(CompositionType compo) {
		// Only components whose type is itself a CompositionType are collected. Atomic components
		// of this composition contribute no connectors to the grouping.
		List<CompositionType> compositionList = new ArrayList<CompositionType>(); 
		for (ComponentPrototype cp : compo.getComponents()) {
			ComponentType cpType = cp.getType();
			if (cpType instanceof CompositionType) {
				compositionList.add((CompositionType)cpType);
			}		
		}
	    checkSameInitValues(compositionList);
		return null;
	}

	private String comSpecWithQueueLengthChecking(QueuedReceiverComSpec current) {
    	// ComSpecs on ports whose required interface is not sender-receiver, a null interface
    	// included, pass without any queue length check.
    	if ( ! SenderReceiverInterface.class.isInstance(current.getRPortPrototype().getRequiredInterface()))
    		return null;
		if (!verifyServerComSpec(current)) {
			// The message names the ComSpec as port:dataElement. For example, port rp and data
			// element speed with queue length 0 give 'ReceiverComSpec "rp:speed queue length "0",
			// must have queue length >0'.
			String receiverComSpecName = current.getRPortPrototype().getShortName()+":"+current.getDataElement().getDataElementPrototype().getShortName();
			return "ReceiverComSpec \"" + receiverComSpecName 
					+" queue length \""+current.getQueueLength()+"\", must have queue length >0";
		}
		return null; 
	}
	
	private String comSpecWithQueueLengthChecking(ServerComSpec current) {
		// instanceof is false for a null interface too, so such ServerComSpecs also pass. The name
		// in the message is built as port:operation.
		if ( ! (current.getPPortPrototype().getProvidedInterface() instanceof ClientServerInterface) )
    		return null;
		if (!verifyServerComSpec(current)) {
			String serverComSpecName = current.getPPortPrototype().getShortName()+":"+current.getOperation().getOperationPrototype().getShortName();
			return "ServerComSpec \"" + serverComSpecName 
					+" queue length \""+current.getQueueLength()+"\", must have queue length >0";
		}
		return null; 
	}
	
	private String measurementOfQueuedCommunicationChecking(ConnectorPrototype current) {
    	// The offending p-port label ends up at index 0 of names, and the message reads it from
    	// there. get(0) is reached only when result is false, and in both branches the label is
    	// added under the same condition that sets result to false.
    	List<String> names = new ArrayList<String>(1);
    	String connectorName = "";
    	// Starts true so that connectors of any other kind leave it unchanged and pass.
    	boolean result = true;
		if (AssemblyConnectorPrototype.class.isInstance(current)) {
			result = checkAssemblyConnection((AssemblyConnectorPrototype) current, names);
			connectorName= ((AssemblyConnectorPrototype)current).getShortName();
		}
		else if ( DelegationConnectorPrototype.class.isInstance(current) ) {
			result = checkdelegationConnection((DelegationConnectorPrototype) current,names);
			connectorName= ((DelegationConnectorPrototype)current).getShortName();
		}
		if (!result) {
			return "ConnectorPrototype \"" + connectorName
					+ "\" have  Measurable but this is  queued communication with queue PPortPrototype: \""
					+ names.get(0)+"\"";
		}
    		return null;		
	}
	
	private String recordConstantValueChecking(RecordSpecification current) {
		String shortNames=null;
		// The specification's type must be a RecordType. Any other Datatype yields a message
		// naming its EMF class, for example 'RecordType expected, but a ArrayType was found
		// instead'.
		if (!(current.getType() instanceof RecordType))
		{
			return "RecordType expected, but a "+current.getType().eClass().getName()+" was found instead";
		}
		RecordType rt = (RecordType) current.getType();
		List<RecordElement> eList = rt.getElements();
		List<ValueSpecification> vList = current.getElements();
		// A count mismatch fails at once. For example, a record with three elements and a
		// specification with two values is reported without any value being inspected.
		if (eList.size() == vList.size())
		{
			for (int i =0;i < vList.size(); i++)
			{
				// Each value must carry a non-null literal, as haveValue decides, and must
				// reference the identical Datatype object of its record element. Equal but
				// distinct type objects fail.
				if ( !haveValue(vList.get(i)) ||  (vList.get(i).getType() != eList.get(i).getType()))
				{
					shortNames = current.getShortName();
					break;
				}
			}
		} else {
				shortNames = current.getShortName();	
		}
		if (shortNames != null) {
			return "RecordSpecification \"" + shortNames +
						"\" don't match constants of declaration Record";
		}
		return null;
	}

	private String dataReadAccessNotQueuedChecking(DataReadAccess current) {
		DataReadAccessDataElement drae = current.getDataElement();
		if (drae == null) {
			return null;
		}
		DataElementPrototype dep = drae.getDataElementPrototype();
		if (dep == null) {
			return null;
		}
		// Boolean.TRUE.equals treats a null isQueued as not queued, so only an explicit true is
		// reported.
		if (Boolean.TRUE.equals(dep.getIsQueued())) {
			return "The DataReadAccess \"" + current.getShortName() + "\""+
					" is referencing the following DataElementPrototype \""+ dep.getShortName() + "\"" +
					"which is queued.";
		}
		return null;
	}

	private String dataReceivedEventReferencedByWaitPointChecking(
			DataReceivedEvent dre) {
		List<WaitPoint> errorWaitpoints = new ArrayList<WaitPoint>();
		// Without a start runnable the search is skipped and the event passes, whatever WaitPoints
		// reference it.
		if (dre.getStartOnEvent() != null ){
			for (RunnableEntity runnable :dre.getInternalBehavior().getRunnables())
			{
				for (WaitPoint wp : runnable.getWaitPoints())
				{
					if (wp.getTriggers().contains(dre))
					{
						// putIntoErrorList keeps each WaitPoint only once, even if it is met again
						// while walking the runnables.
						putIntoErrorList(wp, errorWaitpoints);
					}
				}
			}
		}
		String shortNames = null;
		// Names are joined with ", " in discovery order, for example "wp1, wp2". shortNames stays
		// null when the list is empty, and that is what lets the method return null.
		for (int i = 0; i < errorWaitpoints.size();i++) {
			if (i == 0) {
				shortNames = errorWaitpoints.get(i).getShortName();
			} else {
				shortNames += ", " + errorWaitpoints.get(i).getShortName();
			}
		}
		
		if (shortNames != null) {
			return "DataReceivedEvent \"" + dre.getShortName() + "\""+
						" that references a RunnableEntity \"" +
						dre.getStartOnEvent().getShortName()+"\"" +
						" and is referenced by the WaitPoint: \""+
						shortNames + "\". It is an invalid configuration."; 
		}
		return null;
	}

	/**
	 * A linear contains check that keeps the order of first insertion. The cost grows with the
	 * list, which is fine for the short WaitPoint lists collected here.
	 */
	private void putIntoErrorList(WaitPoint run, List<WaitPoint> errorWaitpoints){
		if (!errorWaitpoints.contains(run)) {
			errorWaitpoints.add(run);
		}
	}
	
	private String oneInternalBehaviorForEachAtomicSoftwareComponentTypeChecking(
			InternalBehavior ib) {		
		// The project is that of the workspace file holding the element's EMF resource. Every
		// InternalBehavior of that project is then compared by component identity.
		IProject project = WorkspaceSynchronizer.getFile(ib.eResource()).getProject();
		List<InternalBehavior> ibs = ModelAnalysis.instance.findInternalBehaviors(project);
		for (InternalBehavior ib2 : ibs)
		{
			// The first other behavior found for the same component ends the scan. When two
			// behaviors share a component, each of them is reported when checked on its own, and
			// each message names the other.
			if ( (ib != ib2) && (ib2.getComponent() == ib.getComponent()))
			{
				String errorMessage = "The InternalBehavior \"" + ib.getShortName() + "\" " +
						"reference the AtomicComponent \"" +ib.getComponent().getShortName() +"\" " +
						"which was referenced by other InternalBehavior: \"" + ib2.getShortName() + "\"";
				return errorMessage;
			}
		}
		return null;
	}
	private String interRunnableVariableNotSupportTypeChecking(
			InterRunnableVariable irv) {
		String shortNames = null;
		if (RecordType.class.isInstance(irv.getType())
						|| ArrayType.class.isInstance(irv.getType())
						|| StringType.class.isInstance(irv.getType())
				) {
			shortNames = irv.getShortName();
		}
		if (shortNames != null) {
			return "InterRunnableVariables \"" + irv.getShortName() + "\" "+
						"don't support complex data types and String";
		}
		return null;
	}
	
	private String interRunnableVariablesWithImplicitBehaviorChecking(InterRunnableVariable irv) {
		String shortName = null;
		// value 0 is the implicit communication approach
		if (irv.getCommunicationApproach().getValue() == 0) {
			for (RunnableEntity run : irv.getInternalBehavior().getRunnables()) {
				if (run.getReadVariables().contains(irv) || run.getWrittenVariables().contains(irv)) {
					// Only runnables that read or write this variable are considered. The first
					// one whose category, as computed by ModelAnalysis, is above 1 ends the scan
					// and is the one named.
					if (ModelAnalysis.instance.getRunnableEntityCategory(run) > 1 ) {
						shortName = run.getShortName();
						break;
					}
				}
			}
		}
		if (shortName != null) {
			String errorMessage = "InterRunnableVariable \"" + irv.getShortName() + "\" " +
					"have IMPLICIT approach but " +
					"also used by Runnable Entities \"" + shortName+ "\" not of category 1";
			return errorMessage;
		}
		return null;
	}	
	
	private String modeSwitchEventSameModeAndTaskPriorityChecking(RTEEvent event) {
		return null;		
	}

	private String modeSwitchEventSameModeGroupReferenceDiffTaskChecking(
			ModeSwitchEvent mse) {
		return null;					
	
	}
	private String modeSwitchEventSameModeSameTaskChecking(ModeSwitchEvent mse)
	{
		return null;		
	}
	
	/**
	 * Check that if a ModeSwitchEvent, connected to the RunnableEntity of Category 2 or 3, any OperationInvokedEvent refers the same PPortProtoype 
	 * in Operations's properties ( on the same PCOmposition)
	 */
	private String rejectModeSwitchEventsWithCategory23RunnablesChecking(
			ModeSwitchEvent modeSwitchEvent) {
		// Checks run in order of cost: a missing start runnable, then the category, then the
		// synchronous call lookup, and only then the project-wide server search.
		RunnableEntity run = modeSwitchEvent.getStartOnEvent();
		if (run == null) {
			return null;
		}
		if (ModelAnalysis.instance.getRunnableEntityCategory(run) <= 1) {
			return null;
		}
		// Operations come only from the SynchronousServerCallPoints of the start runnable. The
		// matching ports are computed before the empty check below; with no operations that list
		// is simply empty, so the order does not change the result.
		List<OperationPrototype> syncOperations = getSyncOperationsOfRunnable(run);
		List<RPortPrototype> portWithSyncCallToCheck = getPortsConnectedToSyncOperations(
				run, syncOperations);
		// Without synchronous server calls the exception of the rule cannot apply.
		if (syncOperations.isEmpty()) {
			return "The ModeSwitchEvent \""
			+ modeSwitchEvent.getShortName() + "\" " +
					"have Runnable's category 2 or 3 ";
		}
		// Find all CompositionTypes
		IProject project = WorkspaceSynchronizer.getFile(run.eResource())
				.getProject();
		// Every composition in the project is searched for connectors leaving those r-ports, so a
		// server found in any composition counts.
		List<CompositionType> compoList = ModelAnalysis.instance
				.findCompositions(project);

		List<PPortPrototype> providerPortList = getPPortsConnectedToRPorts(
				portWithSyncCallToCheck, compoList);
		// Find all internal behavior associated
		Set<InternalBehavior> ibSet = new HashSet<InternalBehavior>();
		// The set removes duplicates when several provider ports belong to the same component type
		// and would otherwise add its behaviors more than once.
		for (PPortPrototype pPort : providerPortList) {
			ibSet.addAll(ModelAnalysis.instance
					.findInternalBehaviorsAssociatedToComponent(project,
							pPort.getComponentType()));
		}
		// Check if there's any OperationInvokedEvent referencing about any
		// PPortPrototype of CompositionType

		for (InternalBehavior ib : ibSet) {
			for (RTEEvent event : ib.getEvents()) {
				if (event instanceof OperationInvokedEvent) {
					OperationInvokedEvent operationInvokedEvent = (OperationInvokedEvent) event;
					// Only OperationInvokedEvents on one of the provider ports count. Such a
					// server runnable whose canBeInvokedConcurrently is not exactly true, null
					// included, makes the mode switch event fail. If every such server allows
					// concurrency, or none is found, the event passes.
					if (providerPortList.contains(operationInvokedEvent
							.getOperation().getPPortPrototype())) {
						// OperationInvoke connected to the PPortPrototype
						if (!Boolean.TRUE.equals(operationInvokedEvent
								.getStartOnEvent().getCanBeInvokedConcurrently())) {
							return "The ModeSwitchEvent \""
							+ modeSwitchEvent.getShortName() + "\" " +
									"have Runnable's category 2 or 3 ";
						}
					}
				}
			}
		}
		return null;
	}

	private String rejectOperationInvokedEventsWithModeDisablingDependencyChecking(
			OperationInvokedEvent operationInvokedEvent) {
		// A null dependency, a null mode list and an empty mode list all pass. Only a dependency
		// on at least one mode is reported.
		if (operationInvokedEvent.getModeDependency() != null
				&& operationInvokedEvent.getModeDependency().getDependentOnModes() != null
				&& operationInvokedEvent.getModeDependency().getDependentOnModes().size() > 0) {
			String errorMessage = "The OperationInvokedEvent \"" + operationInvokedEvent.getShortName() + "\" " +
					"has ModeDisablingDependency ";
			return errorMessage;
		}
		return null;
	}

	private String rejectRteEventsWithModeDisablingDependenciesChecking(RTEEvent rTEEvent) {
		if (rTEEvent.getModeDependency() != null
				&& rTEEvent.getModeDependency().getDependentOnModes() != null
				&& rTEEvent.getModeDependency().getDependentOnModes().size() > 0) {
			RunnableEntity run = rTEEvent.getStartOnEvent();
			// A dependency on an event without a start runnable passes. Only a category above 1,
			// as computed by ModelAnalysis, is rejected.
			if (run != null && ModelAnalysis.instance.getRunnableEntityCategory(run) > 1) {
				String errorMessage = "The RteEvents \"" + rTEEvent.getShortName() + "\" " +
						"with mode disabling dependencies has Runnable's category 2 or 3";
				return errorMessage;
			}
		}
		return null;
	}

	private String runnableEntitiesSharingSameEntryPointChecking(RunnableEntity runnableEntity) {
		IProject project = WorkspaceSynchronizer.getFile(runnableEntity.eResource()).getProject();
		List<RunnableEntity> errorRunnables = new ArrayList<RunnableEntity>();
		// All runnables of all behaviors in the project are gathered first, the checked runnable
		// among them. The identity test below then skips the checked runnable itself.
		List<RunnableEntity> RunnablesList = new ArrayList<RunnableEntity>();
		List<InternalBehavior> IBList = ModelAnalysis.instance.findInternalBehaviors(project);
		for (InternalBehavior internalBehavior : IBList) {
			for (RunnableEntity runnableEntity2 : internalBehavior.getRunnables()) {
				RunnablesList.add(runnableEntity2);
			}
		}
		for (RunnableEntity runnableEntity2 : RunnablesList) {
			if (runnableEntity2 != runnableEntity
					&& Objects.equals(runnableEntity.getSymbol(), runnableEntity2.getSymbol())) {
				errorRunnables.add(runnableEntity);
			}
		}
		String shortNames = null;
		for (int i = 0; i < errorRunnables.size(); i++) {
			if (i == 0) {
				shortNames = errorRunnables.get(i).getShortName();
			} else {
				shortNames += ", " + errorRunnables.get(i).getShortName();
			}
		}
		if (shortNames != null) {
			String errorMessage = "The following runnables : \"" + shortNames + "\" share the same symbol";
			return errorMessage;
		}
		return null;
	}

	private List<PPortPrototype> getPPortsConnectedToRPorts(
			List<RPortPrototype> portWithSyncCallToCheck,
			List<CompositionType> compoList) {
		// Collects, across the given compositions, the p-ports at the other end of connectors from
		// the given r-ports. For assembly connectors the provider p-port is taken when the
		// requester r-port is in the list, so a port connected several times adds several entries.
		List<PPortPrototype> providerPortList = new ArrayList<PPortPrototype>();
		for (CompositionType compo : compoList) {
			List<ConnectorPrototype> connectorList = compo.getConnectors();
			for (ConnectorPrototype cp : connectorList) {
				if (cp instanceof AssemblyConnectorPrototype) {
					AssemblyConnectorPrototype assembly = (AssemblyConnectorPrototype) cp;
					if (portWithSyncCallToCheck.contains(assembly.getRequester().getRPortPrototype())) {
						providerPortList.add(assembly.getProvider().getPPortPrototype());
					}

				} else if (cp instanceof DelegationConnectorPrototype) {
					DelegationConnectorPrototype delegation = (DelegationConnectorPrototype) cp;				
					if ( (delegation.getOuterPort() instanceof RPortPrototype)
						&&(portWithSyncCallToCheck.contains(delegation.getOuterPort())) ) {
						providerPortList.add((PPortPrototype) delegation.getInnerPort().getPortPrototype());
					}
							
					if ( (delegation.getInnerPort() instanceof RPortPrototype)
							&&(portWithSyncCallToCheck.contains(delegation.getInnerPort().getPortPrototype())) )
					providerPortList.add((PPortPrototype) delegation.getOuterPort());
				}
			}
		}
		return providerPortList;
	}

	/**
	 * Collects the RPorts of the runnable's own component whose ClientComSpec refers to one of the
	 * given operations, those it calls synchronously. An RPort with several matching ComSpecs is added once per
	 * match.
	 */
	private List<RPortPrototype> getPortsConnectedToSyncOperations(
			RunnableEntity run, List<OperationPrototype> operationsToValidate) {
		// Only the r-ports of the runnable's own AtomicSoftwareComponentType are inspected,
		// reached through the runnable's internal behavior.
		List<RPortPrototype> portWithSyncCallToCheck = new ArrayList<RPortPrototype>();
		AtomicSoftwareComponentType componentType = run
				.getInternalBehavior().getComponent();
		List<PortPrototype> ports = componentType.getPorts();
		for (PortPrototype port : ports) {
			if (port instanceof RPortPrototype) {
				
				for (RPortComSpec comSpec : ((RPortPrototype) port).getRequiredComSpecs()) {
					if (comSpec instanceof ClientComSpec) {
						ClientComSpec cComSpec = (ClientComSpec) comSpec;
						if (operationsToValidate.contains(cComSpec.getOperation())) {
							portWithSyncCallToCheck.add((RPortPrototype) port);
						}
					}
				}
			}
		}
		return portWithSyncCallToCheck;
	}

	private List<OperationPrototype> getSyncOperationsOfRunnable(
			RunnableEntity run) {
		// Asynchronous server call points are skipped. Every operation of every synchronous point
		// is added, and duplicates are kept.
		List<OperationPrototype> operationsToValidate = new ArrayList<OperationPrototype>();
		for (ServerCallPoint serverCallPoint : run.getServerCallPoints()) {
			if (serverCallPoint instanceof SynchronousServerCallPoint) {
				for (ServerCallPointOperation scpOperation : serverCallPoint
						.getOperations()) {
					operationsToValidate.add(scpOperation.getOperationPrototype());
				}
			}
		}
		return operationsToValidate;
	}

	private String checkSameInitValues(List<CompositionType> compositionTypeList)
	{
		// Holds the port contexts already placed in an earlier sender or receiver group. A
		// connector whose whole group is already in here is skipped.
		Set<AbstractPortPrototypeContext> allConnectedPortContextList = new HashSet<AbstractPortPrototypeContext>();
		List<AssemblyConnectorPrototype> assemblyConnectorPrototypeList = new ArrayList<AssemblyConnectorPrototype>();
		findAssemblyConnectors(assemblyConnectorPrototypeList, compositionTypeList);
		Iterator<AssemblyConnectorPrototype> iterator = assemblyConnectorPrototypeList.iterator();
		while (iterator.hasNext()) {
			AssemblyConnectorPrototype acp = iterator.next();
			// The current connector is removed before the inner loop, so each connector is
			// compared only with those after it, and the list shrinks as the loop goes on.
			// Removing through the iterator keeps the outer iteration valid, and the inner loop
			// does not change the list.
			iterator.remove();
			
			List<AbstractPortPrototypeContext> connectedPPortContextList = new ArrayList<AbstractPortPrototypeContext>();
			List<AbstractPortPrototypeContext> connectedRPortContextList = new ArrayList<AbstractPortPrototypeContext>();
			AssemblyConnectorPrototypeProvider provider = acp.getProvider();
			AssemblyConnectorPrototypeRequester requester = acp.getRequester();
			
			AbstractPortPrototypeContext absProv = new AbstractPortPrototypeContext(provider.getPPortPrototype(), provider.getComponentPrototype());
			AbstractPortPrototypeContext absReq = new AbstractPortPrototypeContext(requester.getRPortPrototype(), requester.getComponentPrototype());
			connectedPPortContextList.add(absProv);
			connectedRPortContextList.add(absReq);
			for (AssemblyConnectorPrototype acp2 : assemblyConnectorPrototypeList) {
				AssemblyConnectorPrototypeProvider provider2 = acp2.getProvider();
				AbstractPortPrototypeContext absProv2 = new AbstractPortPrototypeContext(provider2.getPPortPrototype(), provider2.getComponentPrototype());
				AssemblyConnectorPrototypeRequester requester2 = acp2.getRequester();
				AbstractPortPrototypeContext absReq2 = new AbstractPortPrototypeContext(requester2.getRPortPrototype(), requester2.getComponentPrototype());
				// A connector with the same provider context adds its requester to the receiver
				// group (1:N). One with the same requester context adds its provider to the sender
				// group (N:1). Both tests use the equals of AbstractPortPrototypeContext.
				if(absProv.equals(absProv2)) {
					connectedRPortContextList.add(absReq2);
				} else if(absReq.equals(absReq2)) {
					connectedPPortContextList.add(absProv2);
				}
			}
			
			// Contexts on nested compositions are replaced by the inner ports that their
			// delegation connectors reach, so the groups refer to ports of the contained
			// components instead.
			findPortFromDelegations(connectedRPortContextList);
			findPortFromDelegations(connectedPPortContextList);

			// The group counts as already created only if every receiver context and every sender
			// context is in the set. A single new context makes it new.
			boolean alreadyCreated = true;
			for (AbstractPortPrototypeContext appc : connectedRPortContextList) {
				if(!allConnectedPortContextList.contains(appc)) {
					alreadyCreated = false;
				}
			}
			if(alreadyCreated) {
				for (AbstractPortPrototypeContext appc : connectedPPortContextList) {
					if(!allConnectedPortContextList.contains(appc)) {
						alreadyCreated = false;
					}
				}
			}
			if(alreadyCreated) {
				continue;
			} else {
				// init values are not compared, so no error is ever raised here
				boolean error = false;
				if (error) {
					String errorMessage = "PortPrototype \"" + "\" is connected|sended to the same sender or same receiver " +
							"but have different initvalue with the Port: \"";
					return errorMessage;
				} else {
					// Recording both groups lets a later connector with the same ends be skipped
					// by the test above.
					allConnectedPortContextList.addAll(connectedPPortContextList);
					allConnectedPortContextList.addAll(connectedRPortContextList);
				}
			}
		}
		return null;
	}
	
	private void checkPortComSpecs(List<AbstractPortPrototypeContext> portContextList) {
			if(portContextList.isEmpty()) {
				return;
			}
			AbstractPortPrototypeContext appc = portContextList.get(0);
			appc.getPortContext().getType();
			if(appc.getPortPrototype() instanceof PPortPrototype) {
				PPortPrototype pPort = (PPortPrototype) appc.getPortPrototype();
				EList<PPortComSpec> providedComSpecs = pPort.getProvidedComSpecs();
				for (PPortComSpec portComSpec : providedComSpecs) {
					if(portComSpec instanceof UnqueuedSenderComSpec) {
						UnqueuedSenderComSpec sender = (UnqueuedSenderComSpec) portComSpec;
						sender.getInitValue();
					}
				}
			} else if(appc.getPortPrototype() instanceof RPortPrototype) {
				RPortPrototype rPort = (RPortPrototype) appc.getPortPrototype();
				rPort.getRequiredComSpecs();
			}
	}

	private void findAssemblyConnectors(List<AssemblyConnectorPrototype> assemblyConnectorPrototypeList, List<CompositionType> compositionTypeList) {
			// Appends to the list the caller supplies rather than returning a new one. Only
			// assembly connectors are taken, in composition order and then connector order.
			for (CompositionType compo : compositionTypeList) {
				for (ConnectorPrototype cp : compo.getConnectors()) {
					if (cp instanceof AssemblyConnectorPrototype) {
						assemblyConnectorPrototypeList.add((AssemblyConnectorPrototype) cp);
					}
				}
			}
	}
	
	private List<DelegationConnectorPrototype> findDelegationConnectors(CompositionType compositionType) {
		// Returns a new list with the composition's delegation connectors in connector order. An
		// empty list means the composition delegates none of its ports.
		List<DelegationConnectorPrototype> dcpList = new ArrayList<DelegationConnectorPrototype>();
		for (ConnectorPrototype cp : compositionType.getConnectors()) {
			if (cp instanceof DelegationConnectorPrototype) {
				dcpList.add((DelegationConnectorPrototype)cp);
			}
		}
		return dcpList;
	}
	
	private void findPortFromDelegations(List<AbstractPortPrototypeContext> absPortList) {
			// Contexts on composition types are removed in place. Their replacements go into a
			// separate list that is appended after the loop, so inner contexts added here are not
			// expanded again in the same call.
			List<AbstractPortPrototypeContext> absPortTmpList = new ArrayList<AbstractPortPrototypeContext>();
			Iterator<AbstractPortPrototypeContext> iterator = absPortList.iterator();
			while (iterator.hasNext()) {
				AbstractPortPrototypeContext absPort = iterator.next();
				PortPrototype pPortProto = absPort.getPortPrototype();
				ComponentType cpType = absPort.getPortContext().getType();
				if (cpType instanceof CompositionType) {
					iterator.remove();
					List<DelegationConnectorPrototype> dcpList = findDelegationConnectors((CompositionType) cpType);
					for (DelegationConnectorPrototype dcp : dcpList) {
							PortPrototype outerPort = dcp.getOuterPort();
							ComponentType cpTypeTmp=dcp.getOuterPort().getComponentType();
							// A delegation matches when its outer port is the same object as the
							// context's port and that port belongs to the context's composition
							// type.
							if (cpType == cpTypeTmp && pPortProto == outerPort) {
									absPortTmpList.add(new AbstractPortPrototypeContext(dcp.getInnerPort().getPortPrototype(), 
									dcp.getInnerPort().getComponentPrototype()));
							}
					}
				}
			}
			absPortList.addAll(absPortTmpList);
	}
	
	private boolean checkdelegationConnection(
			DelegationConnectorPrototype object, List<String> names) {
		boolean returnCode =true;
		String measureName=null;
		PortPrototype pport =object.getInnerPort().getPortPrototype();
		// Fails only when the connector has measurables and its inner p-port is queued.
		// Measurables on a non-queued port, or a queued port without measurables, pass.
		if (object.getMeasurables().size() > 0 && isQueuedPort(((PPortPrototype) pport))) {
			// For delegations the label is composition::port, for example "Top::out". The assembly
			// variant uses componentPrototype::port instead.
			names.add(object.getCompositionType().getShortName() +"::"+ ((PPortPrototype) pport).getShortName());
			for (Measurable measurable : object.getMeasurables()) {
				returnCode =false;
				if (measureName ==null){
					measureName = measurable.getShortName();

				}else{
					measureName = measureName +", "+ measurable.getShortName();

				}
			}
		}
		names.add(measureName);
		return returnCode;
	}
	/**
	 * A p-port counts as queued when any of its provided ComSpecs is a QueuedSenderComSpec. A port
	 * without ComSpecs counts as not queued.
	 */
	private boolean isQueuedPort(PPortPrototype pport) {
		for(PPortComSpec ppcs: pport.getProvidedComSpecs())
		{
			if(ppcs instanceof QueuedSenderComSpec)
				return true;
		}
		return false;
	}
	
	private boolean checkAssemblyConnection(AssemblyConnectorPrototype object,
			List<String> names) {
		boolean returnCode =true;
		String measureName=null;
		// Same test as for delegations, but on the provider p-port, which needs no cast here.
		PPortPrototype pport =object.getProvider().getPPortPrototype();
		if (object.getMeasurables().size() > 0 && isQueuedPort(pport)) {
			names.add(object.getProvider().getComponentPrototype().getShortName() +"::"+ pport.getShortName());
			for (Measurable measurable : object.getMeasurables()) {
				returnCode =false;
				if (measureName ==null){
					measureName = measurable.getShortName();

				}else{
					measureName = measureName +", "+ measurable.getShortName();

				}
			}
		}
		return returnCode;
	}	

	private boolean isConstained(
			EList<ModeDisablingDependencyDependentOnMode> dependentOnModes, ModeDeclaration modeDeclaration) {
		for (ModeDisablingDependencyDependentOnMode dependentOnMode :dependentOnModes) {
			if (dependentOnMode.getModeDeclaration() == modeDeclaration) {
				return true;
			}
		}
		return false;
	}

	private boolean isVerifiedEvent(ModeSwitchEvent mse) {
		int value = mse.getActivation().getValue();
		if ((mse.getMode() != null) &&
				(mse.getStartOnEvent() != null)&&(value == 0)||(value == 1))

			return true;
		else
			return false;
	}	
	
	private int getTaskPriority(Container task, GCE gce) {
		if (gce.findIntegerParameter(task, "OsTaskPriority")!=null)
			return gce.findIntegerParameter(task, "OsTaskPriority").getValue().intValue();
		else
			return -1;
	}
	
	private String runnableResumedByOneRTEEventOfWaitPointChecking(
			WaitPoint waitpoint) {
		// Zero or one trigger passes. For example, a WaitPoint with two triggers is reported by
		// name.
		if (waitpoint.getTriggers().size() > 1) {
			return "WaitPoint \"" + waitpoint.getShortName()
			+ "\" is not allowed to connect to more than one RTEEvent.";
		}
		return null;
	}	
	
	private String runnableTriggeredByMultiCompatibleOperationInvokedEventChecking(
			OperationInvokedEvent oie) {
		String shortnames = null;
		RunnableEntity runnable = oie.getStartOnEvent();
		if (runnable == null) {
			return null;
		}
		InternalBehavior ib = runnable.getInternalBehavior();
		if (ib == null) {
			return null;
		}
		// CompatibilityUtils decides whether two operations are compatible. Each other
		// OperationInvokedEvent that starts the same runnable with an operation it judges
		// incompatible is listed.
		CompatibilityUtils compatibilityUtils = CompatibilityUtils.getInstance();
		for (RTEEvent event : ib.getEvents()) {
			if (OperationInvokedEvent.class.isInstance(event) &&
					!event.equals(oie) && event.getStartOnEvent()== runnable){
				if (!compatibilityUtils.checkCompatibleOperations(oie.getOperation().getOperationPrototype(),
										((OperationInvokedEvent)event).getOperation().getOperationPrototype())){
					if (shortnames == null) {
						shortnames = event.getShortName();
					} else {
						shortnames += ", " + event.getShortName();
					}					
				}
			}
		}	
		// The message lists the checked event first and then the conflicting ones, for example
		// "oie1, oie2, oie3".
		if (shortnames != null) {
			return "RunnableEntity \"" + runnable.getShortName() + "\""+
					" are triggered by some incompatible OperationInvokedEvents: " +
					 "\"" +oie.getShortName()+", "+ shortnames + "\"" ; 
		}
		return null;
   }
	
	private String runnableTriggeredByOneOperationInvokedEventChecking(RTEEvent evt) {
        if (OperationInvokedEvent.class.isInstance(evt))
        {
        	return null;
        }
        RunnableEntity runnable = evt.getStartOnEvent();
        if (runnable == null) {
            return null;
        }
        InternalBehavior ib = runnable.getInternalBehavior();
        if (ib == null) {
            return null;
        }
        String operationInvokedEvtName = null;
        for (RTEEvent event : ib.getEvents()) {
        	// If several OperationInvokedEvents start the runnable, the last one in event order is
        	// the one named.
        	if (OperationInvokedEvent.class.isInstance(event) && event.getStartOnEvent() == runnable)
        	{
        		operationInvokedEvtName = event.getShortName();
        	}
        }   
        if (operationInvokedEvtName != null) {
        	String errorMessage = "RTEEvent \""+ evt.getShortName() + "\"" +
        					" can not start on RunnableEntity \"" + runnable.getShortName() +"\"" +
        					" which is already triggered by an OperationInvokedEvent \""+ operationInvokedEvtName + "\".";
        	return errorMessage;
        }
        return null;
   }
	
	private String serverCallPointsMustSameBehaviorIfSameOperationChecking(ServerCallPoint serverCallPoint) {
		if (serverCallPoint.getRunnableEntity() == null) {
			return null;
		}
		InternalBehavior ib = serverCallPoint.getRunnableEntity().getInternalBehavior();
		if (ib == null) {
			return null;
		}
		List<ServerCallPoint> serverCallPoints = new ArrayList<ServerCallPoint>();
		// Server call points of every runnable in the behavior are compared, so conflicts across
		// runnables are found too. The point under test is skipped by equals.
		for (RunnableEntity runE : ib.getRunnables()) {
			serverCallPoints.addAll(runE.getServerCallPoints());
		}
		String shortNames = null;
		for (int i = 0; i < serverCallPoints.size(); i++) {
			ServerCallPoint scp2 = serverCallPoints.get(i);
			if (!serverCallPoint.equals(scp2) && checkSameOperation(serverCallPoint, scp2)
					&& !checkSameTypeServerCallPoints(serverCallPoint, scp2)) {
				if (shortNames == null) {
					shortNames = scp2.getShortName();
				} else {
					shortNames += ", " + scp2.getShortName();
				}
			}
		}
		if (shortNames != null) {
			String errorMessage = "ServerCallPoint \"" + serverCallPoint.getShortName() + "\"" +
					" have same operation with  the ServerCallPoint \"" + shortNames + "\"" +
					" but their behaviours are different.";
			return errorMessage;
		}
		return null;
	}
	
	private String typeDefinitionNotAllowedFunctionPointerChecking(PerInstanceMemory pim) {
		if (!perInstanceMemorySatisfyFunctionPointerConstraint(pim)) {
			return "typeDefinition attribute of a PerInstanceMemory \"" + pim.getShortName() + "\"" +
					" contain a unallowed function pointer";
		}
		return null;
	}
	
	private String waitPointAndAcknowledgementRequestTimeoutChecking(WaitPoint wp) {
		String shortNames = null;
		List<String> arrayEvent = new ArrayList<String>();
		for (RTEEvent event : wp.getTriggers()) {
			if (DataSendCompletedEvent.class.isInstance(event)) {
				// The acknowledgement timeout is taken from the SenderComSpec of the sending port
				// that refers to the same DataElementPrototype object. ComSpecs without a
				// transmission acknowledgement are ignored.
				DataSendPointDataElement dataElement = ((DataSendCompletedEvent) event).getEventSource().getDataElement();
				List<PPortComSpec> pPortComSpecs = dataElement.getPPortPrototype().getProvidedComSpecs();
				DataElementPrototype dataElementPrototype = dataElement.getDataElementPrototype();
				for (PPortComSpec pPortComSpec : pPortComSpecs) {
					if (pPortComSpec instanceof SenderComSpec
							&& ((SenderComSpec) pPortComSpec).getDataElement().getDataElementPrototype() == dataElementPrototype) {
						TransmissionAcknowledgementRequest tar = ((SenderComSpec) pPortComSpec).getTransmissionAcknowledge();
						if (tar == null) {
							continue;
						}
						// When both timeouts are null, the else-if compares two null references,
						// finds them equal, and passes. An event is listed once for each matching
						// ComSpec, so a name can appear more than once.
						Double timeout = tar.getTimeout();
						// Both timeouts are compared as exact values, fractions included, so 0.2
						// and 0.9 differ.
						if (timeout != null && wp.getTimeout() != null) {
							if (timeout.doubleValue() != wp.getTimeout().doubleValue()) {
								arrayEvent.add(event.getShortName());
							}
						} else if (timeout != wp.getTimeout()) {
							// only one of both timeouts is set
							arrayEvent.add(event.getShortName());
						}
					}
				}
			}
		}
		if (arrayEvent.size() > 0) {
			for (String s : arrayEvent) {
				if (shortNames == null) {
					shortNames = s;
				} else {
					shortNames += ", " + s;
				}
			}
			// The WaitPoint's own timeout is printed through string concatenation, so a missing
			// value shows as "null" in the message.
			String errorMessage = "The WaitPoint \"" + wp.getShortName() + "\"" +
					" timeout \"" + wp.getTimeout() + "\"" +
					" != Acknowledgement request timeout of DataSendPoint object  in the events: \"" +
					shortNames + "\".";
			return errorMessage;
		}
		return null;
	}
	
	private String waitPointAndAsynServerCallTimeoutChecking(WaitPoint wp) {
		List<String> arrayEvent = new ArrayList<String>();
		String shortNames = null;
		for (RTEEvent event : wp.getTriggers()) {
			if (AsynchronousServerCallReturnsEvent.class.isInstance(event)) {
				// The timeout comes from the AsynchronousServerCallPoint that the returns event
				// refers to. Two null timeouts compare equal by reference and pass, just as in the
				// acknowledgement check.
				Double timeout = ((AsynchronousServerCallReturnsEvent) event).getEventSource().getTimeout();
				// The same exact comparison applies as for acknowledgement timeouts, so 2.5 and 2.0
				// differ here.
				if (timeout != null && wp.getTimeout() != null) {
					if (timeout.doubleValue() != wp.getTimeout().doubleValue()) {
						arrayEvent.add(event.getShortName());
					}
				} else if (timeout != wp.getTimeout()) {
					// only one of both timeouts is set
					arrayEvent.add(event.getShortName());
				}
			}
		}
		if (arrayEvent.size() > 0) {
			for (String s : arrayEvent) {
				if (shortNames == null) {
					shortNames = s;
				} else {
					shortNames += ", " + s;
				}
			}
			String errorMessage = "The WaitPoint \"" + wp.getShortName() + "\"" +
					" timeout \"" + wp.getTimeout() + "\"" +
					" != timeout of the AsynchronousServerCallPoint of AsynchronousServerCallReturnsEvents: \"" +
					shortNames + "\"";
			return errorMessage;
		}
		return null;
	}
	
	private String waitPointEventRestrictionChecking(WaitPoint wp) {
		String shortNames = null;
		for (RTEEvent event : wp.getTriggers()) {
			if (OperationInvokedEvent.class.isInstance(event)
					|| ModeSwitchEvent.class.isInstance(event)
					|| TimingEvent.class.isInstance(event)
					|| DataReceiveErrorEvent.class.isInstance(event)) {
				if (shortNames == null) {
					shortNames = event.getShortName();
				} else {
					shortNames += ", " + event.getShortName();
				}
			}
		}
		if (shortNames != null) {
			String errorMessage = "The WaitPoint \"" + wp.getShortName() + "\"" +
					" is connected to the unallowed RTEEvent: \"" + shortNames + "\".";
			return errorMessage;
		}
		return null;
	}
	
	private String waitPointOnQueuedDataChecking(WaitPoint wp) {
		for (RTEEvent evt : wp.getTriggers()) {
			if (evt instanceof DataReceivedEvent) {
				// Missing data or prototype references are skipped rather than reported. Only an
				// element whose isQueued is not exactly true fails.
				DataReceivedEventData dreData = ((DataReceivedEvent) evt).getData();
				if (dreData != null) {
					DataElementPrototype dep = dreData.getDataElementPrototype();
					if (dep != null && !Boolean.TRUE.equals(dep.getIsQueued())) {
						String errorMessage = "WaitPoint \"" + wp.getShortName() + "\"" +
								" in RunnableEntity \"" + wp.getRunnableEntity().getShortName() + "\"" +
								" in InternalBehavior \"" + wp.getRunnableEntity().getInternalBehavior().getShortName() + "\"" +
								" is receiving DataElementPrototype \"" + dep.getShortName() + "\"" +
								" which is not queued.";
						return errorMessage;
					}
				}
			}
		}
		return null;
	}
	
	private String checkMultipleInstantiationChecking(InternalBehavior internalBehavior) {
		IProject project = WorkspaceSynchronizer.getFile(internalBehavior.eResource()).getProject();
		// Behaviors that support multiple instantiation pass before any counting is done. A null
		// flag counts as not supported.
		if (Boolean.TRUE.equals(internalBehavior.getSupportsMultipleInstantiation())) {
			return null;
		}
		int NbInstance = 0;
		AtomicSoftwareComponentType swc = internalBehavior.getComponent();
		for (ComponentPrototype componentPrototype : ModelAnalysis.instance.findComponentPrototypes(project)) {
			// Types are matched by identity. For example, three prototypes typed by the component
			// give NbInstance 3 and fail, while a single prototype gives 1 and passes.
			if (componentPrototype.getType() == swc) {
				NbInstance++;
			}
		}
		if (NbInstance > 1) {
			return "AtomicSoftwareComponent \"" + swc.getShortName() + "\"" +
					" is instantiated multiple times but doesn't support multiple instantiation";
		}
		return null;
	}
	
	private String arrayConstantValueChecking(ArraySpecification as) {
		String shortNames = null;
		Datatype dt = as.getType();
		ArrayType at = (ArrayType) dt;
		Datatype arrayType = at.getElement().getType();
		// Only the upper bound is tested. For example, with maxNumberOfElements 4, five values
		// fail while three or four values pass this part.
		if (as.getElements().size() > at.getElement().getMaxNumberOfElements().intValue()) {
			shortNames = as.getShortName();
		}
		for (ValueSpecification vs : as.getElements()) {
			// The first element whose type is not the same object as the array's element type
			// marks the specification and stops the scan.
			if (vs.getType() != arrayType) {
				shortNames = as.getShortName();
				break;
			}
		}
		if (shortNames != null) {
			String errorMessage = "ArraySpecification \"" + shortNames + "\"" +
					" have number of constant values less than the array size or have invalid element type ";
			return errorMessage;
		}
		return null;
	}
	
	private boolean isDiffActivation(ModeSwitchEvent mse1,
			ModeSwitchEvent mse2) {
		if ((mse1.getActivation().getValue() == 0)&&
				(mse2.getActivation().getValue() == 1)){
			return true;
		} else if ((mse2.getActivation().getValue() == 0)&&
				(mse1.getActivation().getValue() == 1)){
			return true;
		}
		return false;
	}
	
	private boolean checkSameTypeServerCallPoints(ServerCallPoint scp1, ServerCallPoint scp2) {
		// Returns true only when both points are asynchronous or both are synchronous. Any other
		// mix counts as different behaviour.
		if (
        ((scp1 instanceof AsynchronousServerCallPoint) && (scp2 instanceof AsynchronousServerCallPoint))
         ||	((scp1 instanceof SynchronousServerCallPoint) && (scp2 instanceof SynchronousServerCallPoint))
        		) {
			return true;
        }
		return false;
	}
	
	private boolean checkSameOperation(ServerCallPoint scp1, ServerCallPoint scp2) {
		// Only the first operation of each point is compared. Points with a null or empty
		// operation list never match anything.
		if( (scp1.getOperations() != null &&	scp1.getOperations().size() > 0) 
				&& (scp2.getOperations() != null &&	scp2.getOperations().size() > 0)) {
				if (scp1.getOperations().get(0).getOperationPrototype() == 
				scp2.getOperations().get(0).getOperationPrototype()) {
					return true;					
				}
		}
		return false;
		
	}
	
	/**
	 * Check that a PerInstanceMemory satisfy function pointer constraint
	 * 
	 * @param pim Pervious PerInstanceMemory
	 * @return true  PerInstanceMemory satisfies function pointer constraint
	 * 		   false PerInstanceMemory violates function pointer constraint or typedef is null
	 */
    private boolean perInstanceMemorySatisfyFunctionPointerConstraint(PerInstanceMemory pim) {
    	// A typeDefinition that FunctionPointerMatching matches counts as a function pointer and
    	// fails. One that does not match passes.
    	if (pim.getTypeDefinition() != null) {
    		String typeDef = pim.getTypeDefinition();
    		FunctionPointerMatching matcher = FunctionPointerMatching.getInstance();
    		if (!matcher.matches(typeDef))
    		{
    			return true;
    		}
    		return false;
    	}
    	return false;
    }
    
    private boolean verifyServerComSpec(ServerComSpec urcs) {
        // A null queue length fails, and so do 0 and negative values. For example, 1 passes.
        if (urcs.getQueueLength() != null && urcs.getQueueLength().intValue() > 0)
        	return true;
        return false;
        
	}
    
    private boolean verifyServerComSpec(QueuedReceiverComSpec urcs) {
        // Same test as the ServerComSpec overload, applied to the queue length of a
        // QueuedReceiverComSpec.
        if (urcs.getQueueLength() != null && urcs.getQueueLength().intValue() > 0)
        	return true;
        return false;
	}
    
    private boolean haveValue (ValueSpecification vs)
    {
    	// A literal counts as having a value when its value object is non-null. Array and record
    	// specifications always count as having one. Any other kind, and null, return false
    	// because isInstance is false for every branch.
    	if (BooleanLiteral.class.isInstance(vs))
    	{
    		if (((BooleanLiteral)vs).getValue() != null) 
    		{
    			return true;
    		} else return false;
    	}
    	else if (CharLiteral.class.isInstance(vs))
    	{
    		if (((CharLiteral)vs).getValue() != null)
    		{
    			return true;
    		} else return false;
    	}
    	else if (IntegerLiteral.class.isInstance(vs))
    	{
    		if (((IntegerLiteral)vs).getValue() != null)
    		{
    			return true;
    		} else return false;
    	}
    	else if (OpaqueLiteral.class.isInstance(vs))
    	{
    		if (((OpaqueLiteral)vs).getValue() != null){
    			return true;
    		} else return false;
    	}
    	else if (RealLiteral.class.isInstance(vs))
    	{
    		if (((RealLiteral)vs).getValue() != null)
    		{
    			return true;
    		} else return false;
    	}
    	else if (StringLiteral.class.isInstance(vs))
    	{
    		if (((StringLiteral)vs).getValue() != null)
    		{
    			return true;
    		} else return false;
    	}
    	else if (ArraySpecification.class.isInstance(vs))
    	{
    		// elements are not verified recursively
    		return true;
    	}
    	else if (RecordSpecification.class.isInstance(vs))
    	{
    		// elements are not verified recursively
    		return true;
    	}
    	else return false;
    }
    
}
