/*
 * Shows an AUTOSAR package's Unit and PhysicalDimension elements under one tree node and offers
 * two actions that create either kind. Both creation methods follow the same order: build the
 * element, ask for a short name with the package's identifiables passed to the text field, compute
 * identifiers, append it to the package's elements and show it in the view. The element joins the
 * package only after the dialog returns, so an exception from the dialog leaves the package
 * unchanged.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.genericstructure.infrastructure.identifiable.ARElement;
import autosar3x.swcomponent.datatype.units.PhysicalDimension;
import autosar3x.swcomponent.datatype.units.Unit;
import autosar3x.swcomponent.datatype.units.UnitsFactory;

import com.calveria.ab.common.ui.messages.AatUIMessages;
import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.jface.action.IAction;

public class ARPackageUnitsDimensionsCategory extends AbstractItem {
	
	/*---------------------------------------------------------------------------------------------*/

	public Collection<?> getChildren(Object object) {
		ARPackage arPackage = (ARPackage)object;
		// A fresh list merges the two typed queries with units first and physical dimensions
		// after; for example, two units and one dimension give [unit, unit, dimension].
		List<ARElement> children = new ArrayList<ARElement>();
		children.addAll(ARPackageUtil.<Unit> getElementsForType(arPackage, Unit.class));
		children.addAll(ARPackageUtil.<PhysicalDimension> getElementsForType(arPackage, PhysicalDimension.class));
		
		return children; 
	}

	/*---------------------------------------------------------------------------------------------*/

	@Override
	public List<IAction> getActions(Object aRPackageObject) {
		// Action labels come from the message bundle; the second arguments must match the names
		// createUnit and createPhysicalDimension.
		List<IAction> actions = new ArrayList<IAction>();
		
		actions.add(action(AatUIMessages.createUnit, "createUnit"));
		actions.add(action(AatUIMessages.createPhysicalDimension, "createPhysicalDimension"));
		
		return actions; 
	}
	
	/*---------------------------------------------------------------------------------------------*/

	public void createUnit(ARPackage arPackage) {
		Unit newUnit = UnitsFactory.eINSTANCE.createUnit();

		// The text field receives null as its first argument and the package's identifiables as
		// its second.
		TextField fShortName = UiUtil.createShortNameTextField(null, IdentifiableUtil30.getIdentifiables(arPackage));
		openDialog(CREATE_DLG, "Create Unit", fShortName);

		// 1 - set name
		newUnit.setShortName(fShortName.getValue());
		// 2 - associate id
		IdentifiableUtil30.computeIdentifiers(newUnit);
		// 3 - associate to package
		arPackage.getElements().add(newUnit);
		// 4 - show editor
		showObjectsInView(Collections.singleton(newUnit));
	}
	
	/**
	 * Same steps as createUnit; only the factory call and the dialog title differ.
	 */
	public void createPhysicalDimension(ARPackage arPackage) {
		PhysicalDimension newPhysical = UnitsFactory.eINSTANCE.createPhysicalDimension();
		
		TextField fShortName = UiUtil.createShortNameTextField(null, IdentifiableUtil30.getIdentifiables(arPackage));
		openDialog(CREATE_DLG, "Create Physical Dimension", fShortName);
		
		// 1 - set name
		newPhysical.setShortName(fShortName.getValue());
		// 2 - associate id
		IdentifiableUtil30.computeIdentifiers(newPhysical);
		// 3 - associate to package
		arPackage.getElements().add(newPhysical);
		// 4 - show editor
		showObjectsInView(Collections.singleton(newPhysical));
	}
}
