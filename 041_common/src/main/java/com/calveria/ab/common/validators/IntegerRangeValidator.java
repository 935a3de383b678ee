package com.calveria.ab.common.validators;

import com.calveria.ab.common.messages.ErrorMessages;
import com.calveria.ab.common.status.WizardStatus;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.osgi.util.NLS;

/**
 * This class performs the basic validation for range of integer values
 * 
 *
 */
public class IntegerRangeValidator extends AbstractValidator {

	/**
	 * Validates the given range, using the labels of the given values
	 * as well as the data that will be checked
	 * 
	 * @param rangeStartLabel Label for the start values
	 * @param rangeEndLabel Label for the end values
	 * @param rangeStartValue Start values to check
	 * @param rangeEndValue End values to check
	 */
	public static IStatus validate(final String rangeStartLabel, final String rangeEndLabel, final String rangeStartValue, final String rangeEndValue) {
		IStatus status = new WizardStatus(IStatus.OK, null);
		
		// This resolves to the inherited AbstractValidator.validate, which takes the value before
		// the label, unlike the four-argument form.
		status = validate(rangeStartValue, rangeStartLabel);
		
		if (status.getSeverity() != IStatus.OK) {
			return status;
		}
		
		status = validate(rangeEndValue, rangeEndLabel);
		
		if (status.getSeverity() != IStatus.OK) {
			return status;
		}
		
		// Both emptiness checks run before any parsing. So an empty end is reported before a
		// non-integer start.
		if (!validate_integer_value(rangeStartValue)) {
			return new WizardStatus(IStatus.ERROR, NLS.bind(ErrorMessages.problem_notIntegerValue, rangeStartLabel));
		}
		
		if (!validate_integer_value(rangeEndValue)) {
			return new WizardStatus(IStatus.ERROR, NLS.bind(ErrorMessages.problem_notIntegerValue, rangeEndLabel));
		}
		
		// The start must be strictly below the end: "3" and "3" are rejected. Parsing cannot throw
		// here, because both values have already passed validate_integer_value.
		if (!validate_range_values(rangeStartValue, rangeEndValue)) {
			return new WizardStatus(IStatus.ERROR, NLS.bind(ErrorMessages.problem_wrongRangeValues, new Object[]{rangeStartLabel, rangeEndLabel}));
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
			Integer.valueOf(value);
		}
		catch (NumberFormatException e) {
			return false;
		}
		return true;
	}
	
	/**
	 * Function to check if the specified range is correctly defined where the
	 * start values do not exceed the end values
	 * Does not perform any type of casting to detect wrong values.
	 * These verifications are done before in this class
	 * 
	 * @param rangeStart Start values of the range
	 * @param rangeEnd End values of the range
	 * @return <code>True</code> if the range values are correctly defined, <code>False</code> Else
	 */
	private static boolean validate_range_values(final String rangeStart, final String rangeEnd) {
		int start = Integer.valueOf(rangeStart);
		int end = Integer.valueOf(rangeEnd);
		if (start < end) {
			return true;
		}
		return false;
	}
	
	/**
	 * This method is not allowed as the validation of
	 * range of values is done by specifying intervals
	 * 
	 * @return An error status with a message to notify the caller of this unusable method
	 */
	@Override
	public IStatus validate(Object obj) {
		return new WizardStatus(IStatus.ERROR, NLS.bind(ErrorMessages.problem_cannotPerformValidation, obj));
	}
}
