/*
 * Presents a BundleConfiguration as a tree node whose children are its module configurations
 * followed by its sub-bundles. The node is labelled with its short name. Two of its actions find
 * the ECU configuration that encloses the bundle by walking up the containment chain. They offer
 * candidates from that configuration's package, instantiate a module configuration into that ECU
 * configuration, and add the result to the bundle's module-configuration list, which makes it show
 * up in getChildren. The third action opens a BundleWizard for a new sub-bundle and turns a cancel
 * into an OperationCanceledException.
 */
package com.calveria.ab.gce21.ui.epc.treeitems.moduleconfigurations;

import autosar21.bswmodule.BswModuleDescription;
import autosar21.ecucdescription.EcuConfiguration;
import autosar21.ecucdescription.ModuleConfiguration;
import autosar21.ecucparameterdef.ModuleDef;
import autosar21.extensions.bswbundle.BswBundleFactory;
import autosar21.extensions.bswbundle.BswBundlePackage;
import autosar21.extensions.bswbundle.BundleConfiguration;
import autosar21.genericstructure.infrastructure.autosar.ARPackage;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.gce.ui.messages.GceUIMessages;
import com.calveria.ab.gce21.ui.util.GceUtil21;
import com.calveria.ab.gce21.ui.wizards.BundleWizard;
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

public class BundleConfigurationBundleConfigurationsItem extends AbstractItem {

	public BundleConfigurationBundleConfigurationsItem() {
		super();
	}

	public Collection<?> getChildren(Object object) {
		if (object instanceof BundleConfiguration) {
			List<EObject> result = new ArrayList<EObject>();
			BundleConfiguration bundleConfiguration = (BundleConfiguration) object;
			// Module configurations come first and sub-bundles after them; this order decides the
			// order of the children in the tree.
			result.addAll(bundleConfiguration.getModuleConfigurations());
			result.addAll(bundleConfiguration.getSubBundles());
			return result;
		} else {
			return Collections.EMPTY_LIST;
		}
	}

	@Override
	public String getText(Object bundleConfigurationObject) {
		if (bundleConfigurationObject instanceof BundleConfiguration) {
			BundleConfiguration bundleConfiguration = (BundleConfiguration) bundleConfigurationObject;
			return bundleConfiguration.getShortName();
		} else {
			// This label appears only when the item is asked about an object that is not a
			// BundleConfiguration.
			return "Unknown Object";
		}
	}

	@Override
	public List<IAction> getActions(Object object) {
		// Each string must match the name of a public method of this class that takes a
		// BundleConfiguration.
		return Arrays.asList(
				action(GceUIMessages.createSubBundle, "createSubBundle"),
				action(GceUIMessages.addModuleConfigurationFromBSW, "addModuleConfigurationFromBSWModuleDescription"),
				action(GceUIMessages.createModuleConfiguratioForModuleDef, "createModuleConfigurationForAModuleDefinition")
				);
	}

	public void addModuleConfigurationFromBSWModuleDescription(BundleConfiguration currentBundleConfiguration) throws OperationCanceledException {
		// The bundle must sit somewhere below an EcuConfiguration. Candidates are then searched in
		// that configuration's package, not in the bundle's package.
		EcuConfiguration currentEcuConfiguration = getEcuConfiguration(currentBundleConfiguration);
		ARPackage currentARPackage = currentEcuConfiguration.getARPackage();
		// Candidate BSW module descriptions
		List<BswModuleDescription> s = new ArrayList<BswModuleDescription>();
		// Only descriptions that resolve to a reference module are offered, the same filter the
		// ARPackage category uses.
		for (BswModuleDescription o : ARPackageUtil.getAllElements(currentARPackage, BswModuleDescription.class)) {
			if (GceUtil21.getReferenceModule(o, UI()) != null) {
				s.add(o);
			}
		}

		// short-name
		final TextField fShortName = UiUtil.createShortNameTextField(currentARPackage);
		// bswmd choice...
		final ChoiceField<BswModuleDescription> fBswmd = UiUtil.createChoiceField("BSW Module Description", null, s);

		// Prompt user
		openDialog(
				CREATE_DLG,
				GceUIMessages.addModuleConfigurationFromBSW,
				new IField<?>[] { fShortName, fBswmd });
		// Instantiation always starts from the preconfigured configuration here; there is no user
		// choice for this.
		boolean fromPreconfigured = true;
		BswModuleDescription bswmd = fBswmd.getValue();
		EcuConfiguration ecucfg = currentEcuConfiguration;
		String sn = fShortName.getValue();
		if (bswmd != null){
			// As in the category dialog, the upper-multiplicity check is made against the
			// vendor-specific module definition.
			if (GceUtil21.canBeInstanciatedIn(bswmd.getVendorSpecificModuleDef(), ecucfg)){
				ModuleConfiguration moduleConfiguration = GceUtil21.instanciateModuleFromBSWD(currentARPackage, fromPreconfigured, bswmd, ecucfg, sn, UI());
				// The created configuration is also added to this bundle's list, so it appears as
				// a child of the bundle.
				currentBundleConfiguration.getModuleConfigurations().add(moduleConfiguration);
				showObjectsInView(Collections.singleton(moduleConfiguration));
			}else{
				dialogUtil.info("Cannot use this BSW Module Description: vendor module definition upper multiplicity already reached");//TODO : multiplicity details
			}
		}
	}

