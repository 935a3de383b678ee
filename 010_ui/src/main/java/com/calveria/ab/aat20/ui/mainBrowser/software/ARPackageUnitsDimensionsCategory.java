/*
 * Lists a package's units and physical dimensions together as one browser category, and creates
 * either kind through a dialog that asks only for a short name. Both create methods follow the
 * same order. They build a detached element, fill its name field from the package's identifiables,
 * set the chosen name and compute identifiers, and then add the element to the package's elements
 * and reveal it in the view.
 */
package com.calveria.ab.aat20.ui.mainBrowser.software;

import autosar20.genericstructure.infrastructure.ARElement;
import autosar20.genericstructure.infrastructure.ARPackage;
import autosar20.swcomponent.datatype.units.PhysicalDimension;
import autosar20.swcomponent.datatype.units.Unit;
import autosar20.swcomponent.datatype.units.UnitsFactory;

import com.calveria.ab.common20.ui.treeitems.AbstractItem;
import com.calveria.ab.common20.ui.treeitems.UiUtil;
import com.calveria.ab.common20.utils.ARPackageUtil;
import com.calveria.ab.common20.utils.IdentifiableUtil20;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.jface.action.IAction;

/**
 * This item represents the category of units and dimensions.
 * From it you can create units and physical dimensions (set as ARElements of the ARPackage).
 */
public class ARPackageUnitsDimensionsCategory extends AbstractItem {

	/**
	 * Return all the <em><b>units</b></em> and <em><b>physical dimensions</b></em> elements of the given <em><b>ARPackage</b></em>.
	 * @param aRPackageObject the ARPackage.
	 */
	@Override
	public Collection<?> getChildren(Object aRPackageObject) {
		ARPackage aRPackage = (ARPackage)aRPackageObject;
		List<ARElement> children = new ArrayList<>();
		// Units come first and physical dimensions after them, each group in the order the utility
		// returns.
		children.addAll(ARPackageUtil.getElementsForType(aRPackage, Unit.class));
		children.addAll(ARPackageUtil.getElementsForType(aRPackage, PhysicalDimension.class));
		return children;
	}
	
	@Override
	public List<IAction> getActions(Object aRPackageObject) {
		return Arrays.asList(action("Create Unit", "createUnit"), action("Create Physical Dimension", "createPhysicalDimension"));
	}
	
	public void createUnit(ARPackage currentARPackage) {
		Unit newUnit = UnitsFactory.eINSTANCE.createUnit();
		// The field is seeded with the new unit's current short name and built from the
		// identifiables already in this package.
		TextField fShortName = UiUtil.createShortNameTextField(newUnit.getShortName(),
				(IdentifiableUtil20.getIdentifiables(currentARPackage))
				);
		openDialog(CREATE_DLG, "Create Unit", new IField[]{fShortName});
		newUnit.setShortName(fShortName.getValue());
		IdentifiableUtil20.computeIdentifiers(newUnit);
		// The unit enters the package only after its name and identifiers are set.
		currentARPackage.getElements().add(newUnit);
		showObjectsInView(Collections.singleton(newUnit));
	}
	
	public void createPhysicalDimension(ARPackage currentARPackage) {
		PhysicalDimension newPhysicalDimension = UnitsFactory.eINSTANCE.createPhysicalDimension();
		// The name field is built the same way as for units, from this package's identifiables.
		TextField fShortName = UiUtil.createShortNameTextField(newPhysicalDimension.getShortName(),
				(IdentifiableUtil20.getIdentifiables(currentARPackage))
				);
		openDialog(CREATE_DLG, "Create Physical Dimension", new IField[]{fShortName});
		newPhysicalDimension.setShortName(fShortName.getValue());
		IdentifiableUtil20.computeIdentifiers(newPhysicalDimension);
		// The dimension enters the package only after its name and identifiers are set, as in
		// createUnit.
		currentARPackage.getElements().add(newPhysicalDimension);
		showObjectsInView(Collections.singleton(newPhysicalDimension));
	}
}
