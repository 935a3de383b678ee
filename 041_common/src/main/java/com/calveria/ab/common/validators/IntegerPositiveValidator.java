package com.calveria.ab.common.validators;

import com.calveria.ab.common.messages.ErrorMessages;
import com.calveria.ab.common.status.WizardStatus;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.osgi.util.NLS;

/**
 * This class performs the basic validation for non-negative integer values
 * 
 *
 */
public class IntegerPositiveValidator extends AbstractValidator {

	/**
	 * Validates the given value, using the label of the value
	 * as well as the value that will be checked
	 * 
	 * @param label Label for the values
	 * @param value Value to check
	 */
	public static IStatus validate(final String label, final String value) {
		IStatus status = new WizardStatus(IStatus.OK, null);
		
		// Checks run in this order: empty gives INFO, not an int gives ERROR, negative gives
		// ERROR. Only the first failure is returned.
		status = AbstractValidator.validate(value, label);
		
		if (status.getSeverity() != IStatus.OK) {
			return status;
		}
		
		if (!validate_integer_value(value)) {
			return new WizardStatus(IStatus.ERROR, NLS.bind(ErrorMessages.problem_notIntegerValue, label));
		}
		
		if (!validate_positive_value(value)) {
			return new WizardStatus(IStatus.ERROR, NLS.bind(ErrorMessages.problem_notPositiveValue, label));
		}
		
		return new WizardStatus(IStatus.OK, null);
	}
	
	/**
	 * Function to check if the given value is correctly defined
	 * as a valid integer values. This function does not perform
	 * any verification on the range of values as it is only made
	 * for small verifications
	 * 
	 * @param value Value to check
	 * @return <code>True</code> if the value is a valid type to be assigned to integer initial type, <code>False</code> else
	 */
	private static boolean validate_integer_value(final String value) {
		try {
			// Values outside the int range, such as "2147483648", fail here as non-integers. A
			// leading "+" is accepted, but whitespace is not.
			Integer.valueOf(value);
		}
		catch (NumberFormatException e) {
			return false;
		}
		return true;
	}
	
	/**
	 * Function to check if the given value is a non-negative integer
	 * The validation is performed based on the assumption than the value
	 * was correctly casted previously
	 * 
	 * @param value Value of the field
	 * @return <code>True</code> If the value is not negative, <code>False</code> Else
	 */
	private static boolean validate_positive_value(final String value) {
		// Zero counts as valid. Parsing cannot throw here, since validate_integer_value has
		// already accepted the value.
		int v = Integer.valueOf(value);
		if (v >= 0) {
			return true;
		}
		return false;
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
