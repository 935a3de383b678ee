/*
 * Shows a "Units" folder node in the browser tree that lists the Unit elements of an AUTOSAR
 * package and offers one action to create a new Unit. The tree places it under the parents named
 * in the @Tree annotation. doGetChildren receives the package and returns only its Unit elements.
 * The action is built with the string "createUnit", which matches the createUnit method. That
 * method picks the target package from a package or a project and passes it to doCreateUnit, where
 * a dialog asks for the short name before the Unit is added and shown.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.genericstructure.infrastructure.autosar.ARPackage;
import autosar21.genericstructure.infrastructure.identifiable.ARElement;
import autosar21.swcomponent.datatype.units.Unit;
import autosar21.swcomponent.datatype.units.UnitsFactory;

import com.calveria.ab.aat21.project.ui.mainBrowser.AutosarCategory;
import com.calveria.ab.common.ui.messages.AatUIMessages;
import com.calveria.ab.common21.ui.treeitems.ShortNameCompositeField;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

@Tree(parents={
	"{com.calveria.ab.aat21.ui.mainBrowser.software.ARPackagePackagesItem,"
	+ "com.calveria.ab.aat21.ui.mainBrowser.software.ARPackageCommonsCategory}"
})
public class ARPackageUnitsDimensionsCategory extends AutosarCategory {
	
	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.ARPackageUnitsDimensionsCategory";

	@Override
	public Collection<?> doGetChildren(Object object) {
	    // The node object must be an ARPackage; any other object fails this cast.
	    ARPackage arPackage = (ARPackage) object;
	    List<ARElement> children = new ArrayList<ARElement>();
	    // Only elements of type Unit are gathered, so other kinds of package element never appear
	    // under this folder.
	    children.addAll(ARPackageUtil.getElementsForType(arPackage, Unit.class));
        return children;
	}
	
	@Override
    public List<IAction> getActions(Object aRPackageObject) {
        List<IAction> actions = new ArrayList<IAction>();
        actions.add(action(AatUIMessages.createUnit, "createUnit"));
        return actions;
    }

    public void doCreateUnit(ARPackage arPackage) {
        Unit newUnit = UnitsFactory.eINSTANCE.createUnit();
        // The short-name field is built from the identifiables already in arPackage, along with a
        // null first argument.
        TextField fShortName = UiUtil.createShortNameTextField(null, IdentifiableUtil21.getIdentifiables(arPackage));
        ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newUnit, arPackage,
                fShortName, this);
        openDialog(CREATE_DLG, "Create Unit", new IField[]{shortNameAndPackageFields});
        newUnit.setShortName(shortNameAndPackageFields.getValue());
        // This runs after setShortName, so the identifiers are computed from the name the user
        // entered.
        IdentifiableUtil21.computeIdentifiers(newUnit);
        // The package is read back from the unit itself rather than from the arPackage argument,
        // so the unit goes to whichever package it holds after the dialog.
        newUnit.getARPackage().getElements().add(newUnit);
        showObjectsInView(Collections.singleton(newUnit));
    }

    public void createUnit(Object object) throws OperationCanceledException {
        // A package is used directly, while a project falls back to getPackageFromProject; any
        // other kind of object does nothing.
        if (object instanceof ARPackage) {
            doCreateUnit((ARPackage) object);
        } else if (object instanceof IProject) {
            doCreateUnit(getPackageFromProject());
        }
    }
    
    @Override
    public String getImageName(Object element) {
        return "/icons/full/obj16/Folder.gif";
    }
    
    @Override
    public String getText(Object element) {
        return "Units";
    }
    
}
