/*
 * Lists the ports of a processing unit and offers one action that creates an interrupt-producing
 * hardware port from a two-field dialog, then appends it to those ports and shows it in the view.
 */
package com.calveria.ab.aat30.ui.mainBrowser.ecu;

import autosar3x.ecuresource.peripherals.CommunicationDirectionEnum;
import autosar3x.ecuresource.processingunit.InterruptProduceHWPort;
import autosar3x.ecuresource.processingunit.ProcessingUnit;
import autosar3x.ecuresource.processingunit.ProcessingunitFactory;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class ProcessingUnitPortsCategory extends AbstractItem {

	public Collection<?> getChildren(Object processingUnitObject) {
		ProcessingUnit processingUnit = (ProcessingUnit) processingUnitObject;
		// Returns the same list that the create method below appends to, so new ports appear among
		// these children.
		return processingUnit.getPorts();
	}
	
	@Override
	public List<IAction> getActions(Object processingUnitObject) {
		return Arrays.asList(
			action("Create Interrupt Produce HWPort", "createInterruptProduceHWPort")
		);
	}
	
	public void createInterruptProduceHWPort(ProcessingUnit currentProcessingUnit) throws OperationCanceledException {
		InterruptProduceHWPort newInterruptProduceHWPort = ProcessingunitFactory.eINSTANCE.createInterruptProduceHWPort();
		// The short name field is seeded with the new port's initial short name and receives the
		// identifiables of the package holding the processing unit's HW element container.
		TextField fShortName = UiUtil.createShortNameTextField(newInterruptProduceHWPort.getShortName(), IdentifiableUtil30.getIdentifiables(currentProcessingUnit.getHWElementContainer().getARPackage()));

		ChoiceField<CommunicationDirectionEnum> fDirection = new ChoiceField<CommunicationDirectionEnum>("direction", newInterruptProduceHWPort.getDirection(), CommunicationDirectionEnum.VALUES) {
			public String getText(CommunicationDirectionEnum h) { return h.toString(); }
		} ;
		// Direction is required: the field is marked not optional, and it starts from the new
		// port's default direction.
		fDirection.setOptional(false) ;
		
		openDialog(CREATE_DLG, "Create Interrupt Produce HWPort", fShortName, fDirection); 
		newInterruptProduceHWPort.setShortName(fShortName.getValue());
		newInterruptProduceHWPort.setDirection(fDirection.getValue()) ;
		
		// Identifiers are computed after the short name and direction are set, and before the port
		// is added to the processing unit.
		IdentifiableUtil30.computeIdentifiers(newInterruptProduceHWPort);

		currentProcessingUnit.getPorts().add(newInterruptProduceHWPort);
		showObjectsInView(Collections.singleton(newInterruptProduceHWPort));
	}
}
