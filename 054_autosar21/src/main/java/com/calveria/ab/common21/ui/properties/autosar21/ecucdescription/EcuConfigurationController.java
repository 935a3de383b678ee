/*
 * Edits an EcuConfiguration through dialogs: it sets or clears the system used as its ECU extract,
 * and it adds or removes module configurations. Adding collects every ModuleConfiguration
 * reachable from the configuration, then drops any that a BswModuleDescription uses as its
 * preconfigured or recommended configuration, and any already listed as a module. It offers what
 * is left in a multi-selection dialog and appends each chosen one. Each add or remove is followed
 * by a call to a private bundle hook, so changes to module membership should go through these
 * actions to keep the hooks in step.
 */
package com.calveria.ab.common21.ui.properties.autosar21.ecucdescription;

import autosar21.bswmodule.BswModuleDescription;
import autosar21.ecucdescription.EcuConfiguration;
import autosar21.ecucdescription.ModuleConfiguration;

import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.identifiable.ARElementController;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;

import java.util.List;

import org.eclipse.jface.viewers.ILabelProvider;

/**
 * A Controller for EcuConfiguration
 * 
 */
public class EcuConfigurationController extends ARElementController {

	public autosar21.system.System getECUEXTRACTREF(EcuConfiguration currentEcuConfiguration) {
		return currentEcuConfiguration.getEcuExtract();
	}

	public void setECUEXTRACTREF(EcuConfiguration currentEcuConfiguration, autosar21.system.System currentECUEXTRACTREFType1) {
		currentEcuConfiguration.setEcuExtract(currentECUEXTRACTREFType1);
	}

	public void eCUEXTRACTREFInsertAction(EcuConfiguration currentEcuConfiguration) {
		ILabelProvider labelProvider = new DialogToolkit.LabelProvider() {
			public String getText(Object element) {
				return IdentifiableUtil21.getFullyQualifiedName((autosar21.system.System) element);
			}
		};
		// The candidates are all System elements reachable from this configuration, labelled by
		// fully qualified name; a null result leaves the current extract in place.
		autosar21.system.System sys = dialogUtil.inputfromlistp(ARPackageUtil.getAllElements(
				currentEcuConfiguration, autosar21.system.System.class), "Systems", labelProvider);
		if (sys != null) {
			currentEcuConfiguration.setEcuExtract(sys);
		}
	}

	public void eCUEXTRACTREFRemoveAction(EcuConfiguration currentEcuConfiguration) {
		// Clearing the extract is done by setting null, with no dialog or confirmation.
		currentEcuConfiguration.setEcuExtract(null);
	}

	public List<ModuleConfiguration> getModules(EcuConfiguration currentEcuConfiguration) {
		return currentEcuConfiguration.getModules();
	}

	public int getModulesVisibility(EcuConfiguration currentEcuConfiguration) {
		// Always returns 1, so the module list's visibility never depends on the configuration.
		return 1;
	}

	public String getModulesText(ModuleConfiguration mc) {
		return dialogUtil.print(mc);
	}

	public void modulesAddModuleConfigurationsAction(EcuConfiguration currentEcuConfiguration) {
		ILabelProvider labelProvider = new DialogToolkit.LabelProvider() {
			public String getText(Object element) {
				return IdentifiableUtil21.getFullyQualifiedName((ModuleConfiguration) element);
			}
		};
		// The candidate list is narrowed in place by the removals that follow, before it is shown.
		List<ModuleConfiguration> listModuleConfiguration = ARPackageUtil.getAllElements(currentEcuConfiguration,
				ModuleConfiguration.class);
		/*
		 * filter module configurations :  can't be already defined 
		 */
		for (BswModuleDescription bsw : ARPackageUtil.getAllElements(currentEcuConfiguration, BswModuleDescription.class)) {
			// List.remove drops only the first equal entry and does nothing when the entry is
			// absent, so a configuration that is not a candidate causes no error.
			if (bsw.getPreconfiguredConfiguration() != null)
				listModuleConfiguration.remove(bsw.getPreconfiguredConfiguration());
			if (bsw.getRecommendedConfiguration() != null)
				listModuleConfiguration.remove(bsw.getRecommendedConfiguration());
		}
		// Leaving out modules already present keeps the same configuration from being appended
		// twice.
		for (ModuleConfiguration mc : currentEcuConfiguration.getModules()) {
			listModuleConfiguration.remove(mc);
		}
		// The user's selection replaces the candidate list, so only the chosen configurations
		// reach the loop below.
		listModuleConfiguration = dialogUtil.inputfrommlistp(listModuleConfiguration,
				"Module Configurations", labelProvider);

		for (ModuleConfiguration mc : listModuleConfiguration) {
			currentEcuConfiguration.getModules().add(mc);
			// The hook runs after the module has been appended, so it sees the module already
			// listed.
			addNewModuleConfigurationToBundleConfiguration(mc, currentEcuConfiguration);
		}
	}

	public void modulesRemoveModuleConfigurationsAction(EcuConfiguration currentEcuConfiguration) {
		// Only modules currently listed are offered; each selected one is removed and then passed
		// to the removal hook.
		for (ModuleConfiguration mc : dialogUtil.inputfrommlist(currentEcuConfiguration.getModules(),
				"Module Configurations")) {
			currentEcuConfiguration.getModules().remove(mc);
			removeNewModuleConfigurationToBundleConfiguration(mc, currentEcuConfiguration);
		}
	}

	/**
	 * Hook for adding the module configuration to existing bundle configuration; currently does nothing
	 * 
	 * @param moduleConfiguration
	 * @param ecuConfiguration
	 */
	private void addNewModuleConfigurationToBundleConfiguration(ModuleConfiguration moduleConfiguration,
			EcuConfiguration ecuConfiguration) {

	}

	/**
	 * Hook for removing a moduleConfiguration from existing bundleConfigurations; currently does nothing
	 * 
	 * @param moduleConfiguration
	 * @param ecuConfiguration
	 */
	private void removeNewModuleConfigurationToBundleConfiguration(ModuleConfiguration moduleConfiguration,
			EcuConfiguration ecuConfiguration) {

	}

}
