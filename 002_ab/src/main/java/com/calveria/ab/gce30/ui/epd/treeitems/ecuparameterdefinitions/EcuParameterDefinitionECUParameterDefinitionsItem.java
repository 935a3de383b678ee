/*
 * Drives the explorer node for an EcuParameterDefinition: the node is labelled with its short
 * name, its children are the modules it references, and two actions add or remove such references.
 * Adding gathers ModuleDef instances through EObjectUtil.getAllInstancesOf and drops both refining
 * ones and ones already referenced. It then lets the user choose through Ops.INPUTFROMMULTLISTP
 * and appends the choice. Both actions end with refreshContainer on the definition.
 */
package com.calveria.ab.gce30.ui.epd.treeitems.ecuparameterdefinitions;

import autosar3x.ecucparameterdef.EcuParameterDefinition;
import autosar3x.ecucparameterdef.ModuleDef;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.Ops;
import com.calveria.ab.gce.ui.messages.GceUIMessages;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.artop.ecl.emf.util.EObjectUtil;
import org.eclipse.jface.action.IAction;

/**
 * <p>This item contributes to model explorer features for {@link EcuParameterDefinition} object.</p>
 */
public class EcuParameterDefinitionECUParameterDefinitionsItem extends AbstractItem {

	@Override
	public Collection<?> getChildren(final Object ecuParameterDefinitionObject) {
		final EcuParameterDefinition ecuParameterDefinition = (EcuParameterDefinition) ecuParameterDefinitionObject;
		// Simply shows the referenced modules
		return ecuParameterDefinition.getModules();
	}

	@Override
	public String getText(final Object ecuParameterDefinitionObject) {
		final EcuParameterDefinition ecuParameterDefinition = (EcuParameterDefinition) ecuParameterDefinitionObject;
		return ecuParameterDefinition.getShortName();
	}

	@Override
	public List<IAction> getActions(final Object ecuParameterDefinitionObject) {
		return Arrays.asList(action(GceUIMessages.addModuleDefs, "addModuleDefinitions"),
				action(GceUIMessages.removeModuleDefs, "removeModuleDefinitions"));
	}

	@SuppressWarnings("unchecked")
	public void addModuleDefinitions(
			final EcuParameterDefinition currentEcuParameterDefinition) {
		// Keep only ModuleDefs which do not refine another ModuleDef
		List<ModuleDef> moduleDefs = EObjectUtil.getAllInstancesOf(
				currentEcuParameterDefinition, ModuleDef.class, true);
		// The loop walks a copy, so moduleDefs can shrink inside it without breaking the
		// iteration. Example: with A, B and C, where C refines A, the copy still yields all three
		// and only C is removed.
		for (final ModuleDef moduleDef : new ArrayList<ModuleDef>(moduleDefs)) {
			if (moduleDef.getRefinedModuleDef() != null) {
				moduleDefs.remove(moduleDef);
			}
		}

		// Remove Modules which are already referenced.
		moduleDefs.removeAll(currentEcuParameterDefinition.getModules());

		// Candidates are sorted with Ops.sort before they are offered, and the returned selection
		// replaces moduleDefs.
		moduleDefs = Ops
				.INPUTFROMMULTLISTP(Ops.sort(moduleDefs), "Modules");
		// An empty selection returns before any change, so no refresh happens.
		if (moduleDefs.isEmpty()) {
			return;
		}
		currentEcuParameterDefinition.getModules().addAll(moduleDefs);

		refreshContainer(currentEcuParameterDefinition);
	}

	public void removeModuleDefinitions(
			final EcuParameterDefinition currentEcuParameterDefinition) {
		// The definition's current modules are offered, and each entry of the sorted result is
		// removed from getModules().
		for (final ModuleDef md : Ops.sort(Ops.INPUTFROMMULTLISTP(
				currentEcuParameterDefinition.getModules(), "Modules"))) {
			currentEcuParameterDefinition.getModules().remove(md);
		}
		refreshContainer(currentEcuParameterDefinition);
	}
}
