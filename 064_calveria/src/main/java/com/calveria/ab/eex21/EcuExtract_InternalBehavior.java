/*
 * Copies the internal behavior of an atomic software component, and the elements that hang from
 * it, out of a source AUTOSAR model into a new one, re-pointing each reference at the matching
 * copy in the new model. The ecuExtract overloads share one pattern: return the copy the inherited
 * dictionary already holds for the source element, else copy its attributes, attach the copy to
 * its new owner, record source-to-copy in the dictionary, and resolve references by recursive
 * extraction or dictionary lookup. Many references are resolved by plain lookup, so the
 * InternalBehavior overload's order matters: exclusive areas, variables and calibration prototypes
 * before runnables, runnables before events, events before wait points. Most references that fail
 * isValidRef are reported to EcuExtractErrorHandler and left unset while the rest of the element
 * is still copied.
 */
package com.calveria.ab.eex21;

import autosar21.ecuresource.HWElement;
import autosar21.ecuresource.processingunit.ProcessingUnit;
import autosar21.genericstructure.infrastructure.autosar.ARPackage;
import autosar21.genericstructure.infrastructure.autosar.AUTOSAR;
import autosar21.swcomponent.components.AtomicSoftwareComponentType;
import autosar21.swcomponent.components.ComponentType;
import autosar21.swcomponent.components.PPortPrototype;
import autosar21.swcomponent.components.RPortPrototype;
import autosar21.swcomponent.datatype.constants.PrimitiveSpecification;
import autosar21.swcomponent.implementation.Implementation;
import autosar21.swcomponent.internalbehavior.InternalBehavior;
import autosar21.swcomponent.internalbehavior.RunnableEntity;
import autosar21.swcomponent.internalbehavior.dataelements.DataReadAccess;
import autosar21.swcomponent.internalbehavior.dataelements.DataReceivePoint;
import autosar21.swcomponent.internalbehavior.dataelements.DataSendPoint;
import autosar21.swcomponent.internalbehavior.dataelements.DataWriteAccess;
import autosar21.swcomponent.internalbehavior.dataelements.instanceref.DataReadAccessDataElement;
import autosar21.swcomponent.internalbehavior.dataelements.instanceref.DataReceivePointDataElement;
import autosar21.swcomponent.internalbehavior.dataelements.instanceref.DataSendPointDataElement;
import autosar21.swcomponent.internalbehavior.dataelements.instanceref.DataWriteAccessDataElement;
import autosar21.swcomponent.internalbehavior.exclusivearea.ExclusiveArea;
import autosar21.swcomponent.internalbehavior.exclusivearea.RunnableEntityCanEnterExclusiveArea;
import autosar21.swcomponent.internalbehavior.exclusivearea.RunnableEntityRunsInExclusiveArea;
import autosar21.swcomponent.internalbehavior.interrunnablecommunication.InterRunnableVariable;
import autosar21.swcomponent.internalbehavior.modedeclarationgroup.ModeSwitchPoint;
import autosar21.swcomponent.internalbehavior.modedeclarationgroup.instanceref.ModeSwitchPointModeGroup;
import autosar21.swcomponent.internalbehavior.nvrammapping.NVRAMMapping;
import autosar21.swcomponent.internalbehavior.perinstancememory.PerInstanceMemory;
import autosar21.swcomponent.internalbehavior.portapioptions.PortAPIOption;
import autosar21.swcomponent.internalbehavior.rteevents.AsynchronousServerCallReturnsEvent;
import autosar21.swcomponent.internalbehavior.rteevents.DataReceiveErrorEvent;
import autosar21.swcomponent.internalbehavior.rteevents.DataReceivedEvent;
import autosar21.swcomponent.internalbehavior.rteevents.DataSendCompletedEvent;
import autosar21.swcomponent.internalbehavior.rteevents.ModeSwitchEvent;
import autosar21.swcomponent.internalbehavior.rteevents.ModeSwitchedAckEvent;
import autosar21.swcomponent.internalbehavior.rteevents.OperationInvokedEvent;
import autosar21.swcomponent.internalbehavior.rteevents.RTEEvent;
import autosar21.swcomponent.internalbehavior.rteevents.TimingEvent;
import autosar21.swcomponent.internalbehavior.rteevents.WaitPoint;
import autosar21.swcomponent.internalbehavior.rteevents.instanceref.DataReceiveErrorEventData;
import autosar21.swcomponent.internalbehavior.rteevents.instanceref.DataReceivedEventData;
import autosar21.swcomponent.internalbehavior.rteevents.instanceref.ModeSwitchEventMode;
import autosar21.swcomponent.internalbehavior.rteevents.instanceref.OperationInvokedEventOperation;
import autosar21.swcomponent.internalbehavior.servercall.AsynchronousServerCallPoint;
import autosar21.swcomponent.internalbehavior.servercall.ServerCallPoint;
import autosar21.swcomponent.internalbehavior.servercall.instanceref.ServerCallPointOperation;
import autosar21.swcomponent.measurementandcalibration.characteristic.CalprmAccess;
import autosar21.swcomponent.measurementandcalibration.characteristic.CalprmElementPrototype;
import autosar21.swcomponent.modedeclaration.ModeDeclaration;
import autosar21.swcomponent.modedeclaration.ModeDeclarationGroup;
import autosar21.swcomponent.modedeclaration.ModeDisablingDependency;
import autosar21.swcomponent.modedeclaration.instanceref.ModeDisablingDependencyDependentOnMode;
import autosar21.swcomponent.portinterface.DataElementPrototype;
import autosar21.swcomponent.portinterface.ModeDeclarationGroupPrototype;
import autosar21.swcomponent.portinterface.OperationPrototype;
import autosar21.swcomponent.portinterface.SenderReceiverInterface;
import autosar21.swcomponent.resources.executiontime.ExecutionTime;
import autosar21.swcomponent.resources.heapusage.HeapUsage;
import autosar21.swcomponent.resources.perinstancememorysize.PerInstanceMemorySize;
import autosar21.swcomponent.resources.stackusage.StackUsage;
import autosar21.util.Autosar21Factory;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.osgi.util.NLS;

/**
 * Relies on the dictionary, copier, sourceECU, targetECU and helper methods inherited from
 * EcuExtract_Software; the dictionary is what lets the overloads here find copies made earlier in
 * the same extraction and reuse them instead of copying again.
 */
public class EcuExtract_InternalBehavior extends EcuExtract_Software{

	/**
	 * Package-private; the given dictionary goes to the superclass and serves as the
	 * source-to-copy map read and written by every overload below.
	 */
	EcuExtract_InternalBehavior(EcuExtractDictionary dictionary) {
		super(dictionary);
	}
	
