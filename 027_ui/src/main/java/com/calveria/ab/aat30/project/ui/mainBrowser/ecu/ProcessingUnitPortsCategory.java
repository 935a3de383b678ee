/*
 * Provides the Ports node under a processing unit, listing the unit's ports and offering one
 * action that creates an interrupt-produce HW port. The action builds the port and shows a dialog
 * with a composite short-name-and-package field and a required direction choice. It copies both
 * values onto the port, computes its identifiers and appends the port to the unit's ports before
 * showing it.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.ecu;

import autosar3x.ecuresource.peripherals.CommunicationDirectionEnum;
import autosar3x.ecuresource.processingunit.InterruptProduceHWPort;
import autosar3x.ecuresource.processingunit.ProcessingUnit;
import autosar3x.ecuresource.processingunit.ProcessingunitFactory;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.ShortNameCompositeField;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

/**
 * Represents a Port category for ProcessingUnit 
 */
@Tree(parents = ProcessingUnitProcessingUnitsItem.ID)
public class ProcessingUnitPortsCategory extends AbstractItem {

	/**
	 * Unique id for the item
	 */
	public static final String ID = "com.calveria.ab.aat30.project.ui.mainBrowser.ecu.ProcessingUnitPortsCategory";	
	
	/**
	 * Returns the list from getPorts directly, the same list createInterruptProduceHWPort appends
	 * to.
	 */
	public Collection<?> getChildren(Object processingUnitObject) {
		ProcessingUnit processingUnit = (ProcessingUnit)processingUnitObject;

		return processingUnit.getPorts();
	}
	
	@Override
	public List<IAction> getActions(Object processingUnitObject) {
		return Arrays.asList(
				action("Create Interrupt Produce HWPort", 
						"createInterruptProduceHWPort"));
	}

	public void createInterruptProduceHWPort(ProcessingUnit currentProcessingUnit) throws OperationCanceledException {
		//object to create
		final InterruptProduceHWPort newInterruptProduceHWPort = ProcessingunitFactory.eINSTANCE.createInterruptProduceHWPort();
		
		// capture shortname and package using a ShortNameCompositeField
		TextField fShortName = UiUtil.createShortNameTextField(newInterruptProduceHWPort.getShortName(), 
				IdentifiableUtil30.getIdentifiables(currentProcessingUnit));
		// The short-name field is wrapped together with the new port, the processing unit and this
		// item; the name is later read from this composite, not from fShortName.
		ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newInterruptProduceHWPort,
				currentProcessingUnit, fShortName, this);
		
		//capture direction for newInterruptProduceHWPort object
		ChoiceField<CommunicationDirectionEnum> fDirection = new ChoiceField<CommunicationDirectionEnum>("direction",
				newInterruptProduceHWPort.getDirection(),
				CommunicationDirectionEnum.VALUES) {
			@Override
			public String getText(CommunicationDirectionEnum h) {
				return h.toString();
			}
		};
		// Marks the direction as required in the dialog; its initial value is the new port's own
		// default direction.
		fDirection.setOptional(false);
		
		// If openDialog ends by throwing, none of the steps below run and the unit's ports stay as
		// they were.
		openDialog(CREATE_DLG, "Create Interrupt Produce HWPort",
				new IField[] { 	shortNameAndPackageFields,
								fDirection
										});
		
		//update object to create
		newInterruptProduceHWPort.setShortName(shortNameAndPackageFields.getValue());
		newInterruptProduceHWPort.setDirection(fDirection.getValue());
		// Identifiers are computed only after the short name is set, so they see the chosen name.
		IdentifiableUtil30.computeIdentifiers(newInterruptProduceHWPort);

		currentProcessingUnit.getPorts().add(newInterruptProduceHWPort);
		showObjectsInView(Collections.singleton(newInterruptProduceHWPort));
	}

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif";
	}

	@Override
	public String getText(Object element) {
		return "Ports";
	}
}
