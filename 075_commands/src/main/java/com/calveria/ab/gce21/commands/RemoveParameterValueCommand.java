/*
 * Removes parameter values from a container, then validates against the single
 * missing-parameter-value constraint using the lower-multiplicity prompt.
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

public class RemoveParameterValueCommand extends ValidateRemoveCommand {

	public RemoveParameterValueCommand(EditingDomain domain, EList<?> list, Collection<?> collection) {
		super(domain, list, collection);
	}

	public RemoveParameterValueCommand(EditingDomain domain, EObject owner, EStructuralFeature feature, Object value) {
		super(domain, owner, feature, Collections.singleton(value));
	}

	public RemoveParameterValueCommand(EditingDomain domain, EObject owner, EStructuralFeature feature,
			Collection<?> collection) {
		super(domain, owner, feature, collection);
	}

	@Override
	public void doExecute() {
		String ruleID = "com.calveria.ab.gce21.validation.constraints.RulesForBundleConfiguration.missingParameterValue.autosar21.ecucdescription.Container_21";
		String message = "Lower multiplicity is violated for parameter values\n\nDo you want to continue ?";
		// The set-based executeAndValidate of ValidateRemoveCommand is used even for one rule, so
		// the ID is wrapped in a one-element set; further rule IDs can be added to the same set.
		Set<String> setRulesIDs = new HashSet<String>();
		setRulesIDs.add(ruleID);
		super.executeAndValidate(setRulesIDs, message);
	}
}