	public void createModuleConfigurationForAModuleDefinition(BundleConfiguration currentBundleConfiguration) throws OperationCanceledException {
		EcuConfiguration currentEcuConfiguration = getEcuConfiguration(currentBundleConfiguration);
		ARPackage currentARPackage = currentEcuConfiguration.getARPackage();
		List<ModuleDef> moduleDefs = ARPackageUtil.getAllElements(currentARPackage, ModuleDef.class);

		// ShortName
		final TextField fShortName = UiUtil.createShortNameTextField(currentARPackage);
		// Modul choice...
		final ChoiceField<ModuleDef> fModul = UiUtil.createChoiceField("Module Definition", null, moduleDefs);

		// Prompt user
		openDialog(
				CREATE_DLG,
				GceUIMessages.createModuleConfiguratioForModuleDef,
				new IField<?>[] { fShortName, fModul });

		// This is the ModuleDef path. It is the same flow as above with
		// instanciateModuleFromSECPD, and the ECU configuration is fixed by the bundle instead of
		// being chosen.
		ModuleDef moduleDef = fModul.getValue();	
		EcuConfiguration ecucfg = currentEcuConfiguration;
		String sn = fShortName.getValue();
		if (moduleDef != null) {
			if (GceUtil21.canBeInstanciatedIn(moduleDef, ecucfg)){
				
				ModuleConfiguration moduleConfiguration = GceUtil21.instanciateModuleFromSECPD(currentARPackage, moduleDef, ecucfg, sn, UI());
				currentBundleConfiguration.getModuleConfigurations().add(moduleConfiguration);
				showObjectsInView(Collections.singleton(moduleConfiguration));
			}else{
				dialogUtil.info("Cannot use this module: module definition upper multiplicity already reached"); //TODO : multiplicity details
			}
		}
	}

	public void createSubBundle(BundleConfiguration currentBundleConfiguration) {
		// A new, empty bundle is handed to the wizard together with the SubBundles reference it is
		// to be placed under.
		BundleConfiguration newBundleConfiguration = BswBundleFactory.eINSTANCE.createBundleConfiguration();
		EReference eReference = BswBundlePackage.eINSTANCE.getBundleConfiguration_SubBundles();
		BundleWizard wizard = new BundleWizard(currentBundleConfiguration, eReference, newBundleConfiguration);
		WizardDialog subBundleWizard = new WizardDialog(dialogUtil.getShell(), wizard);
		int result = subBundleWizard.open();
		// A cancel becomes an OperationCanceledException whose message is the wizard's window
		// title.
		if (result == Window.CANCEL) {
			throw new OperationCanceledException(wizard.getWindowTitle());
		}
	}

	/**
	 * Return the {@link EcuConfiguration} holding the given {@link BundleConfiguration}.
	 */
	private EcuConfiguration getEcuConfiguration(BundleConfiguration bundleConfiguration) {
		// The walk starts at the bundle itself and follows eContainer upward until it reaches an
		// EcuConfiguration, so the bundle must have such an ancestor.
		EObject holder = bundleConfiguration;
		while(!(holder instanceof EcuConfiguration)){
			holder = holder.eContainer(); 
		}
		return (EcuConfiguration) holder;
	}
}
