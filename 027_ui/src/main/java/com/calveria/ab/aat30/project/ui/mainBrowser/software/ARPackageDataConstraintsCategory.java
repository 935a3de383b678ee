/*
 * Shows the data constraints (DataConstr) stored in an AUTOSAR package as a tree category and
 * creates new ones through a one-field dialog. The createDataConstr entry point maps an ARPackage
 * or IProject to a target package. doCreateDataConstr then builds the element, asks for its short
 * name, computes identifiers, adds the element to the package and reveals it. Besides the packages
 * and commons items, the category is also listed under the Data Definition Properties Elements
 * category.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.commonstructure.globalconstraints.DataConstr;
import autosar3x.commonstructure.globalconstraints.GlobalconstraintsFactory;
import autosar3x.genericstructure.infrastructure.autosar.ARPackage;

import com.calveria.ab.aat30.project.ui.mainBrowser.AutosarCategory;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

@Tree(parents = "{com.calveria.ab.aat30.ui.mainBrowser.software.ARPackagePackagesItem,com.calveria.ab.aat30.ui.mainBrowser.software.ARPackageCommonsCategory,com.calveria.ab.aat30.project.ui.mainBrowser.software.ARPackageDataDefinitionPropertiesElementsCategory}", priority = 100)
public class ARPackageDataConstraintsCategory extends AutosarCategory {
    public final static String ID = "com.calveria.ab.aat30.project.ui.mainBrowser.software.ARPackageDataConstraintsCategory";

    @Override
    public Collection<?> doGetChildren(Object aRPackageObject) {
        ARPackage aRPackage=(ARPackage)aRPackageObject;
        
        // Returns the helper's list as is, with no filtering.
        return ARPackageUtil.getElementsForType(aRPackage, DataConstr.class);
    }

    @Override
    public List<IAction> getActions(Object aRPackageObject) {
        return Arrays.asList(new IAction[] { action("Create Data Constraint", "createDataConstr") });
    }

    public void createDataConstr(Object object) throws OperationCanceledException {

        // Objects other than an ARPackage or IProject are ignored.
        if (object instanceof ARPackage) {
            doCreateDataConstr((ARPackage) object);
        } else if (object instanceof IProject) {
            doCreateDataConstr(getPackageFromProject());
        }

    }

    public void doCreateDataConstr(ARPackage currentARPackage) throws OperationCanceledException {
        DataConstr newDataConstr = GlobalconstraintsFactory.eINSTANCE.createDataConstr();

        // The field starts from the fresh element's current short name and is given the
        // identifiables already in the package.
        TextField fShortName = UiUtil.createShortNameTextField(newDataConstr.getShortName(),
                IdentifiableUtil30.getIdentifiables(currentARPackage));

        openDialog(CREATE_DLG, "Create Data Constraint", new IField[] { fShortName });

        // The entered short name is applied before identifiers are computed and before the element
        // joins the package, so both of those steps see the final name.
        newDataConstr.setShortName(fShortName.getValue());
        
        // set unique identifiers on the new entity
        IdentifiableUtil30.computeIdentifiers(newDataConstr);

        currentARPackage.getElements().add(newDataConstr);

        showObjectsInView(Collections.singleton(newDataConstr));
    }

    @Override
    public String getImageName(Object element) {
        return "/icons/full/obj16/Folder.gif";
    }

    @Override
    public String getText(Object element) {
        return "Data Constraints";
    }
}
