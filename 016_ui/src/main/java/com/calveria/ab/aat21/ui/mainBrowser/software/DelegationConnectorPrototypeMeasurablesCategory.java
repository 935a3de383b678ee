/*
 * Lists a delegation connector's measurables as its children and offers one action, Create
 * Measurable. The action asks for a short name in a dialog, builds a new Measurable with that name
 * and computed identifiers, attaches it to the connector and shows it in the view.
 */
package com.calveria.ab.aat21.ui.mainBrowser.software;

import autosar21.swcomponent.composition.DelegationConnectorPrototype;
import autosar21.swcomponent.measurementandcalibration.measurementproperty.Measurable;
import autosar21.swcomponent.measurementandcalibration.measurementproperty.MeasurementpropertyFactory;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class DelegationConnectorPrototypeMeasurablesCategory extends AbstractItem {

	@Override
	public Collection<?> getChildren(Object delegationConnectorPrototypeObject) {
		DelegationConnectorPrototype delegationConnectorPrototype = (DelegationConnectorPrototype) delegationConnectorPrototypeObject;
		return delegationConnectorPrototype.getMeasurables();
	}

	@Override
	public List<IAction> getActions(Object delegationConnectorPrototypeObject) {	
		return  Arrays.asList(new IAction[] {
				action("Create Measurable", "createMeasurable")
				});
	}

	/**
	 * The measurable is only built after openDialog returns, so leaving through the declared
	 * OperationCanceledException adds nothing to the model.
	 */
	public void createMeasurable (DelegationConnectorPrototype currentDelegationConnectorPrototype) throws OperationCanceledException {

		TextField fShortName = UiUtil.createShortNameTextField(currentDelegationConnectorPrototype);
		
		openDialog(CREATE_DLG, "Create Measurable", new IField[] { fShortName });

		Measurable newMeasurable = MeasurementpropertyFactory.eINSTANCE.createMeasurable();
		IdentifiableUtil21.setShortName(newMeasurable, fShortName.getValue());
		
		// Runs after setShortName, so the identifiers are computed with the name entered in the
		// dialog.
		IdentifiableUtil21.computeIdentifiers(newMeasurable);
		// The measurable is attached by setting its own connector reference, while getChildren
		// reads the connector's measurables list.
		newMeasurable.setConnectorPrototype(currentDelegationConnectorPrototype);
		
		// Reveals the new element so the user sees where it was added.
		showObjectsInView(Collections.singleton(newMeasurable));
	}
	
}
