/*
 * Turns the shared multi-instantiation problem list into a wizard status: an error when the list
 * holds entries, OK otherwise.
 */
package com.calveria.ab.common30.ui.wizards.validators;

import com.calveria.ab.common.status.WizardStatus;
import com.calveria.ab.common.ui.messages.AatUIMessages;
import com.calveria.ab.common.validators.AbstractValidator;
import com.calveria.ab.common30.ui.wizards.managers.MultiInstantiationProblemManager;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.osgi.util.NLS;

public class SwComponentMappingValidator extends AbstractValidator {

	public SwComponentMappingValidator() {
		super();
	}

	/**
	 * Reads the manager's current state rather than any input, so the result changes as problems
	 * are recorded or cleared.
	 */
	public IStatus validate(){
		if (!validate_multiple_instantiation()) {
			return new WizardStatus(IStatus.ERROR, NLS.bind(AatUIMessages.problem_violatedMultiInstantiationCriteria, null));
		}
		
		return new WizardStatus(IStatus.OK, null);
	}
	
	/**
	 * Ignores its argument and always reports OK; only the no-argument overload can fail.
	 */
	@Override
	public IStatus validate(Object contentToValidate){
		return new WizardStatus(IStatus.OK, null);
	}

	/**
	 * True only when the singleton manager holds no problems.
	 */
	private boolean validate_multiple_instantiation() {
		return MultiInstantiationProblemManager.getInstance().getProblems().isEmpty();
	}
}
