/*
 * Property-view controller for an ECU configuration, covering its ECU extract reference to a
 * System and its list of module configurations. Insert and add actions first gather candidates
 * from the model through ARPackageUtil and filter them. They then pass the candidates to a
 * dialogUtil list dialog and write back whatever it returns. Remove actions either clear the
 * reference or delete the chosen entries from the live modules list, and every change goes
 * straight to the EcuConfiguration passed in.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.bswmodule.bswimplementation.BswImplementation;
import autosar3x.ecucdescription.EcuConfiguration;
import autosar3x.ecucdescription.ModuleConfiguration;

import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;

import java.util.List;

import org.eclipse.jface.viewers.ILabelProvider;

public class EcuConfigurationController extends ARElementController {

	// REFERENCE
	public autosar3x.system.System getECUEXTRACTREF(EcuConfiguration currentEcuConfiguration) {
		return currentEcuConfiguration.getEcuExtract();
	}
	public void setECUEXTRACTREF(EcuConfiguration currentEcuConfiguration, autosar3x.system.System currentECUEXTRACTREFType1) {
		currentEcuConfiguration.setEcuExtract(currentECUEXTRACTREFType1);
	}
	public void eCUEXTRACTREFInsertAction(EcuConfiguration currentEcuConfiguration) {
		// Candidate systems are labelled by fully qualified name, so systems with equal short
		// names in different packages can be told apart.
		ILabelProvider labelProvider = new DialogToolkit.LabelProvider() {
			@Override
			public String getText(Object element) {
				return IdentifiableUtil30.getFullyQualifiedName((autosar3x.system.System) element);
			}
		};
		autosar3x.system.System sys = dialogUtil.inputfromlistp(ARPackageUtil.getAllElements(currentEcuConfiguration, autosar3x.system.System.class),"Systems", labelProvider);
		// A null result from the dialog leaves the current extract reference unchanged.
		if(sys!=null)
			currentEcuConfiguration.setEcuExtract(sys);
	}
	public void eCUEXTRACTREFRemoveAction(EcuConfiguration currentEcuConfiguration) {
		currentEcuConfiguration.setEcuExtract(null);
	}

	// REFERENCE
	public List<ModuleConfiguration> getModules(EcuConfiguration currentEcuConfiguration) {
		return currentEcuConfiguration.getModules();
	}
	public int getModulesVisibility(EcuConfiguration currentEcuConfiguration){
		return 1;
	}
	public String getModulesText(ModuleConfiguration mc){
		return dialogUtil.print(mc);
	}
	public void modulesAddModuleConfigurationsAction(EcuConfiguration currentEcuConfiguration) {
		ILabelProvider labelProvider = new DialogToolkit.LabelProvider() { 
		    @Override
		    public String getText(Object element) { 
		      return IdentifiableUtil30.getFullyQualifiedName((ModuleConfiguration)element);
		    }
		  };
		// The candidate list is pruned in place below; e.g. configurations A, B, C and D, where B
		// is some BSW implementation's preconfigured configuration and A is already a module,
		// leave C and D to offer.
		List<ModuleConfiguration> listModuleConfiguration = ARPackageUtil.getAllElements(currentEcuConfiguration, ModuleConfiguration.class);
		
		for (BswImplementation bsw : ARPackageUtil.getAllElements(currentEcuConfiguration, BswImplementation.class)) //Suppression des ModuleConfiguration de type predef et recommandee
		{
			if (bsw.getPreconfiguredConfiguration() != null)
				listModuleConfiguration.remove(bsw.getPreconfiguredConfiguration());
			if (bsw.getRecommendedConfiguration() != null)
				listModuleConfiguration.remove(bsw.getRecommendedConfiguration());
		}
		
		for (ModuleConfiguration mc : currentEcuConfiguration.getModules()) {
			listModuleConfiguration.remove(mc);
		}
		listModuleConfiguration = dialogUtil.inputfrommlistp(listModuleConfiguration,"Module Configurations", labelProvider);
		// Chosen configurations are appended to the live modules list in the order the dialog
		// returns them.
		for (ModuleConfiguration mc : listModuleConfiguration) {
			currentEcuConfiguration.getModules().add(mc);
		}
	}
	public void modulesRemoveModuleConfigurationsAction(EcuConfiguration currentEcuConfiguration) {
		// The dialog offers the current modules, with no label provider, and each selected entry
		// is then removed from that list.
		for (ModuleConfiguration mc : dialogUtil.inputfrommlist(currentEcuConfiguration.getModules(),"Module Configurations")) {
			currentEcuConfiguration.getModules().remove(mc);
		}
	}

}
