/*
 * Tree category that lists the measurables owned by an atomic component and creates new ones. The
 * Measurable is created before the dialog, so its current short name can seed the name field, and
 * the component's identifiables are handed to that field. After the dialog, the measurable gets
 * the entered name and computed identifiers, is added to the component's measurables list, and is
 * then shown.
 */
package com.calveria.ab.aat21.ui.mainBrowser.software;

import autosar21.swcomponent.components.AtomicSoftwareComponentType;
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

public class AtomicComponentTypeMeasurablesCategory extends AbstractItem {

	@Override
	public Collection<?> getChildren(Object atomicComponentTypeObject) {
		AtomicSoftwareComponentType atomicComponentType = (AtomicSoftwareComponentType) atomicComponentTypeObject;
		// Returns the component's own measurables list, the same list that createMeasurable adds
		// to.
		return atomicComponentType.getMeasurables();
	}

	@Override
	public List<IAction> getActions(Object atomicComponentTypeObject) {
		return Arrays.asList(
			action("Create Measurable", "createMeasurable")
		);
	}

	public void createMeasurable(final AtomicSoftwareComponentType currentAtomicComponentType) throws OperationCanceledException {
		Measurable newMeasurable = MeasurementpropertyFactory.eINSTANCE.createMeasurable();
		// The field starts from the fresh Measurable's default short name and is given the
		// identifiables of the component that will own it.
		TextField fShortName = UiUtil.createShortNameTextField(
			newMeasurable.getShortName(),
			IdentifiableUtil21.getIdentifiables(currentAtomicComponentType)
		);
		openDialog(CREATE_DLG, "Create Measurable", new IField[]{fShortName});
		// The name is applied before computeIdentifiers so the identifiers can reflect the chosen
		// name.
		newMeasurable.setShortName(fShortName.getValue());
		IdentifiableUtil21.computeIdentifiers(newMeasurable);
		// Adding to this list is what attaches the measurable and makes it appear in getChildren;
		// a dialog that ends by throwing never reaches this line.
		currentAtomicComponentType.getMeasurables().add(newMeasurable);
		showObjectsInView(Collections.singleton(newMeasurable));
	}
}