	/**
	 * Entry point for one behavior: the copy is added to the package that getMirrorPackageIn
	 * returns for newAutosar and tied to newAtom. A second call with the same source returns the
	 * first copy untouched, even when newAtom or newAutosar differ.
	 */
	public InternalBehavior ecuExtract(final InternalBehavior obj, AtomicSoftwareComponentType newAtom, AUTOSAR newAutosar) {
		Object dicObj = dictionary.get(obj);
		if(dicObj != null)
			return  (InternalBehavior) dicObj;

		InternalBehavior newObj = (InternalBehavior) copier.copyWithAttributesOnly(obj);
		ecuExtractIdentifiableRoles(obj,newObj);
		ARPackage targetPackage = getMirrorPackageIn(newAutosar, obj);
		targetPackage.getElements().add(newObj);

		newObj.setComponent(newAtom);
		// Registered before any child is extracted, so nested calls that reach this behavior again
		// get this copy instead of starting a second one.
		dictionary.put(obj, newObj);

		// Exclusive areas are deep-copied whole and registered so that the runs-in and can-enter
		// entries built for each runnable below find their copy by dictionary lookup; this loop
		// has to stay ahead of the runnable loop.
		for(ExclusiveArea ea : obj.getExclusiveAreas()){
			ExclusiveArea newExcusiveArea =EcoreUtil.copy(ea);
			newObj.getExclusiveAreas().add(newExcusiveArea);
			dictionary.put(ea, newExcusiveArea);
		}

		// Variables are extracted here, in source order, before any runnable; a runnable's read
		// and written variables later resolve to these same copies because extraction returns the
		// dictionary entry.
		for(InterRunnableVariable irv : obj.getInterRunnableVariables())
			ecuExtract(irv, newObj, newAutosar);

		for(PerInstanceMemory pim : obj.getPerInstanceMemories())
			ecuExtract(pim, newObj, newAutosar);

		// Calibration prototypes are extracted before the runnables because runnables look up
		// their shared and per-instance accesses in the dictionary; a prototype not registered by
		// then is looked up as null.
		for(CalprmElementPrototype cep : obj.getSharedCalprms())
			newObj.getSharedCalprms().add(ecuExtract(cep, newAutosar));

		for(CalprmElementPrototype pim : obj.getPerInstanceCalprms())
			newObj.getPerInstanceCalprms().add(ecuExtract(pim, newAutosar));

		// Copies are kept in a list whose index matches the source runnable list, so the
		// completion pass can pair each source runnable with its copy by position. Example: source
		// runnables [A, B] give newRunnables [A', B'], and index 1 pairs B with B'.
		List<RunnableEntity> newRunnables = new ArrayList<RunnableEntity>();
		for(RunnableEntity re : obj.getRunnables())
			newRunnables.add(ecuExtract(re, newObj, newAtom, newAutosar));

		// Events come after all runnables because each event's startOnEvent and, for some event
		// kinds, its event source are resolved by dictionary lookup of elements the runnable loop
		// registered.
		for(RTEEvent evt : obj.getEvents())
			ecuExtract(evt, newObj, newAtom, newAutosar);

		// Wait points are copied in this second pass, after the events, since each wait point's
		// triggers are the copied events.
		for(int j=0;j<obj.getRunnables().size();j++)
			ecuExtractCompletion(obj.getRunnables().get(j), newRunnables.get(j), newAtom, newAutosar);

		// NVRAM mappings come after per-instance memories and calibration prototypes; their mirror
		// and default blocks resolve to those copies, and a default block not yet listed on the
		// behavior is added to it.
		for(NVRAMMapping nvrm : obj.getNVRAMMappings())
			ecuExtract(nvrm, newObj, newAtom, newAutosar);

		// Port API options are copied last; each resolves its port and the types of its argument
		// values through extraction.
		for(PortAPIOption pao : obj.getPortAPIOptions())
			ecuExtract(pao, newObj, newAtom, newAutosar);

		return newObj;
	}

	/**
	 * Copies one runnable into newIB with its data access and call points, variable references,
	 * exclusive area entries and calibration accesses. Expects the behavior's exclusive areas and
	 * calibration prototypes to be in the dictionary already, as the InternalBehavior overload
	 * arranges; wait points are left to ecuExtractCompletion.
	 */
	public RunnableEntity ecuExtract(RunnableEntity obj, InternalBehavior newIB, AtomicSoftwareComponentType newAtom, AUTOSAR newAutosar){
		Object dicObj = dictionary.get(obj);
		if(dicObj != null)
			return  (RunnableEntity) dicObj;

		RunnableEntity newObj = (RunnableEntity) copier.copyWithAttributesOnly(obj);
		ecuExtractIdentifiableRoles(obj,newObj);

		newIB.getRunnables().add(newObj);
		// Registered before the points are copied, so later lookups of this runnable, such as an
		// event's startOnEvent, resolve to this copy.
		dictionary.put(obj, newObj);

		// Each point overload appends its copy to newObj itself, so the return values are not
		// needed here.
		for(DataReadAccess dra : obj.getDataReadAccess())
			ecuExtract(dra, newObj, newAtom, newAutosar);
		for(DataWriteAccess dwa : obj.getDataWriteAccess())
			ecuExtract(dwa, newObj, newAtom, newAutosar);
		for(DataReceivePoint drp : obj.getDataReceivePoints())
			ecuExtract(drp, newObj, newAtom, newAutosar);
		for(DataSendPoint dsp : obj.getDataSendPoints())
			ecuExtract(dsp, newObj, newAtom, newAutosar);
		for(ServerCallPoint scp : obj.getServerCallPoints())
			ecuExtract(scp, newObj, newAtom, newAutosar);
		for(ModeSwitchPoint msp : obj.getModeSwitchPoints())
			ecuExtract(msp, newObj, newAtom, newAutosar);

		// Written and read variables reuse the copies made by the behavior's variable loop, since
		// extraction returns the dictionary entry when one exists; a variable not yet copied is
		// added to newIB by this call.
		for(InterRunnableVariable irv : obj.getWrittenVariables())
			newObj.getWrittenVariables().add(ecuExtract(irv, newIB, newAutosar));

		for(InterRunnableVariable irv : obj.getReadVariables())
			newObj.getReadVariables().add(ecuExtract(irv, newIB, newAutosar));

		for(RunnableEntityRunsInExclusiveArea ex : obj.getInsideExclusiveAreas())
		{
			// EcoreUtil.copy leaves references to objects outside the copied element aimed at the
			// source model, so the exclusive area is re-pointed at its copy from the dictionary
			// right after copying.
			RunnableEntityRunsInExclusiveArea newEA= EcoreUtil.copy(ex);
			newEA.setExclusiveArea((ExclusiveArea) dictionary.get(ex.getExclusiveArea()));
			dictionary.put(ex,newEA);
			newObj.getInsideExclusiveAreas().add(newEA);
		}

		for(RunnableEntityCanEnterExclusiveArea ex : obj.getUsesExclusiveAreas())
		{
			RunnableEntityCanEnterExclusiveArea newEA= EcoreUtil.copy(ex);
			newEA.setExclusiveArea((ExclusiveArea) dictionary.get(ex.getExclusiveArea()));
			// Registering the can-enter entry lets an implementation's execution times re-point
			// their exclusive area section to this copy.
			dictionary.put(ex,newEA);
			newObj.getUsesExclusiveAreas().add(newEA);
		}

		// Calibration accesses are deep-copied as they stand, not looked up, unlike the two
		// prototype lists after them.
		for(CalprmAccess cep : obj.getCalprmAccess())
			newObj.getCalprmAccess().add( EcoreUtil.copy(cep) );

		// Both lists hold prototypes copied by the behavior's calibration loops; each entry is
		// whatever the dictionary holds for the source prototype.
		for(CalprmElementPrototype cep : obj.getPerInstanceCalprmAccess())
			newObj.getPerInstanceCalprmAccess().add((CalprmElementPrototype) dictionary.get(cep));

		for(CalprmElementPrototype cep : obj.getSharedCalprmAccess())
			newObj.getSharedCalprmAccess().add((CalprmElementPrototype) dictionary.get(cep));

		return newObj;
	}

