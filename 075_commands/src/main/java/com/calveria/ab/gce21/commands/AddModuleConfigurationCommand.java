/*
 * Adds module configurations through ValidateAddCommand and checks the owner only against the
 * constraint for too many module configurations in an ECU configuration.
 */
package com.calveria.ab.gce21.commands;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.emf.edit.domain.EditingDomain;

public class AddModuleConfigurationCommand extends ValidateAddCommand {
	public AddModuleConfigurationCommand(EditingDomain domain, EObject owner, EStructuralFeature feature, Object value) {
		super(domain, owner, feature, value, CommandParameter.NO_INDEX);
	}

	public AddModuleConfigurationCommand(EditingDomain domain, EObject owner, EReference feature,
			Collection<?> collection, Integer index) {
		super(domain, owner, feature, collection, index);
	}

	@Override
	public void doExecute() {
		// Unlike the sibling add commands, this text has no continue question, yet it is still
		// shown in an OK/Cancel confirmation where Cancel removes the added items.
		String msg = "Too many module configuration in Ecu Configuration";
		String ruleID = "com.calveria.ab.gce21.validation.constraints.RulesForEPC.TooManyModuleConfigurationInEcuConfiguration.autosar21.ecucdescription.EcuConfiguration_21";
		getCollection();
		super.executeAndValidate(ruleID, msg);
	}
}
