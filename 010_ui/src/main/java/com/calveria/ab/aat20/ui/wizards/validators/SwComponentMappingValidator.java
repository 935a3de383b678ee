/*
 * Reports whether the component mapping breaks the multiple-instantiation criteria by reading the
 * problem list held by the shared MultiInstantiationProblemManager instance, so the result depends
 * on what that manager has recorded beforehand.
 */
package com.calveria.ab.aat20.ui.wizards.validators;

import com.calveria.ab.aat20.ui.wizards.managers.MultiInstantiationProblemManager;
import com.calveria.ab.common.status.WizardStatus;
import com.calveria.ab.common.ui.messages.AatUIMessages;
import com.calveria.ab.common.validators.AbstractValidator;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.osgi.util.NLS;

public class SwComponentMappingValidator extends AbstractValidator{

	public SwComponentMappingValidator(){}

	@Override
	public IStatus validate(Object obj) {
		// The object form ignores its argument and always reports OK; the real check goes through
		// the no-argument validate.
		return new WizardStatus(IStatus.OK,null);
	}

	public IStatus validate(){
		IStatus status = new WizardStatus(IStatus.OK,null);
		if(!this.validate_multiple_instantiation()){
			status = new WizardStatus(IStatus.ERROR, NLS.bind(AatUIMessages.problem_violatedMultiInstantiationCriteria,null)) ;
		}
		return status;
	}


	/**
	 * Validation of violation of criteria of multiple instantiation.
	 * @return true if no problem.
	 */
	private boolean validate_multiple_instantiation(){
		// A single recorded problem is enough to make validate return an error.
		return MultiInstantiationProblemManager.getInstance().getProblems().isEmpty() ;
	}


}
