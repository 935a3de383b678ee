/*
 * Lists a processing unit's ports as tree children and offers one action that creates an
 * interrupt-produce hardware port through a short dialog. createInterruptProduceHWPort fills a
 * short-name and a direction field, copies both into the new port, computes its identifiers,
 * appends it to the unit's ports and shows it.
 */
package com.calveria.ab.aat21.ui.mainBrowser.ecu;

import autosar21.ecuresource.HWPortDirectionEnum;
import autosar21.ecuresource.processingunit.InterruptProduceHWPort;
import autosar21.ecuresource.processingunit.ProcessingUnit;
import autosar21.ecuresource.processingunit.ProcessingunitFactory;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class ProcessingUnitPortsCategory extends AbstractItem {
	public Collection<?> getChildren(final Object processingUnitObject) {
		final ProcessingUnit processingUnit = (ProcessingUnit) processingUnitObject;
		// The unit's own ports list is returned, the same list the create action appends to.
		return processingUnit.getPorts();
	}

	public List<IAction> getActions(final Object processingUnitObject) {
		return Arrays.asList((action("Create Interrupt Produce HWPort", "createInterruptProduceHWPort")));
	}

	public void createInterruptProduceHWPort(final ProcessingUnit currentProcessingUnit) throws OperationCanceledException {
		final InterruptProduceHWPort newInterruptProduceHWPort = ProcessingunitFactory.eINSTANCE.createInterruptProduceHWPort();

		// Unlike the PU clock dialog, the short-name field is given the identifiables of the
		// package of the unit's hardware element container.
		final TextField fShortName = UiUtil.createShortNameTextField(newInterruptProduceHWPort.getShortName(), IdentifiableUtil21.getIdentifiables(currentProcessingUnit.getHWElementContainer().getARPackage()));
		final ChoiceField<HWPortDirectionEnum> fDirection = new ChoiceField<HWPortDirectionEnum>("direction", newInterruptProduceHWPort.getDirection(), HWPortDirectionEnum.VALUES) {
			public String getText(HWPortDirectionEnum h) {
				return h.toString();
			}
		};
		// The direction must be chosen; the choice starts at the new port's default direction.
		fDirection.setOptional(false);

		openDialog(CREATE_DLG, "Create Interrupt Produce HWPort", new IField[] {
				fShortName, 
				fDirection
				});
		
		newInterruptProduceHWPort.setShortName(fShortName.getValue());
		newInterruptProduceHWPort.setDirection(fDirection.getValue());

		IdentifiableUtil21.computeIdentifiers(newInterruptProduceHWPort);
		
		// The port is appended after identifiers are computed, so it joins the list with its name
		// and identifiers already set.
		currentProcessingUnit.getPorts().add(newInterruptProduceHWPort);
	
		showObjectsInView(Collections.singleton(newInterruptProduceHWPort));
	}
}
