/*
 * Tree node for ModuleDef references under an ECU parameter definition's included modules,
 * labelled with the reference name from IdentifiableUtil30 and otherwise relying on AbstractItem's
 * behaviour.
 */
package com.calveria.ab.gce30.project.ui;

import autosar3x.ecucparameterdef.ModuleDef;

import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.commons.treeviewer.Tree;

@Tree(parents = "{com.calveria.ab.gce30.project.ui.EcuParameterDefinitionECUParameterDefinitionsItem,"
		+ "com.calveria.ab.gce30.project.ui.EcuParameterDefinitionIncludedModulesCategory}", extendedClasses = ModuleDef.class)
public class REFStringIncludedModulesItem extends AbstractItem {
	
    /** The id. */
	public static final String ID = "com.calveria.ab.gce30.project.ui.REFStringIncludedModulesItem";
	
	public String getText(final Object aModuleDef) {
		return IdentifiableUtil30.getRefName(aModuleDef);
    }
	
}
