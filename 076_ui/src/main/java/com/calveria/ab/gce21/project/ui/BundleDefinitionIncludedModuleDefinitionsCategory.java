/*
 * Lists the modules of an EcuParameterDefinition, sorted by reference name, as a tree category,
 * and offers actions to add or remove modules. Unlike the bundle item, these actions change only
 * the definition's module list. Add candidates are every ModuleDef in the definition's package and
 * its sub packages that is not already listed, with no filtering of refined modules.
 */
package com.calveria.ab.gce21.project.ui;

import autosar21.ecucparameterdef.EcuParameterDefinition;
import autosar21.ecucparameterdef.ModuleDef;

import com.calveria.ab.common21.ui.treeitems.Ops;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.eclipse.jface.action.IAction;

public class BundleDefinitionIncludedModuleDefinitionsCategory extends AbstractItem {
	
	public Collection<?> getChildren(Object ecuParameterDefinitionObject) {
		EcuParameterDefinition ecuParameterDefinition = (EcuParameterDefinition) ecuParameterDefinitionObject;
		List<ModuleDef> result = new ArrayList<ModuleDef>();
		// Copying into a new list lets the sort below reorder the display without reordering the
		// model list.
		result.addAll(ecuParameterDefinition.getModules());
		
		Collections.sort(result, new Comparator<ModuleDef>() {
			public int compare(ModuleDef first, ModuleDef second) {
				// String.compareTo orders by character code, so "/Pkg/Adc" comes before
				// "/Pkg/Can", and any upper case name comes before a lower case one.
				return IdentifiableUtil21.getRefName(first).compareTo(IdentifiableUtil21.getRefName(second));
			}
		});
		
		return result;
	}

	@SuppressWarnings("unchecked")
	public List<IAction> getActions(Object ecuParameterDefinitionObject) {
		return Arrays.asList(
				action("Add Module Definitions", "addModuleDefinitions"),
				action("Remove Module Definitions", "removeModuleDefinitions")
		);
	}

	public void addModuleDefinitions(EcuParameterDefinition currentEcuParameterDefinition) {
		List<ModuleDef> list = ARPackageUtil.getElementsInPackageAndSubPackagesForType(
				currentEcuParameterDefinition.getARPackage(), ModuleDef.class);
		list.removeAll(currentEcuParameterDefinition.getModules());
		// The chosen modules are added and the view is refreshed even when the choice is empty.
		list = Ops.INPUTFROMMULTLISTP(Ops.sort(list), "Modules");
		currentEcuParameterDefinition.getModules().addAll(list);
		refreshContainer(currentEcuParameterDefinition);
	}

	public void removeModuleDefinitions(EcuParameterDefinition currentEcuParameterDefinition) {
		for (ModuleDef md : Ops.sort(Ops.INPUTFROMMULTLISTP(
				currentEcuParameterDefinition.getModules(), "Modules"))) {
			// Only modules the user picked from the current list are removed, and the refresh
			// follows in every case.
			currentEcuParameterDefinition.getModules().remove(md);
		}
		refreshContainer(currentEcuParameterDefinition);
	}

}
