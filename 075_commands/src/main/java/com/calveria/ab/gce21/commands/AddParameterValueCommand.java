/*
 * Adds parameter values to a container through ValidateAddCommand, validating afterwards against
 * the single constraint that flags too many parameter values.
 */
package com.calveria.ab.gce21.commands;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.emf.edit.domain.EditingDomain;

public class AddParameterValueCommand extends ValidateAddCommand {

	public AddParameterValueCommand(EditingDomain domain, EObject owner, EStructuralFeature feature, Object value) {
		super(domain, owner, feature, value, CommandParameter.NO_INDEX);
	}

	public AddParameterValueCommand(EditingDomain domain, EObject owner, EReference feature, Collection<?> collection,
			Integer index) {
		super(domain, owner, feature, collection, index);
	}

	@Override
	public void doExecute() {
		// The rule ID is passed to a RuleIdFilter so the post-add validation targets this
		// constraint; the message is shown only when a reported error names one of the added
		// values.
		String ruleID = "com.calveria.ab.gce21.validation.constraints.RulesForBundleConfiguration.tooManyParameterValue.autosar21.ecucdescription.Container_21";
		String message = "Upper multiplicity is reached for parameter values\n\nDo you want to continue ?";
		super.executeAndValidate(ruleID, message);
	}
}
