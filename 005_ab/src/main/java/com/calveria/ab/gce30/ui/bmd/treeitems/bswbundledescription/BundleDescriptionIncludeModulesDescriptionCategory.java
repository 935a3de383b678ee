/*
 * Backs a tree category that lists an ARPackage's BswModuleDescription elements and offers one
 * action that creates them. createBswModuleDescription collects every ModuleDef reachable from the
 * package's visible resources. It then asks in one dialog for a module definition and four short
 * names, whose defaults are derived from the chosen definition through DynamicTextFields tied to
 * the choice field. Once the dialog returns, it adds the description to the package. Depending on
 * which names were left empty, it also adds a behavior, a vendor-specific ModuleDef (cloned when
 * the chosen one refines nothing) and an implementation with preconfigured and recommended
 * configurations. createModuleConfigurationForAModuleDefinition separately instantiates a
 * configuration for a ModuleDef that no BswImplementation in an ECU configuration's package yet
 * uses as its vendor-specific definition.
 */
package com.calveria.ab.gce30.ui.bmd.treeitems.bswbundledescription;

import autosar3x.bswmodule.bswbehavior.BswBehavior;
import autosar3x.bswmodule.bswimplementation.BswImplementation;
import autosar3x.bswmodule.bswoverview.BswModuleDescription;
import autosar3x.ecucdescription.EcuConfiguration;
import autosar3x.ecucdescription.EcucdescriptionFactory;
import autosar3x.ecucdescription.ModuleConfiguration;
import autosar3x.ecucparameterdef.ModuleDef;
import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common.ui.dialogs.fields.DynamicTextField;
import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.AutosarUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.ab.gce.ui.messages.GceUIMessages;
import com.calveria.ab.gce30.ui.util.GceUtil30;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.ValueValidator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.jface.action.IAction;

/**
 * <code>BundleDescriptionIncludeModulesDescriptionCategory</code> class defines the tree item
 * <i>IncludeModulesDescription</i>.
 * 
 */
public class BundleDescriptionIncludeModulesDescriptionCategory extends AbstractItem {

    public BundleDescriptionIncludeModulesDescriptionCategory() {
        // Do nothing
    }

    /**
     * The tree node is cast to ARPackage, so this item only works under package nodes. The
     * children are that package's BswModuleDescription elements as selected by ARPackageUtil.
     */
    public Collection<?> getChildren(Object wrapper) {
        final ARPackage arPackage = (ARPackage) wrapper;
        return ARPackageUtil.getElementsForType(arPackage, BswModuleDescription.class);
    }

    @Override
    public List<IAction> getActions(Object arPackage) {
        // The string argument matches the name of the creation method below, so keep the two in
        // step when renaming either.
        return Arrays.asList(action(GceUIMessages.createBswModuleDescription, "createBswModuleDescription"));
    }

    // Methods ---------------------------------------------------------------

