/*
 * Shows an ECU parameter definition as a tree node labelled with its short name, with its module
 * definitions as children. The user can add or remove modules in that list through multi-selection
 * prompts titled "Modules". Each change that reaches the model is followed by refreshContainer, so
 * the tree shows the edited list.
 */
package com.calveria.ab.gce30.project.ui;

import autosar3x.ecucparameterdef.EcuParameterDefinition;
import autosar3x.ecucparameterdef.ModuleDef;

import com.calveria.ab.common30.ui.treeitems.Ops;
import com.calveria.ab.gce.ui.messages.GceUIMessages;
import com.calveria.commons.treeviewer.Tree;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.artop.ecl.emf.util.EObjectUtil;
import org.eclipse.jface.action.IAction;

@Tree(
		parents = { "default" }, 
		extendedClasses = {EcuParameterDefinition.class}
)
public class EcuParameterDefinitionECUParameterDefinitionsItem extends AbstractItem {

	public static final String ID = "com.calveria.ab.gce30.project.ui.EcuParameterDefinitionECUParameterDefinitionsItem";
		
	public Collection<?> getChildren(Object ecuParameterDefinitionObject) {
		// get EcuPar Def
		EcuParameterDefinition ecuParameterDefinition = (EcuParameterDefinition) ecuParameterDefinitionObject;

		return ecuParameterDefinition.getModules();
	}

	public String getText(Object ecuParameterDefinitionObject) {
		// downcast
		EcuParameterDefinition ecuParameterDefinition = (EcuParameterDefinition) ecuParameterDefinitionObject;

		return ecuParameterDefinition.getShortName();
	}

	@Override
	public List<IAction> getActions(Object ecuParameterDefinitionObject) {
		return Arrays.asList(
				action(GceUIMessages.addModuleDefs, "addModuleDefinitions"),
				action(GceUIMessages.removeModuleDefs, "removeModuleDefinitions")
		);
	}

	public void addModuleDefinitions(EcuParameterDefinition currentEcuParameterDefinition) {
		// Candidates are every ModuleDef instance found from this definition, minus refining
		// modules and modules already included, and they are sorted before the prompt.
		List<ModuleDef> moduleDefs = EObjectUtil.getAllInstancesOf(currentEcuParameterDefinition, ModuleDef.class, true);
		
		// remove module definitions that refine another module definition
		for(ModuleDef moduleDef : new ArrayList<ModuleDef>(moduleDefs)){
			if(moduleDef.getRefinedModuleDef() != null){
				// Removal is from the original list while the loop walks a copy, so removing an
				// element does not disturb the iteration.
				moduleDefs.remove(moduleDef);
			}
		}
		moduleDefs.removeAll(currentEcuParameterDefinition.getModules());
		moduleDefs = Ops.INPUTFROMMULTLISTP(Ops.sort(moduleDefs), "Modules");
		
		// If the user chose nothing, this returns without changing the model or refreshing the
		// tree.
		if (moduleDefs.isEmpty()) {
			return;
		} else {
			currentEcuParameterDefinition.getModules().addAll(moduleDefs);
			refreshContainer(currentEcuParameterDefinition);
		}
	}

	public void removeModuleDefinitions(EcuParameterDefinition currentEcuParameterDefinition) {
		// The prompt offers the modules already included, and each chosen one is removed. The tree
		// is refreshed even when nothing was chosen.
		for (ModuleDef md : Ops.sort(Ops.INPUTFROMMULTLISTP(currentEcuParameterDefinition.getModules(),"Modules"))) {
			currentEcuParameterDefinition.getModules().remove(md);
		}
		refreshContainer(currentEcuParameterDefinition);
	}
	
	@Override
	public String getImageName(Object o) {
		return "/icons/full/obj16/EcuParameterDefinition.gif";
	}

}
