/*
 * Lets the user attach module definitions to an ECU parameter definition, or detach them, through
 * a multi-selection dialog that labels each module by its fully qualified name. The add action
 * collects the ModuleDef elements of the packages ARPackageUtil returns for the definition, leaves
 * out those already in its modules list, and appends what the user picks. The remove action offers
 * only the current modules and removes the picks. Both actions edit the model's modules list in
 * place.
 */
package com.calveria.ab.common21.ui.properties.autosar21.ecucparameterdef;

import autosar21.ecucparameterdef.EcuParameterDefinition;
import autosar21.ecucparameterdef.ModuleDef;
import autosar21.genericstructure.infrastructure.autosar.ARPackage;

import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.identifiable.ARElementController;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.ILabelProvider;

public class EcuParameterDefinitionController extends ARElementController {

	public String getModulesText(ModuleDef mod) {
		return IdentifiableUtil21.getFullyQualifiedName(mod);
	}

	public void modulesAddModuleDefinitionsAction(final EcuParameterDefinition currentEcuParameterDefinition) {
		List<ARPackage> listPackages = ARPackageUtil.getAllPackages(currentEcuParameterDefinition);
		List<ModuleDef> listModules = new ArrayList<ModuleDef>();
		for (ARPackage arp : listPackages) {
			listModules.addAll(ARPackageUtil.getElementsForType(arp, ModuleDef.class));
		}
		// Do not display Module already referenced
		for (ModuleDef mod : currentEcuParameterDefinition.getModules()) {
			// This is the list's equals-based remove, so it drops one matching occurrence for each
			// module the definition already references.
			listModules.remove(mod);
		}
		ILabelProvider labelProvider = new DialogToolkit.LabelProvider() {
			@Override
			public String getText(Object element) {
				return IdentifiableUtil21.getFullyQualifiedName((ModuleDef) element);
			}
		};
		// Only unreferenced modules are candidates, so modules picked here are not already in the
		// modules list when they are appended.
		List<ModuleDef> result = dialogUtil.inputfrommlistp(listModules, "Module Definitions", labelProvider);
		for (ModuleDef mod : result) {
			currentEcuParameterDefinition.getModules().add(mod);
		}
	}

	public void modulesRemoveModuleDefinitionsAction(EcuParameterDefinition currentEcuParameterDefinition) {
		ILabelProvider labelProvider = new DialogToolkit.LabelProvider() {
			@Override
			public String getText(Object element) {
				return IdentifiableUtil21.getFullyQualifiedName((ModuleDef) element);
			}
		};
		// The dialog is given the live modules list itself, and the picks are removed from that
		// same list only after the dialog returns.
		List<ModuleDef> result = dialogUtil.inputfrommlistp(currentEcuParameterDefinition.getModules(),
				"Module Definitions", labelProvider);
		for (ModuleDef mod : result) {
			currentEcuParameterDefinition.getModules().remove(mod);
		}
	}
}