	/**
	 * Second pass for one runnable, run once the behavior's events exist; each wait point is
	 * copied into newObj and its triggers resolve to the already copied events.
	 */
	public void ecuExtractCompletion(RunnableEntity obj, RunnableEntity newObj, AtomicSoftwareComponentType newAtom, AUTOSAR newAutosar){
		for(WaitPoint wp : obj.getWaitPoints())
			ecuExtract(wp,newObj, newAtom, newAutosar);
	}

	/**
	 * Copies a data read access into newRunnable. The copy is added to the runnable before its
	 * data element is checked, so an access with a missing data element or port still appears in
	 * the copy, only without a data element reference.
	 */
	public DataReadAccess ecuExtract(DataReadAccess obj, RunnableEntity newRunnable, AtomicSoftwareComponentType newAtom, AUTOSAR newAutosar) {
		Object dicObj = dictionary.get(obj);
		if(dicObj != null)
			return  (DataReadAccess) dicObj;
		DataReadAccess newObj = (DataReadAccess) copier.copyWithAttributesOnly(obj);
		ecuExtractIdentifiableRoles(obj,newObj);

		newRunnable.getDataReadAccess().add(newObj);

		if(!isValidRef(obj.getDataElement()))
			EcuExtractErrorHandler.callPointNoDataElementPrototype(obj, "DataReadAccess", newRunnable);
		else{
			// The required port is extracted for newAtom; only a valid result lets the instance
			// reference be built.
			RPortPrototype port = ecuExtract(obj.getDataElement().getRPortPrototype(), newAtom, newAutosar);
			if(isValidRef(port)){
				// A fresh instance reference is built rather than copied, so that both of its
				// targets point into the new model: the data element prototype through the
				// dictionary and the port from the line above.
				DataReadAccessDataElement dataReadAccessDataElement =  Autosar21Factory.eINSTANCE.createDataReadAccessDataElement();
				newObj.setDataElement(dataReadAccessDataElement);
				dataReadAccessDataElement.setDataElementPrototype((DataElementPrototype) dictionary.get(obj.getDataElement().getDataElementPrototype()));
				dataReadAccessDataElement.setRPortPrototype(port);

			}
			else
				EcuExtractErrorHandler.callPointNoPortPrototype(obj, "DataReadAccess", newRunnable);
		}
		dictionary.put(obj, newObj);

		return newObj;
	}

	/**
	 * Same steps as the read access on the provided side: the port comes from the data element's
	 * provided port and the new instance reference is a write-access one.
	 */
	public DataWriteAccess ecuExtract(DataWriteAccess obj, RunnableEntity newRunnable, AtomicSoftwareComponentType newAtom, AUTOSAR newAutosar) {
		Object dicObj = dictionary.get(obj);
		if(dicObj != null)
			return  (DataWriteAccess) dicObj;
		DataWriteAccess newObj = (DataWriteAccess) copier.copyWithAttributesOnly(obj);
		ecuExtractIdentifiableRoles(obj,newObj);

		newRunnable.getDataWriteAccess().add(newObj);

		if(!isValidRef(obj.getDataElement()))
			EcuExtractErrorHandler.callPointNoDataElementPrototype(obj, "DataWriteAccess", newRunnable);
		else{
			PPortPrototype port = obj.getDataElement().getPPortPrototype();
			PPortPrototype newPort = ecuExtract(port, newAtom, newAutosar);
			if(isValidRef(newPort)){
				DataWriteAccessDataElement dataWriteAccessDataElement = Autosar21Factory.eINSTANCE.createDataWriteAccessDataElement();
				newObj.setDataElement(dataWriteAccessDataElement);
				dataWriteAccessDataElement.setDataElementPrototype((DataElementPrototype) dictionary.get(obj.getDataElement().getDataElementPrototype()));
				dataWriteAccessDataElement.setPPortPrototype(newPort);
			}
			else
				EcuExtractErrorHandler.callPointNoPortPrototype(obj, "DataWriteAccess", newRunnable);
		}
		dictionary.put(obj, newObj);
		return newObj;
	}

	/**
	 * Copies a data receive point like a read access, then also extracts the modes carried by the
	 * port's sender-receiver interface.
	 */
	public DataReceivePoint ecuExtract(DataReceivePoint obj, RunnableEntity newRunnable, AtomicSoftwareComponentType newAtom, AUTOSAR newAutosar){
		Object dicObj = dictionary.get(obj);
		if(dicObj != null)
			return  (DataReceivePoint) dicObj;
		DataReceivePoint newObj = (DataReceivePoint) copier.copyWithAttributesOnly(obj);
		ecuExtractIdentifiableRoles(obj,newObj);

		newRunnable.getDataReceivePoints().add(newObj);

		if(!isValidRef(obj.getDataElement()))
			EcuExtractErrorHandler.callPointNoDataElementPrototype(obj, "DataReceivePoint", newRunnable);
		else{
			RPortPrototype port = obj.getDataElement().getRPortPrototype();
			RPortPrototype newPort = ecuExtract(port, newAtom, newAutosar);
			if(isValidRef(newPort)){
				DataReceivePointDataElement dataReceivePointDataElement = Autosar21Factory.eINSTANCE.createDataReceivePointDataElement();
				newObj.setDataElement(dataReceivePointDataElement);
				dataReceivePointDataElement.setDataElementPrototype((DataElementPrototype) dictionary.get(obj.getDataElement().getDataElementPrototype()));
				dataReceivePointDataElement.setRPortPrototype(newPort);

				// Both the source and the extracted required interfaces have to be sender-receiver
				// interfaces for their modes to be copied; otherwise invalidClass reports the
				// source interface's class name, while the data element reference set just above
				// stays in place.
				if((port.getRequiredInterface() instanceof SenderReceiverInterface) 
						&& (newPort.getRequiredInterface() instanceof SenderReceiverInterface) )
					ecuExtractModes((SenderReceiverInterface) port.getRequiredInterface(),
							(SenderReceiverInterface) newPort.getRequiredInterface(), newAutosar);
				else
					EcuExtractErrorHandler.invalidClass(obj, "related port should reference a SenderReceiverInterface instead of " + port.getRequiredInterface().getClass().getSimpleName());
			}
			else
				EcuExtractErrorHandler.callPointNoPortPrototype(obj, "DataReceivePoint", newRunnable);
		}
		dictionary.put(obj, newObj);
		return newObj;
	}

	/**
	 * Copies a data send point like a write access, then extracts the modes of the provided
	 * sender-receiver interface of the source port into that of the extracted port.
	 */
	public DataSendPoint ecuExtract(DataSendPoint obj, RunnableEntity newRunnable, AtomicSoftwareComponentType newAtom, AUTOSAR newAutosar){
		Object dicObj = dictionary.get(obj);
		if(dicObj != null)
			return  (DataSendPoint) dicObj;
		DataSendPoint newObj = (DataSendPoint) copier.copyWithAttributesOnly(obj);
		ecuExtractIdentifiableRoles(obj,newObj);

		newRunnable.getDataSendPoints().add(newObj);

		if(!isValidRef(obj.getDataElement()))
			EcuExtractErrorHandler.callPointNoDataElementPrototype(obj, "DataSendPoint", newRunnable);
		else{
			PPortPrototype port = obj.getDataElement().getPPortPrototype();
			PPortPrototype newPort = ecuExtract(port, newAtom, newAutosar);
			if(isValidRef(newPort)){
				DataSendPointDataElement dataSendPointDataElement = Autosar21Factory.eINSTANCE.createDataSendPointDataElement();
				newObj.setDataElement(dataSendPointDataElement);
				dataSendPointDataElement.setDataElementPrototype((DataElementPrototype) dictionary.get(obj.getDataElement().getDataElementPrototype()));
				dataSendPointDataElement.setPPortPrototype(newPort);
				ecuExtractModes((SenderReceiverInterface) port.getProvidedInterface(), 
						(SenderReceiverInterface) newPort.getProvidedInterface(), newAutosar);
			}
			else
				EcuExtractErrorHandler.callPointNoPortPrototype(obj, "DataSendPoint", newRunnable);
		}
		dictionary.put(obj, newObj);
		return newObj;
	}

