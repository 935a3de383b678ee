/*
 * Adds containers to an owner through ValidateAddCommand, supplying the container
 * upper-multiplicity constraint ID and the prompt text that executeAndValidate uses after the add
 * runs.
 */
package com.calveria.ab.gce21.commands;

import java.util.Collection;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.command.CommandParameter;
import org.eclipse.emf.edit.domain.EditingDomain;

public class AddContainerCommand extends ValidateAddCommand {

	public AddContainerCommand(EditingDomain domain, EObject owner, EStructuralFeature feature, Object value) {
		super(domain, owner, feature, value, CommandParameter.NO_INDEX);
	}

	public AddContainerCommand(EditingDomain domain, EObject owner, EReference feature, Collection<?> collection,
			Integer index) {
		super(domain, owner, feature, collection, index);
	}

	/**
	 * The base class decides whether the prompt appears: only error results that name an added
	 * object, with strict editing mode on, lead to it, and cancelling removes the added containers
	 * again.
	 */
	@Override
	public void doExecute() {
		String ruleID = "com.calveria.ab.gce21.validation.constraints.RulesForBundleConfiguration.tooManyContainer.autosar21.ecucdescription.Container_21";
		String message = "Upper multiplicity is reached for containers\n\nDo you want to continue ?";
		super.executeAndValidate(ruleID, message);
	}
}