    /**
     * This method allows user to create a BswModuleDescription.
     * 
     * @param arPackage
     *            the ARPackage argument to use
     */
    public void createBswModuleDescription(ARPackage arPackage) {
        // Definitions are gathered from the full contents of every resource visible from the
        // package, not only from this package. This lets the choice list offer definitions kept in
        // other files.
        List<ModuleDef> moduleDefs = new ArrayList<ModuleDef>();
        for (final Resource resource : AutosarUtil.getAllResourcesVisibleFrom(arPackage)) {

            final TreeIterator<EObject> contents = resource.getAllContents();
            while (contents.hasNext()) {
                final Object o = contents.next();
                if (o instanceof ModuleDef) {
                    moduleDefs.add((ModuleDef) o);
                }
            }
        }
        List<ModuleDef> vendors = new ArrayList<ModuleDef>();
        for (ModuleDef mod : moduleDefs) {
            if (mod.getRefinedModuleDef() != null) {
                vendors.add(mod);
            }
        }
        // Starts null, so the choice field opens with no preselection. After the dialog it holds
        // the ModuleDef the implementation will reference: either the chosen definition or its new
        // clone.
        ModuleDef vendor = null;

        // Each entry is shown by its fully qualified name, which tells apart definitions with
        // equal short names in different packages.
        final ChoiceField<ModuleDef> fVendors =
            new ChoiceField<ModuleDef>("Module definition", vendor, moduleDefs) {
                @Override
                public String getText(ModuleDef element) {
                    return IdentifiableUtil30.getFullyQualifiedName(element);
                }
            };
        // A selection is required because the derived names and the creation code after the dialog
        // dereference fVendors.getValue().
        fVendors.setOptional(false);
        // Holds the short names of all identifiables already in the target package, captured once
        // before the dialog opens. Each validator below rejects a name found in this set.
        Set<String> shortnames = new HashSet<String>();
        for (Identifiable i : IdentifiableUtil30.getIdentifiables(arPackage)) {
            shortnames.add(i.getShortName());
        }
        // Gives the name for the vendor-specific clone. If the chosen definition already refines
        // another, no clone is made, so any value is accepted and the default is empty. Otherwise
        // the default is the chosen definition's own short name, which the duplicate check rejects
        // when that definition sits in this package, forcing an edit. The pattern allows a letter
        // followed by up to 31 letters, digits or underscores, 1 to 32 characters in all: Can_1
        // passes, 1Can fails.
        final DynamicTextField shortnameVendor =
            new DynamicTextField("Short name", "", new ValueValidator<String>() {

                @Override
                public boolean isValid(String value) {
                    if (fVendors.getValue() != null && fVendors.getValue().getRefinedModuleDef() != null) {
                        return true;
                    }
                    else if (shortnames.contains(value)) {
                        setMessage("Shortname already exists");
                        return false;
                    }
                    else if (value != null && value.matches("[a-zA-Z][a-zA-Z0-9_]{0,31}")) {
                        return true;
                    }
                    setMessage("Invalid shortname");
                    return false;
                }
            }) {
                @Override
                protected String getDynamicValue() {
                    if (fVendors.getValue() == null)
                        return "";
                    if (fVendors.getValue().getRefinedModuleDef() != null)
                        return "";
                    else
                        return fVendors.getValue().getShortName();

                }
            };
        shortnameVendor.setLabel("Vendor specific definition");

        // Ties this field's derived value to the module definition choice.
        shortnameVendor.refreshFor(fVendors);

        // The description name defaults to the chosen short name plus _Desc, so Can becomes
        // Can_Desc. Unlike the behavior and implementation fields, an empty value fails the
        // pattern, because the description is always created.
        final DynamicTextField shortnameDescription =
            new DynamicTextField("Short name", "", new ValueValidator<String>() {

                @Override
                public boolean isValid(String value) {
                    if (shortnames.contains(value)) {
                        setMessage("Shortname already exists");
                        return false;
                    }
                    else if (value != null && value.matches("[a-zA-Z][a-zA-Z0-9_]{0,31}")) {
                        return true;
                    }
                    setMessage("Invalid shortname");
                    return false;

                }
            }) {
                @Override
                protected String getDynamicValue() {
                    if (fVendors.getValue() == null)
                        return "";
                    else
                        return fVendors.getValue().getShortName() + "_Desc";

                }
            };
        shortnameDescription.setLabel("Bsw Module Description");
        shortnameDescription.refreshFor(fVendors);

        // The behavior name defaults to the short name plus _Beh. An empty value is accepted and
        // means that no behavior is created, and so no vendor clone, implementation or
        // configurations either.
        final DynamicTextField shortnameBehavior =
            new DynamicTextField("Short name", "", new ValueValidator<String>() {

                @Override
                public boolean isValid(String value) {
                    if (shortnames.contains(value)) {
                        setMessage("Shortname already exists");
                        return false;
                    }
                    else if (value != null && value.length() == 0) {
                        return true;
                    }
                    else if (value != null && value.matches("[a-zA-Z][a-zA-Z0-9_]{0,31}")) {
                        return true;
                    }
                    setMessage("Invalid shortname");
                    return false;

                }
            }) {
                @Override
                protected String getDynamicValue() {
                    if (fVendors.getValue() == null)
                        return "";
                    else
                        return fVendors.getValue().getShortName() + "_Beh";

                }
            };
        shortnameBehavior.setLabel("Bsw Behavior");
        shortnameBehavior.refreshFor(fVendors);

        // The implementation name defaults to the short name plus _Impl. Leaving it empty skips
        // the implementation and both configurations but still creates the behavior.
        final DynamicTextField shortnameImplementation =
            new DynamicTextField("Short name", "", new ValueValidator<String>() {

                @Override
                public boolean isValid(String value) {
                    if (shortnames.contains(value)) {
                        setMessage("Shortname already exists");
                        return false;
                    }
                    else if (value != null && value.length() == 0) {
                        return true;
                    }
                    else if (value != null && value.matches("[a-zA-Z][a-zA-Z0-9_]{0,31}")) {
                        return true;
                    }
                    setMessage("Invalid shortname");
                    return false;

                }
            }) {
                @Override
                protected String getDynamicValue() {
                    if (fVendors.getValue() == null)
                        return "";
                    else
                        return fVendors.getValue().getShortName() + "_Impl";

                }
            };
        shortnameImplementation.setLabel("Bsw Implementation");
        shortnameImplementation.refreshFor(fVendors);

        // Everything after this call reads the fields' final values from the dialog.
        openDialog(CREATE_DLG, "New Bsw Module Description", new IField[]{shortnameDescription, fVendors,
            shortnameVendor, shortnameBehavior, shortnameImplementation});

        // The description is created in every case and added to the package before any optional
        // element.
        BswModuleDescription descr =
            Autosar3xFactory.eINSTANCE.createBswModuleDescription();
        descr.setShortName(shortnameDescription.getValue());
        IdentifiableUtil30.computeIdentifiers(descr);
        arPackage.getElements().add(descr);
        // An empty behavior name stops creation here, leaving only the description in the package.
        if (!shortnameBehavior.getValue().isEmpty()) {
            BswBehavior beha = Autosar3xFactory.eINSTANCE.createBswBehavior();
            beha.setShortName(shortnameBehavior.getValue());
            IdentifiableUtil30.computeIdentifiers(beha);
            // The behavior refers back to the new description as its module.
            beha.setModule(descr);
            arPackage.getElements().add(beha);

            // A chosen definition that refines nothing gets a vendor-specific copy.
            // GceUtil30.clone duplicates it, the copy is set to refine the original, and the copy
            // takes the name from the vendor field.
            if (fVendors.getValue().getRefinedModuleDef() == null) {

                ModuleDef newVendor = GceUtil30.clone(fVendors.getValue());
                newVendor.setRefinedModuleDef(fVendors.getValue());
                arPackage.getElements().add(newVendor);
                newVendor.setShortName(shortnameVendor.getValue());
                IdentifiableUtil30.computeIdentifiers(newVendor);
                vendor = newVendor;
            }
            else {
                // A definition that already refines another is used directly as the
                // vendor-specific definition.
                vendor = fVendors.getValue();
            }

            // The implementation links the behavior and the vendor-specific definition. It also
            // owns two configurations named from its short name, so Can_Impl gives
            // Can_Impl_preconfigured and Can_Impl_recommended.
            if (!shortnameImplementation.getValue().isEmpty()) {
                BswImplementation impl = Autosar3xFactory.eINSTANCE.createBswImplementation();
                impl.setShortName(shortnameImplementation.getValue());
                IdentifiableUtil30.computeIdentifiers(impl);
                impl.setBehavior(beha);
                impl.setVendorSpecificModuleDef(vendor);

                // preconfigured
                ModuleConfiguration newModuleConfigurationPreconfigured =
                    EcucdescriptionFactory.eINSTANCE.createModuleConfiguration();
                IdentifiableUtil30.setShortName(newModuleConfigurationPreconfigured,
                    shortnameImplementation.getValue() + "_preconfigured");
                IdentifiableUtil30.computeIdentifiers(newModuleConfigurationPreconfigured);
                // Both configurations are filled from the vendor-specific definition through
                // instanciateModuleConfigurationInit. Only the preconfigured one additionally
                // passes through resetDefaultValue.
                GceUtil30.instanciateModuleConfigurationInit(
                    impl.getVendorSpecificModuleDef(), newModuleConfigurationPreconfigured, impl,
                    UI());
                impl.setPreconfiguredConfiguration(newModuleConfigurationPreconfigured);
                GceUtil30.resetDefaultValue(newModuleConfigurationPreconfigured);
                newModuleConfigurationPreconfigured.setDefinition(impl.getVendorSpecificModuleDef());

                // recommended
                ModuleConfiguration newModuleConfigurationRecommended =
                    EcucdescriptionFactory.eINSTANCE.createModuleConfiguration();
                IdentifiableUtil30.setShortName(newModuleConfigurationRecommended,
                    shortnameImplementation.getValue() + "_recommended");
                IdentifiableUtil30.computeIdentifiers(newModuleConfigurationRecommended);
                GceUtil30.instanciateModuleConfigurationInit(
                    impl.getVendorSpecificModuleDef(), newModuleConfigurationRecommended, impl,
                    UI());
                impl.setRecommendedConfiguration(newModuleConfigurationRecommended);
                newModuleConfigurationRecommended.setDefinition(impl.getVendorSpecificModuleDef());
                // The recommended configuration is shown before it is added to the package. The
                // description is shown last, after all elements have been added.
                this.showObjectsInView(Collections
                    .singleton((Object) newModuleConfigurationRecommended));
                // The implementation and both configurations are added only at the end, so none of
                // the three reaches the package if an earlier step in this block throws. The
                // description and behavior are already added by then.
                arPackage.getElements().add(impl);

                arPackage.getElements().add(newModuleConfigurationPreconfigured);
                arPackage.getElements().add(newModuleConfigurationRecommended);
            }
        }
        showObjectsInView(Collections.singleton((Object) descr));
    }