	/**
	 * Copies a server call point, rebuilding one operation reference per source operation. Each
	 * operation is checked on its own, so an invalid one is reported and left out while the others
	 * are kept. Example: three source operations where the second has no valid prototype give a
	 * copy with two operations and one error report.
	 */
	public ServerCallPoint ecuExtract(ServerCallPoint obj, RunnableEntity newRunnable, AtomicSoftwareComponentType newAtom, AUTOSAR newAutosar){
		Object dicObj = dictionary.get(obj);
		if(dicObj != null)
			return  (ServerCallPoint) dicObj;
		ServerCallPoint newObj = (ServerCallPoint) copier.copyWithAttributesOnly(obj);
		ecuExtractIdentifiableRoles(obj,newObj);

		newRunnable.getServerCallPoints().add(newObj);


		for(ServerCallPointOperation scpo : obj.getOperations()) {
			if(!isValidRef(scpo.getOperationPrototype()))
				EcuExtractErrorHandler.callPointNoOperationPrototype(obj, "ServerCallPoint", newRunnable);
			else{
				RPortPrototype port = ecuExtract(scpo.getRPortPrototype(), newAtom, newAutosar);
				if(isValidRef(port)){

					// The operation prototype is taken from the dictionary, so it has to be copied
					// beforehand; the port comes from extraction.
					OperationPrototype newOp = (OperationPrototype) dictionary.get(scpo.getOperationPrototype());
					ServerCallPointOperation serverCallPointOperation = Autosar21Factory.eINSTANCE.createServerCallPointOperation();
					newObj.getOperations().add(serverCallPointOperation);
					serverCallPointOperation.setOperationPrototype(newOp);
					serverCallPointOperation.setRPortPrototype(port);
				}
				else
					EcuExtractErrorHandler.callPointNoPortPrototype(obj, "ServerCallPoint", newRunnable);
			}
		}
		dictionary.put(obj, newObj);
		return newObj;
	}

	/**
	 * Copies a wait point into newRunnable, taking each trigger from event extraction. Called from
	 * the completion pass, when the behavior's events are already in the dictionary and extracting
	 * a trigger returns that copy.
	 */
	public WaitPoint ecuExtract(WaitPoint obj, RunnableEntity newRunnable, AtomicSoftwareComponentType newAtom, AUTOSAR newAutosar){
		Object dicObj = dictionary.get(obj);
		if(dicObj != null) return (WaitPoint) dicObj;

		WaitPoint newObj = (WaitPoint) copier.copyWithAttributesOnly(obj);
		ecuExtractIdentifiableRoles(obj,newObj);

		newRunnable.getWaitPoints().add(newObj);

		// Invalid triggers are reported and dropped; valid ones keep their source order.
		for(RTEEvent evt : obj.getTriggers()){
			if(!isValidRef(evt))
				EcuExtractErrorHandler.waitPointNoRTEEvent(obj, newRunnable);
			else{
				// For an event already copied, extraction returns the dictionary copy and the
				// behavior argument taken from the copied runnable goes unused.
				RTEEvent event = this.ecuExtract(evt, newRunnable.getInternalBehavior(), newAtom, newAutosar);
				newObj.getTriggers().add(event);
			}
		}
		dictionary.put(obj, newObj);
		return newObj;
	}

	/**
	 * Copies a mode switch point; when the source has a mode group, a new group instance is made
	 * and its declaration group prototype and provided port are each set by extraction only when
	 * the source reference is valid.
	 */
	public ModeSwitchPoint ecuExtract(ModeSwitchPoint obj, RunnableEntity newRunnable, AtomicSoftwareComponentType newAtom, AUTOSAR newAutosar){
		Object dicObj = dictionary.get(obj);
		if( dicObj != null) return (ModeSwitchPoint) dicObj;

		ModeSwitchPoint newObj = (ModeSwitchPoint) copier.copyWithAttributesOnly(obj);
		ecuExtractIdentifiableRoles(obj,newObj);
		newRunnable.getModeSwitchPoints().add(newObj);

		if(obj.getModeGroup()!=null){
			// The mode group gets only its attributes here; its two references are set below from
			// copies in the new model.
			ModeSwitchPointModeGroup newMode =  (ModeSwitchPointModeGroup) copier.copyWithAttributesOnly(obj.getModeGroup());
			newObj.setModeGroup(newMode);

			if(isValidRef(obj.getModeGroup().getModeDeclarationGroupPrototype()))
				newObj.getModeGroup().setModeDeclarationGroupPrototype(
						ecuExtract(obj.getModeGroup().getModeDeclarationGroupPrototype(), newAutosar)
						);
			else
				NLS.bind( "ModeDeclarationGroup not referenced into the ModeSwitchPoint \"{0}\".", newObj.getShortName());

			if(isValidRef(obj.getModeGroup().getPPortPrototype()))
				newObj.getModeGroup().setPPortPrototype(
						ecuExtract(obj.getModeGroup().getPPortPrototype(), newAtom, newAutosar)
						);
			else
				NLS.bind( "PPortPrototype not referenced into the ModeSwitchPoint \"{0}\".",newObj.getShortName());
		}
		dictionary.put(obj, newObj);
		return newObj;
	}

	/**
	 * Copies a mode declaration group prototype together with its sender-receiver interface and
	 * its type, both by extraction; returns the registered copy if one exists.
	 */
	public ModeDeclarationGroupPrototype ecuExtract(ModeDeclarationGroupPrototype obj,AUTOSAR newAutosar) {
		Object dicObj = dictionary.get(obj);
		if(dicObj != null)
			return (ModeDeclarationGroupPrototype) dicObj;

		ModeDeclarationGroupPrototype newObj = (ModeDeclarationGroupPrototype) copier.copyWithAttributesOnly(obj);
		ecuExtractIdentifiableRoles(obj,newObj);
		newObj.setSenderReceiverInterface((SenderReceiverInterface) ecuExtract(obj.getSenderReceiverInterface(), newAutosar));
		newObj.setType(ecuExtract(obj.getType(), newAutosar));
		dictionary.put(obj, newObj);
		return newObj;
	}

