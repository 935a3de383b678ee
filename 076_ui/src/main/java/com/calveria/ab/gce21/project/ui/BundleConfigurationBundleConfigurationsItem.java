/*
 * Displays a BundleConfiguration node whose children are its module configurations followed by its
 * sub-bundles, and offers three creation actions. Two of the actions first climb the containment
 * tree to the enclosing EcuConfiguration and offer candidates found from that configuration's
 * package. They open one dialog asking for a short name and a choice, and GceUtil21 then builds
 * the ModuleConfiguration, which is added to this bundle and revealed. If the chosen definition
 * can no longer be instantiated in the ECU configuration, an info message is shown instead. The
 * third action hands a fresh BundleConfiguration to a wizard and turns a cancelled wizard into
 * OperationCanceledException.
 */
package com.calveria.ab.gce21.project.ui;

import autosar21.bswmodule.BswModuleDescription;
import autosar21.ecucdescription.EcuConfiguration;
import autosar21.ecucdescription.ModuleConfiguration;
import autosar21.ecucparameterdef.ModuleDef;
import autosar21.extensions.bswbundle.BswBundleFactory;
import autosar21.extensions.bswbundle.BswBundlePackage;
import autosar21.extensions.bswbundle.BundleConfiguration;
import autosar21.genericstructure.infrastructure.autosar.ARPackage;

import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.gce.ui.messages.GceUIMessages;
import com.calveria.ab.gce21.ui.util.GceUtil21;
import com.calveria.ab.gce21.ui.wizards.BundleWizard;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;

/**
 * Item: BundleConfiguration > "Bundle Configurations" item
 */
@Tree(parents = {
"default"}, extendedClasses = {
BundleConfiguration.class
})
public class BundleConfigurationBundleConfigurationsItem extends AbstractItem {
    public static final String ID = "com.calveria.ab.gce21.ui.epc.treeitems.moduleconfigurations.BundleConfigurationBundleConfigurationsItem"; //$NON-NLS-1$

    /** {@inheritDoc} */
    public Collection<?> getChildren(final Object object) {
	// Any object other than a BundleConfiguration gets an immutable empty list and so has no
	// children.
	if (object instanceof BundleConfiguration) {
	    List<EObject> result = new ArrayList<EObject>();
	    // module configurations first, then sub bundles
	    BundleConfiguration bundleConfiguration = (BundleConfiguration) object;
	    // Module configurations come first, then sub-bundles; a bundle holding neither gives an
	    // empty list.
	    result.addAll(bundleConfiguration.getModuleConfigurations());
	    result.addAll(bundleConfiguration.getSubBundles());
	    return result;
	}
	return Collections.emptyList();
    }

    /** {@inheritDoc} */
    @Override
    public String getText(final Object bundleConfigurationObject) {
	if (bundleConfigurationObject instanceof BundleConfiguration) {
	    BundleConfiguration bundleConfiguration = (BundleConfiguration) bundleConfigurationObject;
	    return bundleConfiguration.getShortName();
	}
	return "Unknown Object";
    }

    /** {@inheritDoc} */
    public List<IAction> getActions(final Object object) {
	// return listOf <IAction>
	return Arrays.asList(new IAction[] {action(GceUIMessages.createSubBundle,
		"createSubBundle"),
		action(GceUIMessages.addModuleConfigurationFromBSW,
			"addModuleConfigurationFromBSWModuleDescription"),
		action(GceUIMessages.createModuleConfiguratioForModuleDef,
			"createModuleConfigurationForAModuleDefinition")}
	);

    }

    /**
     * Add ModuleConfiguration from BswModuleDescription
     *
     * @param currentBundleConfiguration
     * @throws OperationCanceledException
     */
    public void addModuleConfigurationFromBSWModuleDescription(
	    BundleConfiguration currentBundleConfiguration)
		    throws OperationCanceledException {
	// Find the enclosing ECU configuration
	EcuConfiguration currentEcuConfiguration = getEcuConfiguration(currentBundleConfiguration);
	ARPackage currentARPackage = currentEcuConfiguration.getARPackage();

	// Keep only the BSW module descriptions that have a reference module
	List<BswModuleDescription> bswModuleDescriptions = new ArrayList<BswModuleDescription>();
	for (BswModuleDescription bswModuleDescription : ARPackageUtil
		.getAllElements(currentARPackage, BswModuleDescription.class)) {
	    // Only descriptions for which GceUtil21 finds a reference module are offered; if none
	    // qualify, the choice field has no entries.
	    if (GceUtil21.getReferenceModule(bswModuleDescription, UI()) != null) {
		bswModuleDescriptions.add(bswModuleDescription);
	    }
	}

	// Name of the new module configuration
	// Dialog
	TextField fShortName = UiUtil.createShortNameTextField(currentARPackage);
	// No default choice is given, so the value may be null after the dialog; that case is handled
	// below by creating nothing.
	ChoiceField<BswModuleDescription> fBswmd = UiUtil.createChoiceField(
		"BSW Module Description", null, bswModuleDescriptions);
	openDialog(CREATE_DLG, GceUIMessages.addModuleConfigurationFromBSW,
		new IField[] {fShortName, fBswmd});

	// Create ModuleConfiguration
	boolean fromPreconfigured = true;
	BswModuleDescription bswmd = fBswmd.getValue();
	EcuConfiguration ecucfg = currentEcuConfiguration;
	String sn = fShortName.getValue();
	if (bswmd != null) {
	    // The check uses the chosen description's vendor-specific module definition against the
	    // ECU configuration; when it fails, an info dialog is shown and nothing is created.
	    if (GceUtil21.canBeInstanciatedIn(bswmd.getVendorSpecificModuleDef(),
		    ecucfg)) {
		// fromPreconfigured is always true on this path; the package, ECU configuration, chosen
		// description and short name all go to GceUtil21, which returns the new configuration.
		ModuleConfiguration moduleConfiguration = GceUtil21
			.instanciateModuleFromBSWD(currentARPackage, fromPreconfigured, bswmd,
				ecucfg, sn, UI());
		// Update model for the ui
		currentBundleConfiguration.getModuleConfigurations().add(
			moduleConfiguration);
		// The configuration joins this bundle only after it has been built, and is then revealed
		// as a one-element set.
		showObjectsInView(Collections.singleton(moduleConfiguration));
	    } else {
		// Give message
		getDialogUtil()
			.info("Cannot use this BSW Module Description: vendor module definition upper multiplicity already reached");
	    }
	}
    }

