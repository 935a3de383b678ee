/*
 * Tree node for ModuleDef references listed under an ECU parameter definition's included bundles.
 * The label is the reference name from IdentifiableUtil30, and the icon is a fixed ModuleDef image
 * path. Delete removes the module from the modules list of the wrapped EcuParameterDefinition. It
 * reaches that definition either through a direct parent category or through a dynamic category
 * provider nested inside it.
 */
package com.calveria.ab.gce30.project.ui;

import autosar3x.ecucparameterdef.EcuParameterDefinition;
import autosar3x.ecucparameterdef.ModuleDef;

import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.ab.treeviewer.dynamic.DynamicIdentifiableCategoryDelegateItemProvider;
import com.calveria.commons.treeviewer.Tree;

import org.eclipse.emf.ecore.EObject;

@Tree(parents = "{com.calveria.ab.gce30.project.ui.EcuParameterDefinitionECUParameterDefinitionsItem,"
		+ "com.calveria.ab.gce30.project.ui.EcuParameterDefinitionIncludedBundlesCategory}", extendedClasses = ModuleDef.class)
public class REFStringIncludedBundlesItem extends AbstractItem {

    /** The id. */
	public static final String ID = "com.calveria.ab.gce30.project.ui.REFStringIncludedBundlesItem";
	
	public String getText(final Object aModuleDef) {
		return IdentifiableUtil30.getRefName(aModuleDef);
    }
	
    @Override
    public String getImageName(Object element) {
        return "/icons/full/obj16/ModuleDef.gif";
    }
    
    @Override
    public void delete(final EObject obj) {
       // Direct case: the parent category wraps the EcuParameterDefinition that owns the modules
       // list.
       if (getParent() instanceof EcuParameterDefinitionIncludedBundlesCategory) {
    	  final Object ecuParamDef = ((EcuParameterDefinitionIncludedBundlesCategory)getParent()).getWrapped();
          ((EcuParameterDefinition)ecuParamDef).getModules().remove(obj);
       }
       // Nested case: the item sits in a dynamic category whose own parent is the bundles
       // category; with any other parent nothing is removed.
       if (getParent() instanceof DynamicIdentifiableCategoryDelegateItemProvider &&
    		   ((DynamicIdentifiableCategoryDelegateItemProvider)getParent()).getParent() instanceof EcuParameterDefinitionIncludedBundlesCategory) {
    	  final Object ecuParamDef = ((EcuParameterDefinitionIncludedBundlesCategory)((DynamicIdentifiableCategoryDelegateItemProvider)getParent()).getParent()).getWrapped();
          ((EcuParameterDefinition)ecuParamDef).getModules().remove(obj);
       }
    }
}
