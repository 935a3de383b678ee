/*
 * Drives the property view of an MPU's two reference lists: protected memory-mapped hardware ports
 * and raised interrupts. Each list is shown as names and edited through pick-from-list dialogs.
 * Insert collects candidate memory ports from the MPU's processing unit, drops those already
 * referenced, and appends the ones the user picks. Raised interrupts can also be created on the
 * spot from a short-name and direction dialog. All edits go to the lists returned by the MPU's
 * getters.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.ecuresource.HWPort;
import autosar3x.ecuresource.memory.MemoryMappedHWPort;
import autosar3x.ecuresource.peripherals.CommunicationDirectionEnum;
import autosar3x.ecuresource.processingunit.InterruptProduceHWPort;
import autosar3x.ecuresource.processingunit.MPU;
import autosar3x.ecuresource.processingunit.ProcessingunitFactory;

import com.calveria.ab.common30.ui.properties.DialogUtils;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;

public class MPUController extends ARObjectController {

	/**
	 * Builds one reference name per protected port, in list order. The raised-interrupt list
	 * further down uses plain short names instead.
	 */
	public List<String> getProtectedMemoryHwports(MPU currentMPU) {
		List<String> result = new ArrayList<String>();
		for (MemoryMappedHWPort mmhwport : currentMPU.getProtectedMemoryHWPorts()) {
			result.add(IdentifiableUtil30.getRefName(mmhwport));
		}
		return result;
	}
	public void protectedMemoryHwportsInsertAction(MPU currentMPU) {
		List<MemoryMappedHWPort> portsRef = new ArrayList<MemoryMappedHWPort>();
		// The MPU must have a processing unit. The candidates are the memory-mapped ports found in
		// that unit's hardware element container.
		for (HWPort hw : ARPackageUtil.getAllElementsIn(currentMPU.getProcessingUnit().getHWElementContainer(), MemoryMappedHWPort.class)) {
			// Skipping ports that are already referenced keeps the dialog from offering, and so
			// from adding, duplicates.
			if (hw instanceof MemoryMappedHWPort && !currentMPU.getProtectedMemoryHWPorts().contains(hw)) {
				portsRef.add((MemoryMappedHWPort)hw);
			}
		} 
		// Only the ports the user picks from the filtered candidates are appended.
		portsRef = dialogUtil.inputfrommlist(portsRef, "Memory Mapped Hwports");
		currentMPU.getProtectedMemoryHWPorts().addAll(portsRef);
	}

	/**
	 * Offers the current protected ports and removes whichever ones the user picks.
	 */
	public void protectedMemoryHwportsRemoveAction(MPU currentMPU) {
		currentMPU.getProtectedMemoryHWPorts().removeAll(dialogUtil.inputfrommlist(currentMPU.getProtectedMemoryHWPorts(), "Memory Mapped Hwports"));
	}

	public void setChannelCount(MPU currentMPU, Integer value) {
		currentMPU.setChannelCount(value);
	}
	
	public List<java.lang.String> getGetRAISEDINTERRUPTSINTERRUPTPRODUCEHWPORT(MPU currentMPU) {
		List<java.lang.String> result = new ArrayList<java.lang.String>();
		for (autosar3x.ecuresource.processingunit.InterruptProduceHWPort interruptProduceHWPort : currentMPU.getRaisedInterrupts()) {
			result.add(interruptProduceHWPort.getShortName());
		}
		return result;
	}
	
	public void setGetRAISEDINTERRUPTSINTERRUPTPRODUCEHWPORT(MPU currentMPU, InterruptProduceHWPort currentInterruptProduceHWPort) {
		currentMPU.getRaisedInterrupts().add(currentInterruptProduceHWPort);
	}
	
	public void getRAISEDINTERRUPTSINTERRUPTPRODUCEHWPORTCreateInterruptProduceHWPortAction(MPU currentMPU) throws OperationCanceledException {
		InterruptProduceHWPort newInterruptProduceHWPort =  ProcessingunitFactory.eINSTANCE.createInterruptProduceHWPort();
		TextField fShortName = new TextField("short name", "", DialogUtils.getShortNameValidator());
		// The direction choice starts at the new port's default direction, lists every
		// CommunicationDirectionEnum literal, and labels each one through dialogUtil.
		ChoiceField<CommunicationDirectionEnum> fDirection = new ChoiceField<CommunicationDirectionEnum>("direction", newInterruptProduceHWPort.getDirection(), CommunicationDirectionEnum.VALUES) {
			@Override
			public String getText(CommunicationDirectionEnum h) {
				return dialogUtil.print(h);
			}
		};
		openDialog(CREATE_DLG, "Create Interrupt Produce HWPort", fShortName, fDirection);
		newInterruptProduceHWPort.setShortName(fShortName.getValue());
		newInterruptProduceHWPort.setDirection(fDirection.getValue());
		// Identifiers are computed once the name and direction are set, and before the port is
		// added to the MPU's raised interrupts.
		IdentifiableUtil30.computeIdentifiers(newInterruptProduceHWPort);
		currentMPU.getRaisedInterrupts().add(newInterruptProduceHWPort);
	}
	
	/**
	 * Offers the current raised interrupts and removes the ones the user picks.
	 */
	public void interruptProduceHWPortRemoveAction(
			MPU currentMPU) {
		currentMPU.getRaisedInterrupts().removeAll(dialogUtil.inputfrommlist(currentMPU.getRaisedInterrupts(), "Interrupt Produce HWPort"));
		
	}

}
