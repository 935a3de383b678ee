/*
 * Lists the implementations held in an AUTOSAR package and creates BSW and SWC implementations
 * through dialogs. doGetChildren gathers generic, SWC and BSW implementations into one list. The
 * two create entries resolve an ARPackage or IProject to a package. Each do-method then builds the
 * element and offers as choices every behavior of the matching kind and every processing unit
 * found under any ECU of the whole model. It opens the dialog, writes the choices back, computes
 * identifiers, adds the element to the package it reports and reveals it.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.bswmodule.bswbehavior.BswBehavior;
import autosar3x.bswmodule.bswimplementation.BswImplementation;
import autosar3x.commonstructure.implementation.Implementation;
import autosar3x.ecuresource.ECU;
import autosar3x.ecuresource.HWElement;
import autosar3x.ecuresource.processingunit.ProcessingUnit;
import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.swcomponent.swcimplementation.SwcImplementation;
import autosar3x.swcomponent.swcinternalbehavior.InternalBehavior;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.aat30.project.ui.mainBrowser.AutosarCategory;
import com.calveria.ab.common30.ui.treeitems.ShortNameCompositeField;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.ListField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.IValueValidator;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IMessageProvider;

/**
 * Listed only under the packages item, with priority 400 and onlyDelegatings set to
 * FileDelegatingItemProvider.
 */
@Tree(parents = "com.calveria.ab.aat30.ui.mainBrowser.software.ARPackagePackagesItem", priority = 400, onlyDelegatings = FileDelegatingItemProvider.class)
public class ARPackageImplementationsCategory extends AutosarCategory {

    public final static String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.ARPackageImplementationsCategory";

    @Override
    public Collection<?> doGetChildren(Object aRPackageObject) {
        ARPackage aRPackage = (ARPackage) aRPackageObject;
        List<Implementation> impls = new ArrayList<>();

        // The three lists are concatenated in the order generic, SWC, BSW and returned without
        // sorting.
        impls.addAll(ARPackageUtil.getElementsForType(aRPackage, Implementation.class));
        impls.addAll(ARPackageUtil.getElementsForType(aRPackage, SwcImplementation.class));
        impls.addAll(ARPackageUtil.getElementsForType(aRPackage, BswImplementation.class));
        return impls;
    }

    @Override
    public List<IAction> getActions(Object aRPackageObject) {
        // Each action carries its own icon. The method-name strings must stay in step with
        // createBswImplementation and createSwcImplementation below.
        return Arrays.asList(new IAction[] {
                action("Create Bsw Implementation", "createBswImplementation", "/icons/full/obj16/BswImplementation.gif"),
                action("Create Swc Implementation", "createSwcImplementation", "/icons/full/obj16/SwcImplementation.gif") });
    }

    public void doCreateBswImplementation(ARPackage currentARPackage) throws OperationCanceledException {

        // create new entity
        BswImplementation newImplementation = Autosar3xFactory.eINSTANCE.createBswImplementation();

        // processing units and behavior to be chosen in the dialog
        List<ProcessingUnit> pus = new ArrayList<ProcessingUnit>();
        // Starts null so the behavior choice opens with nothing selected. After the dialog it
        // holds the chosen behavior.
        BswBehavior temp = null;

        // create UI fields for attributes of entity

        TextField fShortName = UiUtil.createShortNameTextField(newImplementation.getShortName(),
                IdentifiableUtil30.getIdentifiables(currentARPackage));
        // The composite field wraps the short-name field together with the element and the
        // starting package. Its value is later used as the short name.
        ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newImplementation,
                currentARPackage, fShortName, this);

        // Candidates come from the whole model, reached through the root package's AUTOSAR, not
        // only from currentARPackage. Each entry shows the short name, three spaces and the fully
        // qualified name in brackets, so equal short names in different packages can be told
        // apart.
        ChoiceField<BswBehavior> fBehavior = new ChoiceField<BswBehavior>("bsw behavior", temp,
                ARPackageUtil.getAllElements(IdentifiableUtil30.getRootPackage(currentARPackage).getAUTOSAR(), BswBehavior.class)) {
            @Override
            public String getText(BswBehavior ib) {
                return ib.getShortName() + "   [" + IdentifiableUtil30.getFullyQualifiedName(ib) + "]";
            }
        };

        // add mandatory validator to choicefield for mandatory behavior
        fBehavior.setValidator((IValueValidator) new NotNullValidator("Field is mandatory", IMessageProvider.ERROR));

        // Every ECU in the model is scanned, and only contained elements that are ProcessingUnits
        // are kept, so pus lists all candidate processors before the dialog. An ECU with no
        // processing units adds nothing.
        for (ECU ecu : ARPackageUtil.getAllElements(IdentifiableUtil30.getRootPackage(currentARPackage).getAUTOSAR(),
                ECU.class)) {
            for (HWElement hw : ecu.getContainedElements()) {
                if (hw instanceof ProcessingUnit) {
                    pus.add((ProcessingUnit) hw);
                }
            }
        }

        ListField<ProcessingUnit> fProcessors = new ListField<ProcessingUnit>("processors", pus) {
            @Override
            public String getText(ProcessingUnit pu) {
                return pu.getShortName() + "   [" + IdentifiableUtil30.getFullyQualifiedName(pu)
                        + "]";
            }
        };
        // More than one processor may be picked.
        fProcessors.setMultiple(true);

