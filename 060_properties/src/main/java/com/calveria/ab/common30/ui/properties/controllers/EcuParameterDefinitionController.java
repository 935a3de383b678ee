/*
 * Property-view controller that edits which module definitions an ECU parameter definition lists.
 * The add action builds candidates from the ModuleDefs of every reachable package, drops those
 * already listed and appends the user's picks. The remove action offers only the listed modules
 * and deletes the picks, and both dialogs label entries by fully qualified name.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.ecucparameterdef.EcuParameterDefinition;
import autosar3x.ecucparameterdef.ModuleDef;
import autosar3x.genericstructure.infrastructure.autosar.ARPackage;

import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.ILabelProvider;

public class EcuParameterDefinitionController extends ARElementController {

	public String getModulesText(ModuleDef mod){
		return IdentifiableUtil30.getFullyQualifiedName(mod);
	}
	public void modulesAddModuleDefinitionsAction(EcuParameterDefinition currentEcuParameterDefinition) {
		List<ARPackage> listPackages = ARPackageUtil.getAllPackages(currentEcuParameterDefinition);
		List<ModuleDef> listModules = new ArrayList<ModuleDef>();
		// Candidates are gathered package by package; e.g. package P1 holding M1 and P2 holding M2
		// and M3, with M2 already listed, leaves M1 and M3 to offer.
		for(ARPackage arp:listPackages) {
			listModules.addAll(ARPackageUtil.getElementsForType(arp, ModuleDef.class));
		}
		for(ModuleDef mod:currentEcuParameterDefinition.getModules())
			listModules.remove(mod);
		
		ILabelProvider labelProvider = new DialogToolkit.LabelProvider() { 
		    @Override
		    public String getText(Object element) { 
		      return IdentifiableUtil30.getFullyQualifiedName ( (ModuleDef)element );
		    }
		  };
		List<ModuleDef> result = dialogUtil.inputfrommlistp( listModules , "Module Definitions", labelProvider);
		// Selected definitions are appended in the order the dialog returns them.
		for(ModuleDef mod:result) {
			currentEcuParameterDefinition.getModules().add(mod);
		}	    
	}
	public void modulesRemoveModuleDefinitionsAction(EcuParameterDefinition currentEcuParameterDefinition) {
		ILabelProvider labelProvider = new DialogToolkit.LabelProvider() { 
		    @Override
		    public String getText(Object element) { 
		      return IdentifiableUtil30.getFullyQualifiedName ( (ModuleDef)element );
		    }
		  };
		// The dialog is given the live modules list, and the selected definitions are removed from
		// it afterwards one by one.
		List<ModuleDef> result = dialogUtil.inputfrommlistp( currentEcuParameterDefinition.getModules() , "Module Definitions", labelProvider);
		for(ModuleDef mod:result) {
			currentEcuParameterDefinition.getModules().remove(mod);
		}	  
	}

}
