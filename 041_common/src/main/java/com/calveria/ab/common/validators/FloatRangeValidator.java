package com.calveria.ab.common.validators;

import com.calveria.ab.common.messages.ErrorMessages;
import com.calveria.ab.common.status.WizardStatus;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.osgi.util.NLS;

/**
 * This class performs the basic validation for range of float values
 * 
 *
 */
public class FloatRangeValidator extends AbstractValidator {

	/**
	 * Validates the given range, using the labels of the given values
	 * as well as the data that will be checked
	 * 
	 * @param rangeStartLabel Label for the start values
	 * @param rangeEndLabel Label for the end values
	 * @param rangeStartValue Start values to check
	 * @param rangeEndValue End values to check
	 */
	public static IStatus validate(String rangeStartLabel, String rangeEndLabel, String rangeStartValue, String rangeEndValue) {
		IStatus status = new WizardStatus(IStatus.OK, null);
		
		// Each bound is first checked as non-empty and as a float, so the parsing in
		// validate_range_values cannot throw. Only the first problem found is reported, starting
		// with the start bound.
		status = FloatValueValidator.validate(rangeStartLabel, rangeStartValue);
		
		if (status.getSeverity() != IStatus.OK) {
			return status;
		}
		
		status = FloatValueValidator.validate(rangeEndLabel, rangeEndValue);
		
		if (status.getSeverity() != IStatus.OK) {
			return status;
		}
		
		// The start must be strictly below the end: "1.5" and "1.5" are rejected.
		if (!validate_range_values(rangeStartValue, rangeEndValue)) {
			return new WizardStatus(IStatus.ERROR, NLS.bind(ErrorMessages.problem_wrongRangeValues, new Object[]{rangeStartLabel, rangeEndLabel}));
		}
		
		return new WizardStatus(IStatus.OK,null);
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
		Float start = Float.valueOf(rangeStart);
		Float end = Float.valueOf(rangeEnd);
		// "NaN" passes the float check, but every comparison with it is false, so such a range is
		// rejected.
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