	/**
	 * Copies any RTE event into newIB, then runs the completion overload matching its runtime
	 * class. The checks are separate ifs, so an event that is an instance of several listed
	 * classes gets each matching completion in turn. The copy is registered only after completion
	 * has run.
	 */
	public RTEEvent ecuExtract(RTEEvent obj, InternalBehavior newIB, AtomicSoftwareComponentType newAtom, AUTOSAR newAutosar){
		Object dicObj = dictionary.get(obj);
		if(dicObj != null) return  (RTEEvent) dicObj;
		RTEEvent newObj = (RTEEvent) copier.copyWithAttributesOnly(obj);
		ecuExtractIdentifiableRoles(obj, newObj);
		// Added to the behavior before completion, so the event is listed even when completion
		// reports missing references.
		newIB.getEvents().add(newObj);
		if(obj instanceof TimingEvent)
			ecuExtractCompletion((TimingEvent)obj, (TimingEvent)newObj, newIB, newAtom, newAutosar);

		if(obj instanceof AsynchronousServerCallReturnsEvent)
			ecuExtractCompletion((AsynchronousServerCallReturnsEvent)obj, (AsynchronousServerCallReturnsEvent)newObj, newIB, newAtom, newAutosar);

		if(obj instanceof DataSendCompletedEvent)
			ecuExtractCompletion((DataSendCompletedEvent)obj, (DataSendCompletedEvent)newObj, newIB, newAtom, newAutosar);

		if(obj instanceof DataReceivedEvent)
			ecuExtractCompletion((DataReceivedEvent)obj, (DataReceivedEvent)newObj, newIB, newAtom, newAutosar);

		if(obj instanceof DataReceiveErrorEvent)
			ecuExtractCompletion((DataReceiveErrorEvent)obj, (DataReceiveErrorEvent)newObj, newIB, newAtom, newAutosar);

		if(obj instanceof OperationInvokedEvent)
			ecuExtractCompletion((OperationInvokedEvent)obj, (OperationInvokedEvent)newObj, newIB, newAtom, newAutosar);

		if(obj instanceof ModeSwitchEvent)
			ecuExtractCompletion((ModeSwitchEvent)obj, (ModeSwitchEvent)newObj, newIB, newAtom, newAutosar);
		if(obj instanceof ModeSwitchedAckEvent)
			ecuExtractCompletion((ModeSwitchedAckEvent)obj, (ModeSwitchedAckEvent)newObj, newIB, newAtom, newAutosar);

		dictionary.put(obj, newObj);
		return newObj;
	}

	/**
	 * Timing event: its mode dependency is extracted and its start runnable looked up. A valid
	 * runnable that is not in the dictionary sets startOnEvent to null without a report, so
	 * runnables have to be extracted first.
	 */
	public void ecuExtractCompletion(TimingEvent obj, TimingEvent newObj, InternalBehavior newIB, AtomicSoftwareComponentType newAtom, AUTOSAR newAutosar){
		// The new event is passed to the dependency overload, which uses it in its error reports.
		if(obj.getModeDependency()!=null)
			newObj.setModeDependency(ecuExtract(obj.getModeDependency(), newObj, newAtom, newAutosar));
		if(!isValidRef(obj.getStartOnEvent()))
			EcuExtractErrorHandler.RTEEventNoRunnable(obj, "TimingEvent", newIB);
		else{
			newObj.setStartOnEvent((RunnableEntity) dictionary.get(obj.getStartOnEvent()));
		}
	}

	/**
	 * Async server call returns event: like the timing event, plus the event source, taken from
	 * the dictionary as the copied asynchronous server call point; that copy exists only if the
	 * runnable owning the point was extracted first.
	 */
	public void ecuExtractCompletion(AsynchronousServerCallReturnsEvent obj, AsynchronousServerCallReturnsEvent newObj, InternalBehavior newIB, AtomicSoftwareComponentType newAtom, AUTOSAR newAutosar){
		if(obj.getModeDependency()!=null)
			newObj.setModeDependency(ecuExtract(obj.getModeDependency(), newObj, newAtom, newAutosar));
		if(!isValidRef(obj.getStartOnEvent()))
			EcuExtractErrorHandler.RTEEventNoRunnable(obj, "AsynchronousServerCallReturnsEvent", newIB);
		else{
			newObj.setStartOnEvent((RunnableEntity) dictionary.get(obj.getStartOnEvent()));
		}
		if(!isValidRef(obj.getEventSource()))
			EcuExtractErrorHandler.RTEEventMissingReference(obj, "AsynchronousServerCallReturnsEvent", newIB, "AsynchronousServerCallPoint");
		else{
			newObj.setEventSource((AsynchronousServerCallPoint) dictionary.get(obj.getEventSource()));
		}

	}

	/**
	 * Data send completed event: start runnable plus the copied data send point as source, both
	 * looked up in the dictionary filled by the runnable loop.
	 */
	public void ecuExtractCompletion(DataSendCompletedEvent obj, DataSendCompletedEvent newObj, InternalBehavior newIB, AtomicSoftwareComponentType newAtom, AUTOSAR newAutosar){
		if(obj.getModeDependency()!=null)
			newObj.setModeDependency(ecuExtract(obj.getModeDependency(), newObj, newAtom, newAutosar));
		if(!isValidRef(obj.getStartOnEvent()))
			EcuExtractErrorHandler.RTEEventNoRunnable(obj, "DataSendCompletedEvent", newIB);
		else{
			newObj.setStartOnEvent((RunnableEntity) dictionary.get(obj.getStartOnEvent()));
		}

		if(!isValidRef(obj.getEventSource()))
			EcuExtractErrorHandler.RTEEventMissingReference(obj, "DataSendCompletedEvent", newIB, "DataSendPoint");
		else{
			newObj.setEventSource((DataSendPoint) dictionary.get(obj.getEventSource()));
		}

	}

	/**
	 * Data receive error event: besides the start runnable, a new data instance reference is built
	 * from the extracted required port and the dictionary copy of the data element prototype.
	 */
	public void ecuExtractCompletion(DataReceiveErrorEvent obj, DataReceiveErrorEvent newObj, InternalBehavior newIB, AtomicSoftwareComponentType newAtom, AUTOSAR newAutosar){
		if(obj.getModeDependency()!=null)
			newObj.setModeDependency(ecuExtract(obj.getModeDependency(), newObj, newAtom, newAutosar));
		if(!isValidRef(obj.getStartOnEvent()))
			EcuExtractErrorHandler.RTEEventNoRunnable(obj, "DataReceiveErrorEvent", newIB);
		else{
			newObj.setStartOnEvent((RunnableEntity) dictionary.get(obj.getStartOnEvent()));
		}

		// A missing data reference and an invalid data element prototype are reported the same
		// way, naming DataElementPrototype; only when both pass is the port extracted.
		if(obj.getData() == null || !isValidRef(obj.getData().getDataElementPrototype()))
			EcuExtractErrorHandler.RTEEventMissingReference(obj, "DataReceiveErrorEvent", newIB, "DataElementPrototype");
		else{
			RPortPrototype port = ecuExtract(obj.getData().getRPortPrototype(), newAtom, newAutosar);
			if(!isValidRef(port))
				EcuExtractErrorHandler.RTEEventMissingReference(obj, "DataReceiveErrorEvent", newIB, "RPortPrototype");
			else{
				DataReceiveErrorEventData dataReceiveErrorEventData =  Autosar21Factory.eINSTANCE.createDataReceiveErrorEventData();
				newObj.setData(dataReceiveErrorEventData);
				dataReceiveErrorEventData.setDataElementPrototype((DataElementPrototype) dictionary.get(obj.getData().getDataElementPrototype()));
				dataReceiveErrorEventData.setRPortPrototype(port);
			}
		}

	}

