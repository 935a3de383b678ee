/*
 * Tree category that lists the measurables of an assembly connector and offers to create one.
 * Creation asks for a short name, builds a Measurable, sets its name and identifiers, links it to
 * the connector through the measurable's own connector reference, and then shows it.
 */
package com.calveria.ab.aat21.ui.mainBrowser.software;

import autosar21.swcomponent.composition.AssemblyConnectorPrototype;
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

public class AssemblyConnectorPrototypeMeasurablesCategory extends AbstractItem {

	@Override
	public Collection<?> getChildren(Object assemblyConnectorPrototypeObject) {
		AssemblyConnectorPrototype assemblyConnectorPrototype = (AssemblyConnectorPrototype) assemblyConnectorPrototypeObject;
		// Returns the connector's own measurables list, not a copy or a filtered view.
		return assemblyConnectorPrototype.getMeasurables();
	}

	@Override
	public List<IAction> getActions(Object assemblyConnectorPrototypeObject) {
		return Arrays.asList(
			action("Create Measurable", "createMeasurable")
		);
	}

	public void createMeasurable(final AssemblyConnectorPrototype currentAssemblyConnectorPrototype) throws OperationCanceledException {
		TextField fShortName = UiUtil.createShortNameTextField(currentAssemblyConnectorPrototype);
		// The dialog runs before the Measurable is created, so a dialog that ends by throwing
		// produces no new object.
		openDialog(CREATE_DLG, "Create Measurable", new IField[]{fShortName});
		Measurable newMeasurable = MeasurementpropertyFactory.eINSTANCE.createMeasurable();
		IdentifiableUtil21.setShortName(newMeasurable, fShortName.getValue());
		// Identifiers are computed after the short name is set, so they can take the chosen name
		// into account.
		IdentifiableUtil21.computeIdentifiers(newMeasurable);
		// The measurable is tied to the model only by this reference to the connector; until then
		// it belongs nowhere.
		newMeasurable.setConnectorPrototype(currentAssemblyConnectorPrototype);
		showObjectsInView(Collections.singleton(newMeasurable));
	}
}
