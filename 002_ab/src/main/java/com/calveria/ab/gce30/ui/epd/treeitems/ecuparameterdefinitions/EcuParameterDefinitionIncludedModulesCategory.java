/*
 * Presents, under an EcuParameterDefinition, a category listing its referenced modules sorted by
 * reference name, with actions to add or remove references. Candidates for adding are the
 * ModuleDef elements of the definition's package and its sub-packages, minus those already
 * referenced. The user's selection is appended and the container refreshed. Removal works on a
 * selection among the current references.
 */
package com.calveria.ab.gce30.ui.epd.treeitems.ecuparameterdefinitions;

import autosar3x.ecucparameterdef.EcuParameterDefinition;
import autosar3x.ecucparameterdef.ModuleDef;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.Ops;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.eclipse.jface.action.IAction;

/**
 * <p>This item contributes to a category of the model explorer for {@link EcuParameterDefinition} object, containing this kind of object.</p>
 */
public class EcuParameterDefinitionIncludedModulesCategory extends
		AbstractItem {

	@Override
	public Collection<?> getChildren(final Object ecuParameterDefinitionObject) {
		final EcuParameterDefinition ecuParameterDefinition = (EcuParameterDefinition) ecuParameterDefinitionObject;
		
		final List<ModuleDef> result = new ArrayList<ModuleDef>();
		// Sorting a copy leaves the order of the definition's own module references untouched.
		result.addAll(ecuParameterDefinition.getModules());
		Collections.sort(result, new Comparator<ModuleDef>() {
			public int compare(final ModuleDef o1, final ModuleDef o2) {
				// Example: reference names "B" and "A" give the order A, B, because
				// String.compareTo compares character values.
				return IdentifiableUtil30.getRefName(o1).compareTo(
						IdentifiableUtil30.getRefName(o2));
			}
		});
		return result;
	}

	@Override
	public List<IAction> getActions(Object ecuParameterDefinitionObject) {
		// The labels are literal strings, and the second argument of each pair matches the name of
		// a method below.
		return Arrays.asList(action("Add Module Definitions", "addModuleDefinitions"), action("Remove Module Definitions",
				"removeModuleDefinitions"));
	}

	public void addModuleDefinitions(
			final EcuParameterDefinition currentEcuParameterDefinition) {
		List<ModuleDef> list = ARPackageUtil.getElementsInPackageAndSubPackagesForType(
				currentEcuParameterDefinition.getARPackage(), ModuleDef.class);
		list.removeAll(currentEcuParameterDefinition.getModules());
		// Candidates are sorted before they are offered. The selection returned by
		// Ops.INPUTFROMMULTLISTP replaces list and is appended as it stands, followed by a
		// refresh.
		list = Ops.INPUTFROMMULTLISTP(Ops.sort(list), "Modules");

		currentEcuParameterDefinition.getModules().addAll(list);
		refreshContainer(currentEcuParameterDefinition);
	}

	public void removeModuleDefinitions(
			final EcuParameterDefinition currentEcuParameterDefinition) {
		// Each module in the sorted selection taken from the current references is removed, and
		// the container is refreshed afterwards.
		for (final ModuleDef md : Ops.sort(Ops.INPUTFROMMULTLISTP(
				currentEcuParameterDefinition.getModules(), "Modules"))) {
			currentEcuParameterDefinition.getModules().remove(md);
		}
		refreshContainer(currentEcuParameterDefinition);
	}
	
}