	/**
	 * Data received event: as the receive error event, except that only the data reference itself
	 * is validated before the port is extracted.
	 */
	public void ecuExtractCompletion(DataReceivedEvent obj, DataReceivedEvent newObj, InternalBehavior newIB, AtomicSoftwareComponentType newAtom, AUTOSAR newAutosar){
		if(obj.getModeDependency()!=null)
			newObj.setModeDependency(ecuExtract(obj.getModeDependency(), newObj, newAtom, newAutosar));
		if(!isValidRef(obj.getStartOnEvent()))
			EcuExtractErrorHandler.RTEEventNoRunnable(obj, "DataReceivedEvent", newIB);
		else{
			newObj.setStartOnEvent((RunnableEntity) dictionary.get(obj.getStartOnEvent()));
		}

		if(!isValidRef(obj.getData()))
			EcuExtractErrorHandler.RTEEventMissingReference(obj, "DataReceivedEvent", newIB, "DataElementPrototype");
		else{
			RPortPrototype port = ecuExtract(obj.getData().getRPortPrototype(), newAtom, newAutosar);
			if(!isValidRef(port))
				EcuExtractErrorHandler.RTEEventMissingReference(obj, "DataReceivedEvent", newIB, "RPortPrototype");
			else{
				DataReceivedEventData dataReceivedEventData =  Autosar21Factory.eINSTANCE.createDataReceivedEventData();
				newObj.setData(dataReceivedEventData);
				dataReceivedEventData.setDataElementPrototype((DataElementPrototype) dictionary.get(obj.getData().getDataElementPrototype()));
				dataReceivedEventData.setRPortPrototype(port);
			}
		}

	}

	/**
	 * Operation invoked event: a new operation instance reference joins the extracted provided
	 * port with the dictionary copy of the operation prototype; a missing operation or port is
	 * reported and leaves it unset.
	 */
	public void ecuExtractCompletion(OperationInvokedEvent obj, OperationInvokedEvent newObj, InternalBehavior newIB, AtomicSoftwareComponentType newAtom, AUTOSAR newAutosar){
		if(obj.getModeDependency()!=null)
			newObj.setModeDependency(ecuExtract(obj.getModeDependency(), newObj, newAtom, newAutosar));

		if(!isValidRef(obj.getStartOnEvent()))
			EcuExtractErrorHandler.RTEEventNoRunnable(obj, "OperationInvokedEvent", newIB);
		else{
			newObj.setStartOnEvent((RunnableEntity) dictionary.get(obj.getStartOnEvent()));
		}

		if(!isValidRef(obj.getOperation()))
			EcuExtractErrorHandler.RTEEventMissingReference(obj, "OperationInvokedEvent", newIB, "OperationPrototype");
		else{
			PPortPrototype port = ecuExtract(obj.getOperation().getPPortPrototype(), newAtom, newAutosar);
			if(!isValidRef(port))
				EcuExtractErrorHandler.RTEEventMissingReference(obj, "OperationInvokedEvent", newIB, "PPortPrototype");
			else{
				OperationInvokedEventOperation operationInvokedEventOperation =  Autosar21Factory.eINSTANCE.createOperationInvokedEventOperation();
				newObj.setOperation(operationInvokedEventOperation);
				operationInvokedEventOperation.setOperationPrototype((OperationPrototype) dictionary.get(obj.getOperation().getOperationPrototype()));
				operationInvokedEventOperation.setPPortPrototype(port);
			}
		}

	}

	/**
	 * Mode switch event: extracts the mode declaration with its group, then builds a new mode
	 * instance reference whose port and group prototype are each set only when valid, with a
	 * report for each one that is not.
	 */
	public void ecuExtractCompletion(ModeSwitchEvent obj, ModeSwitchEvent newObj, InternalBehavior newIB, AtomicSoftwareComponentType newAtom, AUTOSAR newAutosar){
		if(obj.getModeDependency()!=null)
			newObj.setModeDependency(ecuExtract(obj.getModeDependency(), newObj, newAtom, newAutosar));

		if(!isValidRef(obj.getStartOnEvent()))
			EcuExtractErrorHandler.RTEEventNoRunnable(obj, "ModeSwitchEvent", newIB);
		else{
			newObj.setStartOnEvent((RunnableEntity) dictionary.get(obj.getStartOnEvent()));
		}

		// md stays null when the event has no mode or the mode has no declaration; both cases fall
		// to the single report at the end.
		ModeDeclaration md = null;
		if ( obj.getMode()!=null && obj.getMode().getModeDeclaration()!=null) {
			md = obj.getMode().getModeDeclaration();
		}
		if ( md!=null && isValidRef(md) ){				
			// The group is extracted first so that the declaration can be copied into it.
			ModeDeclarationGroup newmdg = ecuExtract(md.getModeDeclarationGroupForModeDeclarations(), newAutosar);
			ModeDeclaration newmd = ecuExtract(md, newmdg);

			ModeSwitchEventMode modeSwitchEventMode = Autosar21Factory.eINSTANCE.createModeSwitchEventMode();
			newObj.setMode(modeSwitchEventMode);
			modeSwitchEventMode.setModeDeclaration(newmd);

			RPortPrototype port = obj.getMode().getRPortPrototype(); 
			if ( !isValidRef(port) ){
				EcuExtractErrorHandler.RTEEventMissingReference(obj, "ModeSwitchEvent", newIB, "RPortPrototype");
			} else {
				RPortPrototype newPort = ecuExtract(port, newAtom, newAutosar);
				modeSwitchEventMode.setRPortPrototype(newPort);
			}

			ModeDeclarationGroupPrototype mdgp = obj.getMode().getModeDeclarationGroupPrototype();
			if ( !isValidRef(mdgp) ){
				EcuExtractErrorHandler.RTEEventMissingReference(obj, "ModeSwitchEvent", newIB, "ModeDeclarationGroupPrototype");
			}else{
				// The interface is extracted first and handed, with the prototype, to the
				// three-argument prototype overload.
				SenderReceiverInterface newSRI = (SenderReceiverInterface) ecuExtract(mdgp.getSenderReceiverInterface(), newAutosar);
				ModeDeclarationGroupPrototype newmdgp = ecuExtract(mdgp, newSRI, newAutosar);
				modeSwitchEventMode.setModeDeclarationGroupPrototype(newmdgp);
			}
		} else {
			EcuExtractErrorHandler.RTEEventMissingReference(obj, "ModeSwitchEvent", newIB, "ModeDeclaration");
		}
	}

	/**
	 * Mode switched acknowledge event: start runnable as for the other events, plus the source
	 * mode switch point, extracted into the copy of the runnable that owns it.
	 */
	public void ecuExtractCompletion(ModeSwitchedAckEvent obj, ModeSwitchedAckEvent newObj, InternalBehavior newIB, AtomicSoftwareComponentType newAtom, AUTOSAR newAutosar){
		if(obj.getModeDependency()!=null)
			newObj.setModeDependency(ecuExtract(obj.getModeDependency(), newObj, newAtom, newAutosar));

		if(!isValidRef(obj.getStartOnEvent()))
			EcuExtractErrorHandler.RTEEventNoRunnable(obj, "ModeSwitchedAckEvent", newIB);
		else{
			newObj.setStartOnEvent((RunnableEntity) dictionary.get(obj.getStartOnEvent()));
		}


		ModeSwitchPoint msp = obj.getEventSource();
		if ( msp!=null && isValidRef(msp) ){				
			// The owning runnable's copy comes from the dictionary; since runnables were extracted
			// before events, the mode switch point is usually already copied and extraction
			// returns that copy.
			newObj.setEventSource( ecuExtract(msp, (RunnableEntity) dictionary.get(msp.getRunnableEntity()), newAtom, newAutosar) );
		} else {
			EcuExtractErrorHandler.RTEEventMissingReference(obj, "ModeSwitchedAckEvent", newIB, "ModeSwitchPoint");
		}
	}

