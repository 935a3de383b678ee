/*
 * Wizard page that creates a new software-component-to-ECU mapping under a system mapping. The
 * constructor builds a short-name validator over the system mapping's existing software mappings,
 * and doValidateRules applies it to the short name field. getEcuInstances requires the parent
 * system to have a topology instance: without one it shows an error dialog and then throws.
 */
package com.calveria.ab.aat20.ui.wizards.pages;

import autosar20.system.SystemMapping;
import autosar20.system.SystemTopologyInstance;
import autosar20.system.swmapping.SwCompToEcuMapping;
import autosar20.system.topology.ECUInstance;

import com.calveria.ab.aat20.ui.wizards.utils.ShortNameValidator;
import com.calveria.ab.common.status.WizardStatus;
import com.calveria.ab.common.ui.wizards.pages.AbstractSwCompToEcuMappingCreationPage;

import java.util.Vector;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.MessageDialog;

public class SwCompToEcuMappingCreationPage20 extends AbstractSwCompToEcuMappingCreationPage<ECUInstance, SystemMapping> {

	/**
	 *  Rules validators for the elements in the page
	 */
	private ShortNameValidator <SwCompToEcuMapping> validator;

	@Override
	protected IStatus doValidateRules() {
		
		// Starting from OK lets the short-name check run, and its result is what the page reports.
		IStatus status = new WizardStatus(IStatus.OK, null);
		
 		//Short name
		if(status.getSeverity() == IStatus.OK) {
 			// The validator was built in the constructor over the existing SwCompToEcuMapping
 			// elements of the system mapping.
 			status = validator.validate(shortNameField.getText());
		}
		
		return status;
	}
		
	@Override
	protected String[] getEcuInstances() {
		Vector<String> items = new Vector<String>();

    	autosar20.system.System arSystem = arSystemMapping.getSystem();
		
		arSystem.getARPackage();
		
		SystemTopologyInstance topologyInstance = arSystem.getTopology();
		
		if (topologyInstance==null) {
			// The dialog opens before the throw so the user sees the reason, and the
			// RuntimeException then stops the ECU list from being built.
			MessageDialog.openError(getShell(), 
		  	 	"Error",
		  	 	"No Topology Instance for the parent System. Can not create a new mappging.");
			throw new RuntimeException("No Topology Instance for the parent System. Can not create a new mappging.");
		}
		
		topologyInstance.getTopology();
		
		// An empty vector yields the shared EMPTY_LIST instead of a new zero-length array.
		return items.isEmpty() ? EMPTY_LIST : items.toArray(new String[0]);
	}
		  
	//Public CTOR - Creating a new mapping
	public SwCompToEcuMappingCreationPage20(final SystemMapping arSystemMapping) {
		// arSystemMapping must not be null, since getSwMappings is called on it next to build the
		// validator.
		super(arSystemMapping);
		
		//Initialize the field validator
		validator = new ShortNameValidator<SwCompToEcuMapping>(arSystemMapping.getSwMappings(),
															   SwCompToEcuMapping.class);
	}
}