    /**
     * This method allows to create a Module Configuration for a Module Definition.
     * 
     * @param currentEcuConfiguration
     *            the current ECU Configuration
     * @throws OperationCanceledException
     *             - thrown when the user clicks the <i>Cancel</i> button during the dialog opening
     */
    public void createModuleConfigurationForAModuleDefinition(
        EcuConfiguration currentEcuConfiguration) throws OperationCanceledException {
        // Candidates are all ModuleDefs of the ECU configuration's package, minus any already
        // referenced as the vendor-specific definition of a BswImplementation there. The removals
        // require getAllElements to return a modifiable list.
        final ARPackage currentARPackage = currentEcuConfiguration.getARPackage();
        final List<ModuleDef> moduleDefs = ARPackageUtil.getAllElements(currentARPackage,
            ModuleDef.class);
        List<BswImplementation> bswImplementations =
            ARPackageUtil.getAllElements(currentARPackage, BswImplementation.class);
        for (BswImplementation bsw : bswImplementations) {
            if (bsw.getVendorSpecificModuleDef() != null) {
                moduleDefs.remove(bsw.getVendorSpecificModuleDef());
            }
        }
        // Creating the fields
        final TextField fShortname = UiUtil.createShortNameTextField(currentARPackage);
        final ChoiceField<ModuleDef> fModuleDef =
            UiUtil.createChoiceField("Module Definition", null, moduleDefs);
        // Opening a dialog
        openDialog(CREATE_DLG, "Create Module Configuration for a Module Definition",
            new IField[]{fShortname, fModuleDef});
        // A null selection ends the method with nothing created.
        final ModuleDef moduleDef = fModuleDef.getValue();
        if (moduleDef != null) {
            // Creation is gated by canBeInstanciatedIn. When it refuses, the user is informed that
            // the upper multiplicity is reached and nothing is created. Otherwise the new
            // configuration takes the entered short name and is revealed in the view.
            if (GceUtil30.canBeInstanciatedIn(moduleDef, currentEcuConfiguration)) {
                // Creating the module configuration
                final ModuleConfiguration newModuleConfiguration =
                    GceUtil30.instanciateModuleFromSECPD(currentARPackage, moduleDef,
                        currentEcuConfiguration, fShortname.getValue(), UI());
                this.showObjectsInView(Collections.singleton((Object) newModuleConfiguration));
            }
            else {
                dialogUtil
                    .info("Cannot use this module: module definition upper multiplicity already reached");
            }
        }
    }
}