	/**
	 * Copies a mode disabling dependency for newEvt, registering it right after the attribute
	 * copy. Each dependent-on mode with a valid declaration becomes a new instance reference whose
	 * port and group prototype are set when valid and reported otherwise; an invalid declaration
	 * drops that entry.
	 */
	public ModeDisablingDependency ecuExtract(ModeDisablingDependency obj, RTEEvent newEvt, AtomicSoftwareComponentType newAtom, AUTOSAR newAutosar){
		Object dicObj = dictionary.get(obj);
		if(dicObj != null)
			return  (ModeDisablingDependency) dicObj;

		ModeDisablingDependency newObj = (ModeDisablingDependency) copier.copyWithAttributesOnly(obj);
		dictionary.put(obj, newObj);

		for(ModeDisablingDependencyDependentOnMode mdddom : obj.getDependentOnModes()){
			if(!isValidRef(mdddom.getModeDeclaration()))
				EcuExtractErrorHandler.modeDisablingDependencyMissingReference(obj, newEvt, "ModeDeclaration");
			else{
				// As for mode switch events, the declaration's group is extracted before the
				// declaration, which is copied into it.
				ModeDeclarationGroup newmdg = ecuExtract(mdddom.getModeDeclaration().getModeDeclarationGroupForModeDeclarations(), newAutosar);
				ModeDeclaration newmd = ecuExtract(mdddom.getModeDeclaration(), newmdg);
				ModeDisablingDependencyDependentOnMode modeDisablingDependencyDependentOnMode = Autosar21Factory.eINSTANCE.createModeDisablingDependencyDependentOnMode();
				newObj.getDependentOnModes().add(modeDisablingDependencyDependentOnMode);
				modeDisablingDependencyDependentOnMode.setModeDeclaration(newmd);

				RPortPrototype port = mdddom.getRPortPrototype(); 
				if ( !isValidRef(port) ){
					EcuExtractErrorHandler.modeDisablingDependencyMissingReference(obj, newEvt, "RPortPrototype");
				}else {
					RPortPrototype newPort = ecuExtract(port, newAtom, newAutosar);
					modeDisablingDependencyDependentOnMode.setRPortPrototype(newPort);
				}

				ModeDeclarationGroupPrototype mdgp = mdddom.getModeDeclarationGroupPrototype();
				if ( !isValidRef(mdgp) ){
					EcuExtractErrorHandler.modeDisablingDependencyMissingReference(obj, newEvt, "ModeDeclarationGroupPrototype");
				}else{
					SenderReceiverInterface newSRI = (SenderReceiverInterface) ecuExtract(mdgp.getSenderReceiverInterface(), newAutosar);
					ModeDeclarationGroupPrototype newmdgp = ecuExtract(mdgp, newSRI, newAutosar);
					modeDisablingDependencyDependentOnMode.setModeDeclarationGroupPrototype(newmdgp);
				}
			}

		}

		return newObj;
	}



	/**
	 * Copies an NVRAM mapping into newIB and resolves four references, each checked and reported
	 * on its own: notification port, NVRAM port, mirror block and default block.
	 */
	public NVRAMMapping ecuExtract(NVRAMMapping obj, InternalBehavior newIB, AtomicSoftwareComponentType newAtom, AUTOSAR newAutosar){
		Object dicObj = dictionary.get(obj);
		if(dicObj != null) return  (NVRAMMapping) dicObj;

		NVRAMMapping newObj = (NVRAMMapping) copier.copyWithAttributesOnly(obj);
		ecuExtractIdentifiableRoles(obj,newObj);

		newIB.getNVRAMMappings().add(newObj);
		// Registered before the references are resolved, so an invalid one still leaves the
		// mapping copied and findable.
		dictionary.put(obj, newObj);
		if(!isValidRef(obj.getNVRAMNotification()))
			EcuExtractErrorHandler.NVRAMMappingMissingReference(obj, newIB, "PPortPrototype");
		else{
			newObj.setNVRAMNotification(ecuExtract(obj.getNVRAMNotification(),newAtom, newAutosar));
		}

		if(!isValidRef(obj.getNVRAMPort()))
			EcuExtractErrorHandler.NVRAMMappingMissingReference(obj, newIB, "RPortPrototype");
		else{
			newObj.setNVRAMPort(ecuExtract(obj.getNVRAMPort(), newAtom, newAutosar));
		}

		if(!isValidRef(obj.getMirrorBlock()))
			EcuExtractErrorHandler.NVRAMMappingMissingReference(obj, newIB, "PerInstanceMemory");
		else{
			// The mirror block is a per-instance memory; extraction returns the copy made by the
			// behavior's memory loop when there is one, else adds a new one to newIB.
			newObj.setMirrorBlock(ecuExtract(obj.getMirrorBlock(), newIB, newAutosar));
		}

		if(!isValidRef(obj.getDefaultBlock()))
			EcuExtractErrorHandler.NVRAMMappingMissingReference(obj, newIB, "CalprmElementPrototype");
		else{
			CalprmElementPrototype newCalprmEP = ecuExtract(obj.getDefaultBlock(), newAutosar);
			// The default block may already be in the per-instance list from the behavior's
			// calibration loop, because extraction returns the same copy; the contains check keeps
			// it from being listed twice. Example: prototype P listed on the source behavior and
			// used as default block gives P' once in the list.
			if(!newIB.getPerInstanceCalprms().contains(newCalprmEP))
				newIB.getPerInstanceCalprms().add(newCalprmEP);
			newObj.setDefaultBlock(newCalprmEP);
		}

		return newObj;
	}

	/**
	 * Copies a per-instance memory into newIB; no references are resolved here, only its
	 * identifiable roles.
	 */
	public PerInstanceMemory ecuExtract(PerInstanceMemory obj, InternalBehavior newIB,AUTOSAR newAutosar){
		Object dicObj = dictionary.get(obj);
		if(dicObj != null) return  (PerInstanceMemory) dicObj;

		PerInstanceMemory newObj = (PerInstanceMemory) copier.copyWithAttributesOnly(obj);
		ecuExtractIdentifiableRoles(obj,newObj);

		newIB.getPerInstanceMemories().add(newObj);

		dictionary.put(obj, newObj);
		return newObj;
	}

	/**
	 * Copies an inter-runnable variable into newIB and resolves its type, initial value, data
	 * definition properties and measurable setting. An invalid type is always reported; an init
	 * value is optional but reported when set and invalid; the last two are copied only when
	 * present.
	 */
	public InterRunnableVariable ecuExtract(InterRunnableVariable obj, InternalBehavior newIB, AUTOSAR newAutosar){
		Object dicObj = dictionary.get(obj);
		if(dicObj != null) return  (InterRunnableVariable) dicObj;

		InterRunnableVariable newObj = (InterRunnableVariable) copier.copyWithAttributesOnly(obj);
		ecuExtractIdentifiableRoles(obj,newObj);

		newIB.getInterRunnableVariables().add(newObj);
		dictionary.put(obj, newObj);

		if(!isValidRef(obj.getType())){
			EcuExtractErrorHandler.interRunnableVariableMissingType(obj);
		}else{
			newObj.setType(ecuExtract(obj.getType(),newAutosar));
		}

		if(obj.getInitValue()!=null){
			if(!isValidRef(obj.getInitValue()))
				EcuExtractErrorHandler.interRunnableVariableMissingInitValue(obj);
			else{
				newObj.setInitValue(ecuExtract(obj.getInitValue(),newAutosar));
			}
		}

		if(obj.getSwDataDefProps()!=null){
			newObj.setSwDataDefProps(ecuExtract(obj.getSwDataDefProps(), newAutosar));
		}
		
		// Measurable is deep-copied as it stands rather than extracted.
		if(obj.getMeasurable()!=null)
			newObj.setMeasurable(EcoreUtil.copy( obj.getMeasurable()));

		return newObj;
	}

