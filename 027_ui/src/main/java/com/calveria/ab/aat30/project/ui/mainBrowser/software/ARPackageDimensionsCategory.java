/*
 * Lists the physical dimensions of an AUTOSAR package in a Dimensions folder and creates new ones.
 * createPhysicalDimension maps an ARPackage or IProject to a target package and hands it to
 * doCreatePhysicalDimension. That method builds the element from UnitsFactory, asks for a short
 * name, computes identifiers, adds the element to the package and reveals it. No priority is given
 * in the annotation, unlike the sibling categories.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.genericstructure.infrastructure.identifiable.ARElement;
import autosar3x.swcomponent.datatype.units.PhysicalDimension;
import autosar3x.swcomponent.datatype.units.UnitsFactory;

import com.calveria.ab.aat30.project.ui.mainBrowser.AutosarCategory;
import com.calveria.ab.common.ui.messages.AatUIMessages;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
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

@Tree(parents = "{com.calveria.ab.aat30.ui.mainBrowser.software.ARPackagePackagesItem,com.calveria.ab.aat30.ui.mainBrowser.software.ARPackageCommonsCategory}")
public class ARPackageDimensionsCategory extends AutosarCategory {
    public final static String ID = "com.calveria.ab.aat30.project.ui.mainBrowser.software.ARPackageDimensionsCategory";

    @Override
    public Collection<?> doGetChildren(Object object) {
        ARPackage arPackage = (ARPackage) object;
        // The result is copied into a list of ARElement so the return type is the general element
        // type. The order is that of the helper's result.
        List<ARElement> children = new ArrayList<>();

        children.addAll(ARPackageUtil.getElementsForType(arPackage, PhysicalDimension.class));

        return children;
    }

    @Override
    public List<IAction> getActions(Object aRPackageObject) {
        List<IAction> actions = new ArrayList<>();
        // The label comes from AatUIMessages. The method-name string must stay in step with
        // createPhysicalDimension below.
        actions.add(action(AatUIMessages.createPhysicalDimension,
                "createPhysicalDimension"));
        return actions;
    }


    public void createPhysicalDimension(Object object) throws OperationCanceledException {

        if (object instanceof ARPackage) {
            doCreatePhysicalDimension((ARPackage) object);
        } else if (object instanceof IProject) {
            doCreatePhysicalDimension(getPackageFromProject());
        }
    } 

    /**
     * Declares no OperationCanceledException. That is allowed because the exception is unchecked,
     * and the entry method above still declares it.
     */
    public void doCreatePhysicalDimension(ARPackage arPackage) {
        PhysicalDimension newPhysical = UnitsFactory.eINSTANCE.createPhysicalDimension();

        // Unlike the data constraint dialog, the field starts empty (null) rather than from the
        // element's short name. The package's identifiables are passed alongside.
        TextField fShortName = UiUtil.createShortNameTextField(null,
                IdentifiableUtil30.getIdentifiables(arPackage));

        openDialog(CREATE_DLG, "Create Physical Dimension",
                new IField[] { fShortName });

        newPhysical.setShortName(fShortName.getValue());

        // set unique identifiers on the new entity
        IdentifiableUtil30.computeIdentifiers(newPhysical);
        
        arPackage.getElements().add(newPhysical);

        showObjectsInView(Collections.singleton(newPhysical));
    }


    @Override
    public String getImageName(Object element) {
        return "/icons/full/obj16/Folder.gif";
    }

    @Override
    public String getText(Object element) {
        return "Dimensions";
    }

}
