/*
 * Tree node for an AUTOSAR package that groups Unit and PhysicalDimension elements under one entry
 * and offers a create action for each kind. getChildren concatenates the two typed lookups. Each
 * create method follows the same order: factory instance, short-name dialog, identifier
 * computation, then appending to the package's element list and revealing the new object. Action
 * labels come from AatUIMessages, while the dialog titles are literal strings.
 */
package com.calveria.ab.aat21.ui.mainBrowser.software;

import autosar21.genericstructure.infrastructure.autosar.ARPackage;
import autosar21.genericstructure.infrastructure.identifiable.ARElement;
import autosar21.swcomponent.datatype.units.PhysicalDimension;
import autosar21.swcomponent.datatype.units.Unit;
import autosar21.swcomponent.datatype.units.UnitsFactory;

import com.calveria.ab.common.ui.messages.AatUIMessages;
import com.calveria.ab.common21.ui.treeitems.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.jface.action.IAction;

public class ARPackageUnitsDimensionsCategory extends AbstractItem {

	@Override
	public Collection<?> getChildren(Object object) {
		ARPackage arPackage = (ARPackage)object;
		
        // Units come first and dimensions after, so a package with 2 units and 1 dimension yields
        // [unit, unit, dimension]. When neither type is present, the list is empty.
        List<ARElement> children = new ArrayList<ARElement>();
        children.addAll(ARPackageUtil.getElementsForType(arPackage, Unit.class));
        children.addAll(ARPackageUtil.getElementsForType(arPackage, PhysicalDimension.class));
		
		return children;
	}

	@Override
	public List<IAction> getActions(Object aRPackageObject) {
		List<IAction> actions = new ArrayList<IAction>();

		actions.add(action(AatUIMessages.createUnit, "createUnit"));
		actions.add(action(AatUIMessages.createPhysicalDimension, "createPhysicalDimension"));

		return actions;
	}
	
    public void createUnit(ARPackage arPackage)
    {
        Unit newUnit = UnitsFactory.eINSTANCE.createUnit();
        
        // The field gets null in place of a package, together with the identifiables already held
        // by arPackage.
        TextField fShortName = UiUtil.createShortNameTextField(null, IdentifiableUtil21.getIdentifiables(arPackage));

        openDialog (1, "Create Unit", new IField[]{fShortName});

		newUnit.setShortName(fShortName.getValue());
		
		IdentifiableUtil21.computeIdentifiers(newUnit);
		
		// The element joins the package through the package's element list rather than through a
		// setter on the element, as the other categories do.
		arPackage.getElements().add(newUnit);
        
        showObjectsInView(Collections.singleton(newUnit));
    }

    public void createPhysicalDimension(ARPackage arPackage)
    {
        PhysicalDimension newPhysical = UnitsFactory.eINSTANCE.createPhysicalDimension();

        TextField fShortName = UiUtil.createShortNameTextField(null, IdentifiableUtil21.getIdentifiables(arPackage));

        openDialog (1, "Create Physical Dimension", new IField[]{fShortName});

        newPhysical.setShortName(fShortName.getValue());
		
		IdentifiableUtil21.computeIdentifiers(newPhysical);
		
		arPackage.getElements().add(newPhysical);
        
        showObjectsInView(Collections.singleton(newPhysical));
    }

}
