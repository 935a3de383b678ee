package com.calveria.ab.common.validators;

import com.calveria.ab.common.messages.ErrorMessages;
import com.calveria.ab.common.status.WizardStatus;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.osgi.util.NLS;

/**
 * This class performs the basic validation for float values
 * 
 *
 */
public class FloatValueValidator extends AbstractValidator {

	/**
	 * Validates the given value, using the label of the value to check
	 * 
	 * @param label Label of the values where the validation is performed
	 * @param value Concerned value to verify
	 */
	public static IStatus validate(final String label, final String value) {
		IStatus status = new WizardStatus(IStatus.OK, null);
		
		// Emptiness is checked first and gives INFO. A value that cannot be parsed gives ERROR.
		status = AbstractValidator.validate(value, label);
		
		if (status.getSeverity() != IStatus.OK) {
			return status;
		}
		
		if (!validate_float_value(value)) {
			return new WizardStatus(IStatus.ERROR, NLS.bind(ErrorMessages.problem_notFloatValue, label));
		}
		
		return new WizardStatus(IStatus.OK,null);
	}
	
	/**
	 * Function to check if the given value is correctly defined
	 * as a valid float value. This function does not perform
	 * any verification on the range of values as it is only made
	 * for small verifications
	 * 
	 * @param value Value to check
	 * @return <code>True</code> if the value is a valid type to be assigned to float initial type, <code>False</code> else
	 */
	private static boolean validate_float_value(final String value) {
		try {
			// Float.valueOf also accepts surrounding whitespace, exponents, a trailing "f" or "d",
			// "NaN" and "Infinity". A value too large for a float becomes infinity instead of
			// failing.
			Float.valueOf(value);
		}
		catch (NumberFormatException e) {
			return false;
		}
		return true;
	}
	
	/**
	 * This method is not allowed as the validation is 
	 * done on a specific value, not on an array of values
	 * 
	 * @return An error status with a message to notify the caller of this unusable method
	 */
	@Override
	public IStatus validate(Object obj) {
		return new WizardStatus(IStatus.ERROR, NLS.bind(ErrorMessages.problem_cannotPerformValidation, obj));
	}
}
