/*
 * Validates the software component mapping step against the shared singleton problem manager: any
 * recorded multi-instantiation problem yields an error status, otherwise OK.
 */
package com.calveria.ab.aat21.ui.wizards.validators;

import com.calveria.ab.aat21.ui.wizards.managers.MultiInstantiationProblemManager;
import com.calveria.ab.common.status.WizardStatus;
import com.calveria.ab.common.ui.messages.AatUIMessages;
import com.calveria.ab.common.validators.AbstractValidator;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.osgi.util.NLS;

public class SwComponentMappingValidator extends AbstractValidator {

	public IStatus validate() {
		//Check that the multi instantiation criteria are respected
		if (!validate_multiple_instantiation())
			return new WizardStatus(IStatus.ERROR, NLS.bind(AatUIMessages.problem_violatedMultiInstantiationCriteria, null));
		
		return new WizardStatus(IStatus.OK, null);
	}

	/**
	 * True only when the manager's problem collection is empty, so the result depends on problems
	 * recorded before validate runs.
	 */
	private boolean validate_multiple_instantiation(){
  	return MultiInstantiationProblemManager.getInstance().getProblems().isEmpty();
  }

	/**
	 * Per-value check always reports OK.
	 */
	@Override
	public IStatus validate(Object value) {
		return new WizardStatus(IStatus.OK, null);
	}

}