        // open dialog, initialize and check all fields 
        openDialog(CREATE_DLG, "Create Implementation", new IField[] { shortNameAndPackageFields,
                fBehavior, fProcessors });

        // get back data from ui fields and set attributes of entity in model

        newImplementation.setShortName(shortNameAndPackageFields.getValue());
        temp = fBehavior.getValue();
        // pus is replaced by the user's selections, so from here on it holds only the chosen
        // units, not all candidates.
        pus = fProcessors.getSelections();

        // set unique identifiers value on entity
        IdentifiableUtil30.computeIdentifiers(newImplementation);

        // The behavior is set after identifiers are computed. The NotNullValidator attached above
        // marks an empty choice as an error when the dialog checks its fields.
        newImplementation.setBehavior(temp);
        // Nothing is added to the processors list when none were selected.
        if (!pus.isEmpty()) {
            newImplementation.getProcessors().addAll(pus);
        }

        // The element is added to the package it reports after the dialog, not directly to
        // currentARPackage, because the composite field was given both. getARPackage() is
        // dereferenced directly, so it must be set by this point.
        newImplementation.getARPackage().getElements().add(newImplementation);
        showObjectsInView(Collections.singleton(newImplementation));
    }

    public void doCreateSwcImplementation(ARPackage currentARPackage) throws OperationCanceledException {

        // create new entity
        SwcImplementation newImplementation = Autosar3xFactory.eINSTANCE.createSwcImplementation();

        // processing units and behavior to be chosen in the dialog
        List<ProcessingUnit> pus = new ArrayList<ProcessingUnit>();
        // Starts null so no internal behavior is preselected.
        InternalBehavior temp = null;

        // create UI fields for attributes of entity

        TextField fShortName = UiUtil.createShortNameTextField(newImplementation.getShortName(),
                IdentifiableUtil30.getIdentifiables(currentARPackage));
        ShortNameCompositeField shortNameAndPackageFields = new ShortNameCompositeField(newImplementation,
                currentARPackage, fShortName, this);

        // Offers every InternalBehavior in the model with the same label format as the BSW dialog.
        // No validator is attached to this field.
        ChoiceField<InternalBehavior> fBehavior = new ChoiceField<InternalBehavior>("swc behavior", temp,
                ARPackageUtil.getAllElements(IdentifiableUtil30.getRootPackage(currentARPackage).getAUTOSAR(),
                        InternalBehavior.class)) {
            @Override
            public String getText(InternalBehavior ib) {
                return ib.getShortName() + "   [" + IdentifiableUtil30.getFullyQualifiedName(ib) + "]";
            }
        };

        // Builds the same processor candidate list as the BSW path, from every ECU in the model.
        for (ECU ecu : ARPackageUtil.getAllElements(IdentifiableUtil30.getRootPackage(currentARPackage).getAUTOSAR(),
                    ECU.class)) {
            for (HWElement hw : ecu.getContainedElements()) {
                if (hw instanceof ProcessingUnit) {
                    pus.add((ProcessingUnit) hw);
                }
            }
        }

        ListField<ProcessingUnit> fProcessors = new ListField<ProcessingUnit>("processors", pus) {
            @Override
            public String getText(ProcessingUnit pu) {
                return pu.getShortName() + "   [" + IdentifiableUtil30.getFullyQualifiedName(pu)
                        + "]";
            }
        };

        // open dialog, initialize and check all fields 
        openDialog(CREATE_DLG, "Create Implementation", new IField[] { shortNameAndPackageFields,
                fBehavior, fProcessors });

        // get back data from ui fields and set attributes of entity in model

        newImplementation.setShortName(shortNameAndPackageFields.getValue());
        temp = fBehavior.getValue();
        // Replaces pus with the field's value, so only what the field returns is added below.
        pus = fProcessors.getValue();

        // set unique identifiers value on entity
        IdentifiableUtil30.computeIdentifiers(newImplementation);

        newImplementation.setBehavior(temp);
        if (!pus.isEmpty()) {
            newImplementation.getProcessors().addAll(pus);
        }

        // As in the BSW path, the element joins the package it reports and is then revealed.
        newImplementation.getARPackage().getElements().add(newImplementation);
        showObjectsInView(Collections.singleton(newImplementation));
    }

    @Override
    public String getImageName(Object element) {
        return "/icons/full/obj16/Folder.gif";
    }

    @Override
    public String getText(Object element) {
        return "Implementations";
    }

    /**
     * Objects other than an ARPackage or IProject are ignored. A project is mapped through
     * getPackageFromProject().
     */
    public void createBswImplementation(Object object) throws OperationCanceledException {

        if (object instanceof ARPackage) {
            doCreateBswImplementation((ARPackage) object);
        } else if (object instanceof IProject) {
            doCreateBswImplementation(getPackageFromProject());
        }
    }

    public void createSwcImplementation(Object object) throws OperationCanceledException {

        if (object instanceof ARPackage) {
            doCreateSwcImplementation((ARPackage) object);
        } else if (object instanceof IProject) {
            doCreateSwcImplementation(getPackageFromProject());
        }
    }
}
