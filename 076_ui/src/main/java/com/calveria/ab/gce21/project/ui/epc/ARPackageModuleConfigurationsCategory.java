/*
 * Supplies the "Module Configurations" folder node shown under an ARPackage node, and the dialog
 * that creates module configurations from it. Its children are the package's ModuleConfiguration
 * elements, minus any that their own module description names as its preconfigured or recommended
 * configuration and any that EpcUtil classes as a design configuration. The single context action
 * asks whether to build from a BSW module description or from a module definition, for a short
 * name and for a target ECU configuration. It then checks the definition's upper multiplicity and
 * instantiates the configuration through GceUtil21. The chosen mode is written back to the static
 * EcuConfigurationECUConfigurationsItem.fromDescription, so the next dialog opens in the same
 * mode.
 */
package com.calveria.ab.gce21.project.ui.epc;

import autosar21.bswmodule.BswModuleDescription;
import autosar21.ecucdescription.EcuConfiguration;
import autosar21.ecucdescription.ModuleConfiguration;
import autosar21.ecucparameterdef.ModuleDef;
import autosar21.genericstructure.infrastructure.autosar.ARPackage;
import autosar21.genericstructure.infrastructure.identifiable.ARElement;

import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.EpcUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.ab.gce21.project.ui.AutosarCategory;
import com.calveria.ab.gce21.ui.util.GceUtil21;
import com.calveria.ab.treeviewer.AbstractDialogTreeItem;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.CheckBoxField;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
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
 * Registered as a child of ARPackagePaquetagesItem, so one folder node appears under each package
 * node; the rest of this class turns that package into the child list.
 */
@Tree(parents = ARPackagePaquetagesItem.ID)
public class ARPackageModuleConfigurationsCategory extends AutosarCategory {

    public static final String ID = "com.calveria.ab.gce21.ui.epc.treeitems.moduleconfigurations.ARPackageModuleConfigurationsCategory";

    /**
     * Once set to true this flag is never reset in this class, so the mark pass below runs for the
     * first ARPackage this instance is asked about and is skipped for every later one.
     */
    private boolean updateMarks = false;

    /**
     * {@inheritDoc}
     */
    @Override
    public Collection<?> doGetChildren(Object currentObject) {
        // filter out preconfigured, recommended and design module configurations
        if (currentObject instanceof ARPackage) {
            ARPackage currentARPackage = (ARPackage) currentObject;
            if (!updateMarks) {
                // marks are set only once, on the first call
                GceUtil21.getMODULESandSetMarks(currentARPackage, UI());
                updateMarks = true;
            }
            // Candidates come from getElementsForType, while the dialog's choice lists below use
            // getAllElements.
            List<ModuleConfiguration> mcs = ARPackageUtil.getElementsForType(currentARPackage, ModuleConfiguration.class);
            List<ModuleConfiguration> result = new ArrayList<ModuleConfiguration>();
            for (ModuleConfiguration mc : mcs) {
                // The checks compare references, not names: a configuration is hidden only when
                // its own module description points at that exact object as its preconfigured or
                // recommended configuration. A configuration with no module description skips this
                // check and is kept unless the design test below removes it.
                if (mc.getModuleDescription() != null
                        && (mc.getModuleDescription().getPreconfiguredConfiguration() == mc
                        || mc.getModuleDescription().getRecommendedConfiguration() == mc)) {
                    continue;
                }
                if (EpcUtil.isDesignModuleConfiguration(mc)) {
                    continue;
                }
                result.add(mc);
            }
            return result;
        }
        // Any input that is not an ARPackage has no children here.
        return Collections.EMPTY_LIST;
    }

    /**
     * The second argument matches the name of the createModuleConfiguration method below; the
     * selected object is not used when building the list.
     */
    public List<IAction> getActions(Object aRPackageObject) {
        return Arrays.asList(action("Create Module Configuration",
                "createModuleConfiguration"));
    }

