/*
 * Removes config reference values from a container, followed by validation against the
 * missing-reference-value constraint with a lower-multiplicity prompt.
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

public class RemoveReferenceValueCommand extends ValidateRemoveCommand {

	public RemoveReferenceValueCommand(EditingDomain domain, EList<?> list, Collection<?> collection) {
		super(domain, list, collection);
	}

	public RemoveReferenceValueCommand(EditingDomain domain, EObject owner, EStructuralFeature feature, Object value) {
		// A single value is wrapped in Collections.singleton so it takes the same collection path
		// as the other constructors.
		super(domain, owner, feature, Collections.singleton(value));
	}

	public RemoveReferenceValueCommand(EditingDomain domain, EObject owner, EStructuralFeature feature,
			Collection<?> collection) {
		super(domain, owner, feature, collection);
	}

	@Override
	public void doExecute() {
		String ruleID = "com.calveria.ab.gce21.validation.constraints.RulesForBundleConfiguration.missingConfigReferenceValue.autosar21.ecucdescription.Container_21";
		String message = "Lower multiplicity is violated for reference values\n\nDo you want to continue ?";
		// A one-element set carries the rule ID because the inherited removal variant takes a set,
		// unlike ValidateAddCommand, which takes a single string.
		Set<String> setRulesIDs = new HashSet<String>();
		setRulesIDs.add(ruleID);
		super.executeAndValidate(setRulesIDs, message);
	}

}
