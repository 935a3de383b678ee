/*
 * Shows an "Included Modules" folder under an ECU parameter definition, only for the two
 * delegating providers named in the annotation. Its children are the definition's module
 * definitions, sorted by reference name, and getActions offers no actions. addModuleDefinitions
 * draws candidates from the definition's own package and its subpackages and refreshes only when
 * something was chosen. removeModuleDefinitions always refreshes.
 */
package com.calveria.ab.gce30.project.ui;

import autosar3x.ecucparameterdef.EcuParameterDefinition;
import autosar3x.ecucparameterdef.ModuleDef;

import com.calveria.ab.common30.ui.treeitems.Ops;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.ab.gce30.project.ui.bmd.ProjectDelegatingItemProvider;
import com.calveria.commons.treeviewer.Tree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.eclipse.jface.action.IAction;

@Tree(
		parents = "com.calveria.ab.gce30.project.ui.EcuParameterDefinitionECUParameterDefinitionsItem",
		onlyDelegatings = {ProjectDelegatingItemProvider.class, com.calveria.ab.gce30.project.ui.epd.ProjectDelegatingItemProvider.class}
)
public class EcuParameterDefinitionIncludedBundlesCategory extends AbstractItem {

	public static final String ID = "com.calveria.ab.gce30.project.ui.EcuParameterDefinitionIncludedBundlesCategory";

	public Collection<?> getChildren(Object ecuParameterDefinitionObject) {
		// get EcuPar Def
		EcuParameterDefinition ecuParameterDefinition = (EcuParameterDefinition) ecuParameterDefinitionObject;

		// The modules are copied into a new list, so sorting leaves the definition's own module
		// order untouched.
		List<ModuleDef> result=new ArrayList<ModuleDef>();
		for (ModuleDef moduleDef : ecuParameterDefinition.getModules()) {
			result.add(moduleDef);
		}
		Collections.sort(result, new Comparator<ModuleDef>() {
			public int compare(ModuleDef a, ModuleDef b) {
				// Modules are ordered by the string from getRefName, and modules with equal names
				// keep their relative order because Collections.sort is stable.
				return IdentifiableUtil30.getRefName(a).compareTo(IdentifiableUtil30.getRefName(b));
			}
		});
		return result;
	}


	@Override
	public List<IAction> getActions(Object ecuParameterDefinitionObject) {
		return Collections.emptyList();
	}

	public void addModuleDefinitions(EcuParameterDefinition currentEcuParameterDefinition) {
		List<ModuleDef> list = ARPackageUtil.getElementsInPackageAndSubPackagesForType(currentEcuParameterDefinition.getARPackage(),ModuleDef.class);
		// Modules that are already included are removed, so the prompt offers only modules that
		// can still be added.
		list.removeAll(currentEcuParameterDefinition.getModules());
		list = Ops.INPUTFROMMULTLISTP(Ops.sort(list), "Modules");
		
		if (list.isEmpty()) {
			return;
		} else {
			currentEcuParameterDefinition.getModules().addAll(list);
			refreshContainer(currentEcuParameterDefinition);
		}
	}

	public void removeModuleDefinitions(EcuParameterDefinition currentEcuParameterDefinition) {
		// Each module the user selects is removed, and the refresh below runs even if none was
		// picked.
		for (ModuleDef md : Ops.sort(Ops.INPUTFROMMULTLISTP(currentEcuParameterDefinition.getModules(),"Modules"))) {
			currentEcuParameterDefinition.getModules().remove(md);
		}
		refreshContainer(currentEcuParameterDefinition);
	}

	@Override
	public String getImageName(Object o) {
		return "/icons/full/obj16/Folder.gif";
	}

	public String getText(Object o) {
		return "Included Modules";
	}

}