    /**
     * An ARPackage is used as it stands; for a project the package comes from
     * getPackageFromProject, and nothing happens when that yields null or the object is of any
     * other type.
     */
    public void createModuleConfiguration(Object object) throws OperationCanceledException {
        if (object instanceof ARPackage) {
            doCreateModuleConfiguration((ARPackage) object);
        } else if (object instanceof IProject) {
            ARPackage arPackage = getPackageFromProject();
            if (arPackage != null) {
                doCreateModuleConfiguration(arPackage);
            }
        }
    }

    public void doCreateModuleConfiguration(final ARPackage currentARPackage) {

        // The two boxes start as opposites, seeded from the shared static flag, so the dialog
        // reopens in the mode last used.
        final CheckBoxField cb1 = new CheckBoxField("From BSW Module Description",
                EcuConfigurationECUConfigurationsItem.fromDescription);
        final CheckBoxField cb2 = new CheckBoxField("From Module Definition",
                !EcuConfigurationECUConfigurationsItem.fromDescription);
        // Each listener acts only on events from its own box and sets the other box to the
        // negation, so ticking "From Module Definition" clears "From BSW Module Description" and
        // the reverse.
        cb1.addPropertyChangeListener(new PropertyChangeListener() {

            public void propertyChange(PropertyChangeEvent evt) {
                if (evt.getSource() == cb1) {
                    cb2.setValue(!cb1.getValue());
                }
            }
        });
        cb2.addPropertyChangeListener(new PropertyChangeListener() {

            public void propertyChange(PropertyChangeEvent evt) {
                if (evt.getSource() == cb2) {
                    cb1.setValue(!cb2.getValue());
                }
            }
        });

        final TextField fShortName = UiUtil.createShortNameTextField(currentARPackage);
        // Its value range is rebuilt from whichever box is ticked, and it is hooked through
        // refreshFor to both boxes. In BSW mode it holds only BswModuleDescription elements;
        // otherwise it holds only ModuleDef elements, which is what the casts after the dialog
        // depend on.
        final ChoiceField<autosar21.genericstructure.infrastructure.identifiable.ARElement> fBswmd = (ChoiceField) new AbstractDialogTreeItem.DynamicChoiceField<autosar21.genericstructure.infrastructure.identifiable.ARElement>(
                "Module Definition") {

            @Override
            protected List<autosar21.genericstructure.infrastructure.identifiable.ARElement> getDynamicValueRange() {
                // In BSW mode a description is offered only if GceUtil21.getReferenceModule finds
                // a reference module for it; descriptions without one are left out of the list.
                if (cb1.getValue()) {
                    List<autosar21.genericstructure.infrastructure.identifiable.ARElement> s = new java.util.ArrayList<autosar21.genericstructure.infrastructure.identifiable.ARElement>();
                    for (BswModuleDescription o : ARPackageUtil.getAllElements(currentARPackage, BswModuleDescription.class)) {
                        if (GceUtil21.getReferenceModule(o, ARPackageModuleConfigurationsCategory.this.UI()) != null) {
                            s.add(o);
                        }
                    }
                    return s;
                }
                List<autosar21.genericstructure.infrastructure.identifiable.ARElement> s = new java.util.ArrayList<autosar21.genericstructure.infrastructure.identifiable.ARElement>();
                s.addAll(ARPackageUtil.getAllElements(currentARPackage, autosar21.ecucparameterdef.ModuleDef.class));
                return s;
            }

            @Override
            public String getText(autosar21.genericstructure.infrastructure.identifiable.ARElement element) {
                // Each entry reads as the short name followed by the fully qualified name of its
                // owning package in square brackets; null and any other element type show as an
                // empty string.
                if (element == null) {
                    return "";
                }
                if (element instanceof BswModuleDescription) {
                    BswModuleDescription bsw = (BswModuleDescription) element;
                    return bsw.getShortName() + " [" + IdentifiableUtil21.getFullyQualifiedName(bsw.getARPackage()) + "]";
                } else if (element instanceof autosar21.ecucparameterdef.ModuleDef) {
                    autosar21.ecucparameterdef.ModuleDef mod = (autosar21.ecucparameterdef.ModuleDef) element;
                    return mod.getShortName() + " [" + IdentifiableUtil21.getFullyQualifiedName(mod.getARPackage()) + "]";
                }
                return "";
            }
        }.refreshFor(cb1).refreshFor(cb2);
        // Without a selected definition the dialog shows an error, as the creation steps below
        // need one.
        fBswmd.setValidator(new NotNullValidator("Definition is mandatory", IMessageProvider.ERROR));

        // The ECU configuration is preselected only when exactly one exists; with none or several
        // the field starts empty and its validator requires a choice.
        final List<EcuConfiguration> ecuConfigurations = ARPackageUtil.getAllElements(currentARPackage, EcuConfiguration.class);
        final ChoiceField<EcuConfiguration> fEcuc = UiUtil.createChoiceField("ECU Configuration",
                ecuConfigurations.size() == 1 ? ecuConfigurations.get(0) : null, ecuConfigurations);
        fEcuc.setValidator(new NotNullValidator("Ecu Configuration is mandatory", IMessageProvider.ERROR));

        openDialog(CREATE_DLG, "Create Module Configuration",
                new IField[]{cb1, cb2, fShortName, fBswmd, fEcuc});
        // Stored before creation, so the mode chosen is remembered even if the checks below stop
        // the creation.
        EcuConfigurationECUConfigurationsItem.fromDescription = cb1.getValue();
        if (cb1.getValue()) {
            // This path always passes true as the preconfigured flag to instanciateModuleFromBSWD.
            boolean fromPreconfigured = true;
            BswModuleDescription bswmd = (BswModuleDescription) fBswmd.getValue();
            EcuConfiguration ecucfg = fEcuc.getValue();
            String sn = fShortName.getValue();
            if (bswmd != null) {
                // checks the upper multiplicity of the vendor module definition
                if (GceUtil21.canBeInstanciatedIn(bswmd.getVendorSpecificModuleDef(), ecucfg)) {
                    // A null result means nothing was created, so nothing is revealed in the view.
                    ModuleConfiguration newModuleConf = GceUtil21.instanciateModuleFromBSWD(currentARPackage, fromPreconfigured, bswmd, ecucfg, sn, UI());
                    if (newModuleConf != null) {
                        showObjectsInView(Collections.singleton(newModuleConf));
                    }
                } else {
                    // When the limit is reached, this message is the only outcome; no
                    // configuration is created.
                    getDialogUtil().info(
                            "Cannot use this BSW Module Description: vendor module definition upper multiplicity already reached");
                }
            }
        } else {
            // With the BSW box cleared the range held only ModuleDef elements, so the value is
            // read as a module definition.
            ModuleDef moduleDef = (ModuleDef) fBswmd.getValue();
            EcuConfiguration ecucfg = fEcuc.getValue();
            String sn = fShortName.getValue();
            if (moduleDef != null) {
                // checks the upper multiplicity of the module definition
                if (GceUtil21.canBeInstanciatedIn(moduleDef, ecucfg)) {
                    // Same pattern as the BSW path: instantiate, then reveal the result only if
                    // one came back.
                    ModuleConfiguration newModuleConf = GceUtil21.instanciateModuleFromSECPD(currentARPackage, moduleDef, ecucfg, sn, UI());
                    if (newModuleConf != null) {
                        showObjectsInView(Collections.singleton(newModuleConf));
                    }
                } else {
                    getDialogUtil().info(
                            "Cannot use this module: module definition upper multiplicity already reached");
                }
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getImageName(Object element) {
        return "/icons/full/obj16/Folder.gif";
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getText(Object element) {
        return "Module Configurations";
    }
}