    /**
     * Create ModuleConfiguration for a module definition
     *
     * @param currentBundleConfiguration
     * @throws OperationCanceledException
     */
    public void createModuleConfigurationForAModuleDefinition(
	    BundleConfiguration currentBundleConfiguration)
		    throws OperationCanceledException {
	// Find the enclosing ECU configuration
	EcuConfiguration currentEcuConfiguration = getEcuConfiguration(currentBundleConfiguration);
	ARPackage currentARPackage = currentEcuConfiguration.getARPackage();

	// Every ModuleDef found from the ECU configuration's package is offered without filtering,
	// unlike the reference-module filter of the BSW description action.
	List<ModuleDef> moduleDefs = ARPackageUtil.getAllElements(
		currentARPackage, ModuleDef.class);

	// Name of the new module configuration
	// Dialog
	TextField fShortName = UiUtil.createShortNameTextField(currentARPackage);
	ChoiceField<ModuleDef> fModul = UiUtil.createChoiceField(
		"Module Definition", null, moduleDefs);
	openDialog(CREATE_DLG, GceUIMessages.createModuleConfiguratioForModuleDef,
		new IField[] {fShortName, fModul});

	// Create ModuleConfiguration
	ModuleDef moduleDef = fModul.getValue();
	EcuConfiguration ecucfg = currentEcuConfiguration;
	String sn = fShortName.getValue();
	if (moduleDef != null) {
	    // This is the same guard as on the BSW path, applied directly to the chosen module
	    // definition; on success instanciateModuleFromSECPD builds the configuration, which is
	    // then added to this bundle.
	    if (GceUtil21.canBeInstanciatedIn(moduleDef, ecucfg)) {
		ModuleConfiguration moduleConfiguration = GceUtil21
			.instanciateModuleFromSECPD(currentARPackage, moduleDef,
				ecucfg, sn, UI());
		// Update model for the ui
		currentBundleConfiguration.getModuleConfigurations().add(
			moduleConfiguration);
		showObjectsInView(Collections.singleton(moduleConfiguration));
	    } else {
		// Give message
		getDialogUtil()
			.info("Cannot use this module: module definition upper multiplicity already reached");
	    }
	}
    }

    /**
     * Create sub Bundles
     * 
     * @param currentBundleConfiguration
     */
    public void createSubBundle(BundleConfiguration currentBundleConfiguration) {
	BundleConfiguration newBundleConfiguration = BswBundleFactory.eINSTANCE
		.createBundleConfiguration();
	// The wizard receives the parent bundle, the sub-bundles reference and the new object; this
	// method itself never adds the new bundle to the parent.
	EReference eReference = BswBundlePackage.eINSTANCE
		.getBundleConfiguration_SubBundles();
	BundleWizard wizard = new BundleWizard(currentBundleConfiguration,
		eReference, newBundleConfiguration);
	WizardDialog dialog = new WizardDialog(getDialogUtil().getShell(),
		wizard);

	int result = dialog.open();
	// Cancelling the wizard is turned into
	// OperationCanceledException with the wizard title as message.
	if (result == Window.CANCEL) {
	    // Any return code other than Window.CANCEL ends the method with no further work.
	    throw new OperationCanceledException(wizard.getWindowTitle());
	}
    }

    /**
     * Get the ecu configuration containing the given BundleConfiguration
     *
     * @param bundleConfiguration
     * @return the first EcuConfiguration among the containers
     */
    private EcuConfiguration getEcuConfiguration(
	    BundleConfiguration bundleConfiguration) {
	EObject holder = bundleConfiguration;
	// The bundle must lie somewhere below an EcuConfiguration: the loop climbs one eContainer link
	// per step and stops at the nearest one. If there is none, holder becomes null and the next
	// eContainer call throws NullPointerException.
	while (!(holder instanceof EcuConfiguration)) {
	    holder = holder.eContainer();
	}
	return (EcuConfiguration) holder;
    }

    /** {@inheritDoc} */
    @Override
    public String getImageName(final Object element) {
	return "/icons/full/obj16/BundleConfiguration.gif"; //$NON-NLS-1$
    }
}
