/*
 * Removes containers and then checks against both missing-container constraints, one for a
 * container missing in a module configuration and one for a container missing in a parent
 * container.
 */
package com.calveria.ab.gce21.commands;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.domain.EditingDomain;

public class RemoveContainerCommand extends ValidateRemoveCommand {

	public RemoveContainerCommand(EditingDomain domain, EList<?> list, Collection<?> collection) {
		super(domain, list, collection);
	}

	public RemoveContainerCommand(EditingDomain domain, EObject owner, EStructuralFeature feature, Object value) {
		super(domain, owner, feature, Collections.singleton(value));
	}

	public RemoveContainerCommand(EditingDomain domain, EObject owner, EStructuralFeature feature,
			Collection<?> collection) {
		super(domain, owner, feature, collection);
	}

	@Override
	public void doExecute() {
		String message = "Lower multiplicity is violated for containers\n\nDo you want to continue ?";
		String missingContainerInModuleConfigurationRuleId = "com.calveria.ab.gce21.validation.constraints.ecucdescriptiontemplate.MissingContainerInModuleConfiguration21";
		String missingContainerInContainerRuleId = "com.calveria.ab.gce21.validation.constraints.ecucdescriptiontemplate.MissingContainerInContainer21";
		// Both IDs go into one set because a removed container can sit either directly in a module
		// configuration or inside another container; the inherited set-based executeAndValidate
		// receives them together with the lower-multiplicity prompt.
		Set<String> setRulesIDs = new HashSet<String>();
		setRulesIDs.add(missingContainerInContainerRuleId);
		setRulesIDs.add(missingContainerInModuleConfigurationRuleId);
		super.executeAndValidate(setRulesIDs, message);
	}
}
