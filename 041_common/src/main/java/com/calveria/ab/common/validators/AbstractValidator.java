package com.calveria.ab.common.validators;

import com.calveria.ab.common.PlatformLogUtil;
import com.calveria.ab.common.internal.Activator;
import com.calveria.ab.common.messages.ErrorMessages;
import com.calveria.ab.common.status.WizardStatus;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.osgi.util.NLS;

/**
 * This class performs the basic validation for different type of values
 * 
 *
 */
@Deprecated
public abstract class AbstractValidator {
	/**
	 * Perform the validation for the given value
	 * 
	 * @param value
	 * @return
	 */
	public abstract IStatus validate(final Object value);
	
	/**
	 * Function when validation cannot be done if values are wrong or do
	 * not respect the specifications defined in the validator class
	 * 
	 * @param message Error message details
	 * @param label Concerned label represented by the problem
	 * @return The new status with <code>INFO</code> severity the associated with the unfulfilled value
	 */
	protected IStatus cannotPerformValidation(final String message, final String label) {
		// The technical reason goes to the log. The caller only gets an INFO status naming the
		// field.
		PlatformLogUtil.logAsError(Activator.getDefault(),message);
		return new WizardStatus(IStatus.INFO, NLS.bind(ErrorMessages.problem_cannotPerformValidationForField, label));
	}
	
	/**
	 * Wrapper used for the validation of the common method
	 * 
	 * @param fieldValue Value to treat
	 * @param fieldLabel Associated to the value of the field
	 * @return The new status associated with the performed validation
	 */
	protected static IStatus validate(final String fieldValue, final String fieldLabel) {
		// An empty value is reported as INFO, not ERROR. A whitespace-only value such as " " is
		// not empty and passes.
		if (!validate_not_empty(fieldValue)) {
			return new WizardStatus(IStatus.INFO, NLS.bind(ErrorMessages.problem_missingFieldContent, fieldLabel));
		}
		return new WizardStatus(IStatus.OK,null);
	}

	/**
	 * Function to check if the value is empty value
	 * 
	 * @param value Value of the field
	 * @return <code>True</code> If the value is not an empty value, <code>False</code> Else
	 */
	private static boolean validate_not_empty(final String value) {
		return !value.isEmpty();
	}
}
