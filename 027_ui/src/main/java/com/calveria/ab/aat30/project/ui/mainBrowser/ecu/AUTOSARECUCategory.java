/*
 * Adds an "ECU" category node under package nodes that lists the ECUs found in the package and
 * offers an ECU creation dialog. createECU is the action entry point. It accepts either a package
 * or a project, turns a project into a package through getPackageFromProject, and hands the
 * package to doCreateECU. doCreateECU runs the dialog, builds the ECU and shows it.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.ecu;

import autosar3x.ecuresource.ECU;
import autosar3x.ecuresource.EcuresourceFactory;
import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.swcomponent.components.ComponentType;

import com.calveria.ab.aat30.project.ui.mainBrowser.AutosarCategory;
import com.calveria.ab.common30.ui.treeitems.ShortNameCompositeField;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

@Tree(
        parents = {"com.calveria.ab.aat30.ui.mainBrowser.software.ARPackagePackagesItem"},
        priority = 100,
        onlyDelegatings = { FileDelegatingItemProvider.class, ProjectDelegatingItemProvider.class })
public class AUTOSARECUCategory extends AutosarCategory {

    public static final String ID =
        "com.calveria.ab.aat30.project.ui.mainBrowser.ecu.AUTOSARECUCategory";


    @Override
    public Collection<?> doGetChildren(Object object) {
        ARPackage arPackage = (ARPackage)object;
        return ARPackageUtil.getAllElementsIn(arPackage, ECU.class);
    }



    @Override
    public List<IAction> getActions(Object aUTOSARObject) {
        // The action names createECU, the dispatcher below, not doCreateECU.
        return Arrays.asList(new IAction[]{
                action("Create ECU", "createECU")
            });
    }

    // Unlike the package-item variant, the short name goes through a composite field that also
    // lets the dialog pick the ECU's package.
    public void doCreateECU(ARPackage currentARPackage) throws OperationCanceledException {
        ECU newECU = EcuresourceFactory.eINSTANCE.createECU();
        TextField fShortName = UiUtil.createShortNameTextField(newECU.getShortName(), IdentifiableUtil30.getIdentifiables(currentARPackage));
        ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newECU, currentARPackage, fShortName, this);
        ComponentType comp = null;
        // The candidates are all ComponentType elements of the model the package belongs to.
        // Because the field starts from null, it can be left empty.
        ChoiceField<ComponentType> fComponent = new ChoiceField<ComponentType>("component", comp,
                ARPackageUtil.getAllElements(currentARPackage.getAUTOSAR(), ComponentType.class)){

            @Override
            public String getText(ComponentType e) {
                return IdentifiableUtil30.getFullyQualifiedName(e);
            }
        };

        openDialog(CREATE_DLG, "Create ECU", new IField[]{shortNameAndPackageFields, fComponent});
        newECU.setShortName(shortNameAndPackageFields.getValue());
        comp = fComponent.getValue();
        // Reading the short name above also put the ECU into the package chosen in the dialog.
        // Identifiers are computed after the short name is set.
        IdentifiableUtil30.computeIdentifiers(newECU);

        // Only a chosen component becomes the ECU abstraction. Otherwise none is set.
        if (comp != null){
            newECU.setEcuAbstraction(comp);
        }
        // The starting package takes the ECU only when no package was chosen.
        if (newECU.getARPackage() == null) {
            currentARPackage.getElements().add(newECU);
        }
        showObjectsInView(Collections.<Object>singleton(newECU));
    }

    @Override
    public String getImageName(Object element) {
        return "/icons/full/obj16/ECUPart.gif";
    }

    @Override
    public String getText(Object element) {
        return "ECU";
    }

    // Objects that are neither ARPackage nor IProject are ignored, so the action does nothing for
    // them.
    public void createECU(Object object) throws OperationCanceledException {
        if (object instanceof ARPackage) {
            doCreateECU((ARPackage)object);
        } else if (object instanceof IProject){
            // For a project, the target package comes from getPackageFromProject and is passed on
            // without a null check.
            doCreateECU(getPackageFromProject());
        }
    }

}