	/**
	 * Copies a port API option into newIB with its argument values and its port.
	 */
	public PortAPIOption ecuExtract(PortAPIOption obj, InternalBehavior newIB, AtomicSoftwareComponentType newAtom, AUTOSAR newAutosar){
		Object dicObj = dictionary.get(obj);
		if(dicObj != null) return  (PortAPIOption) dicObj;


		PortAPIOption newObj = (PortAPIOption) copier.copyWithAttributesOnly(obj);
		newIB.getPortAPIOptions().add(newObj);
		dictionary.put(obj, newObj);

		// Each argument value is copied, and its type is re-pointed to the type extracted into
		// the new model. An invalid type is reported, but the value is still copied.
		for(PrimitiveSpecification ps: obj.getPortArgValues()){
			PrimitiveSpecification newPs = EcoreUtil.copy(ps);
			newObj.getPortArgValues().add(newPs);
			if(isValidRef(ps.getType())){
				newPs.setType(ecuExtract(ps.getType(), newAutosar));
			}else
				EcuExtractErrorHandler.invalidType(ps);
		}

		if(!isValidRef(obj.getPort())){
			EcuExtractErrorHandler.portAPIOptionMissingReference(obj, newIB,"port");
		}else{
			// The cast selects the port extraction overload that takes a ComponentType.
			newObj.setPort(ecuExtract(obj.getPort(), (ComponentType) newAtom, newAutosar));
		}
		return newObj;
	}

	/**
	 * Copies an implementation into newAutosar and ties it to newIB, narrowing its processors and
	 * resource consumption to the target ECU. Expects newIB to be extracted already, so that
	 * runnables and can-enter entries are in the dictionary.
	 */
	public Implementation ecuExtract(Implementation obj, InternalBehavior newIB, AtomicSoftwareComponentType newAtom, AUTOSAR newAutosar){
		Object dicObj = dictionary.get(obj);
		if(dicObj != null)
			return  (Implementation) dicObj;

		Implementation newObj = (Implementation) copier.copyWithAttributesOnly(obj);// New element - Attributes copied only
		ecuExtractIdentifiableRoles(obj,newObj);

		ARPackage targetPackage = getMirrorPackageIn(newAutosar, obj);
		targetPackage.getElements().add(newObj);

		newObj.setBehavior(newIB);
		dictionary.put(obj, newObj);

		//Get Processing Units in ECU target
		List<ProcessingUnit> newProcs = new ArrayList<ProcessingUnit>();
		// Candidate processors are the processing units contained directly in targetECU.
		for(HWElement hwelt : targetECU.getContainedElements())
			if(hwelt instanceof ProcessingUnit)
				newProcs.add((ProcessingUnit)hwelt);

		// Processors are matched by UUID rather than by object; a source processor with no
		// matching unit in targetECU is dropped.
		for(ProcessingUnit pu : obj.getProcessors())
			for(ProcessingUnit newpu : newProcs)
				if(pu.getUuid().equals(newpu.getUuid()))
					newObj.getProcessors().add(newpu);

		// Resource Consumption
		if(obj.getResourceConsumption()!=null ){
			// The resource consumption is deep-copied and then filtered in place; its ECU and
			// runnable references still aim at the source model until re-pointed below.
			newObj.setResourceConsumption(EcoreUtil.copy(obj.getResourceConsumption()));
			//Heap Usages
			ArrayList<HeapUsage> heapUsagesCopy = new ArrayList<HeapUsage>(newObj.getResourceConsumption().getHeapUsages());
			// Iterating over a snapshot lets entries be removed from the live list without a
			// ConcurrentModificationException. Heap usages bound to sourceECU move to targetECU;
			// all others are removed.
			for(HeapUsage heapUsage : heapUsagesCopy ){
				if(heapUsage.getEcu() == sourceECU)
					heapUsage.setEcu(targetECU);
				else
					newObj.getResourceConsumption().getHeapUsages().remove(heapUsage);
			}
			//Execution Times
			ArrayList<ExecutionTime> executionTimesCopy = new ArrayList<ExecutionTime>(newObj.getResourceConsumption().getExecutionTimes());
			// Execution times are never removed: one on sourceECU moves to targetECU, one on
			// another ECU keeps its entry with the ECU cleared, and one with no ECU entry is left
			// as is.
			for(ExecutionTime executionTime : executionTimesCopy ){
				if(executionTime.getEcu()!=null){
					if(executionTime.getEcu().getECU() == sourceECU)
						executionTime.getEcu().setECU(targetECU);
					else
						executionTime.getEcu().setECU(null);
				}
				// The runnable is re-pointed through extraction, which returns the copy made for
				// newIB; the instanceof also skips a null runnable.
				if( executionTime.getRunnable() instanceof RunnableEntity ){
					executionTime.setRunnable(ecuExtract( executionTime.getRunnable(), newIB, newAtom, newAutosar));
				}
				// The section is looked up among the can-enter entries registered by runnable
				// extraction; one that was not registered becomes null.
				if(executionTime.getExclusiveAreaSection()!=null)
					executionTime.setExclusiveAreaSection((RunnableEntityCanEnterExclusiveArea) dictionary.get(executionTime.getExclusiveAreaSection()));
			}
			//Stack Usages
			ArrayList<StackUsage> stackUsagesCopy = new ArrayList<StackUsage>(newObj.getResourceConsumption().getStackUsages());
			// Stack usages follow the heap rule, kept and moved only when on sourceECU, and only
			// kept ones get their runnable re-pointed.
			for(StackUsage stackUsage : stackUsagesCopy ){
				if(stackUsage.getEcu() == sourceECU){
					stackUsage.setEcu(targetECU);
					if( stackUsage.getRunnable() instanceof RunnableEntity )
						stackUsage.setRunnable( ecuExtract( stackUsage.getRunnable(), newIB, newAtom, newAutosar));
				}
				else
					newObj.getResourceConsumption().getStackUsages().remove(stackUsage);
			}
			//Per Instance Memory Sizes
			ArrayList<PerInstanceMemorySize> pimsCopy = new ArrayList<PerInstanceMemorySize>(newObj.getResourceConsumption().getPerInstanceMemorySizes());
			// Each per-instance memory size is re-pointed to the memory's copy in newIB,
			// extracting the memory when it is not yet copied.
			for(PerInstanceMemorySize pims : pimsCopy){
				pims.setPerInstanceMemory( ecuExtract(pims.getPerInstanceMemory(), newIB, newAutosar) );
			}
		}

		// Code
		if(obj.getCodeDescriptor() != null)
			newObj.setCodeDescriptor(EcoreUtil.copy(obj.getCodeDescriptor()));

		return newObj;
	}
}
