package com.calveria.ab.common.validators;

import com.calveria.ab.common.messages.ErrorMessages;
import com.calveria.ab.common.status.WizardStatus;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.osgi.util.NLS;

/**
 * This class performs the basic validation of a value against a range
 * 
 *
 */
public class ValueInRangeValidator extends AbstractValidator {

	/**
	 * Checks if the value <code>value</code> is between <code>range[0]</code>
	 * and <code>range[1]</code>
	 * 
	 * The type of the values is given by <code>tClass</code>
	 * 
	 * @param label Label of the value that is checked
	 * @param value Value to be checked
	 * @param range Range of values where the value is between
	 * @param tClass Class used for the comparison of the values
	 */
	public static IStatus validate(final String label, final String value, final String[] range, Class<?> tClass) {
		// Only Float and Integer are checked. Any other class returns OK without comparing. The
		// range array needs at least two entries.
		if (tClass.equals(Float.class)) {
			// Both bounds are inclusive: with range {"1", "5"}, the value "5" passes. If min is
			// above max, every value fails.
			if (!validate_value_in_range_float(value,range[0], range[1])) {
				return new WizardStatus(IStatus.ERROR, NLS.bind(ErrorMessages.problem_valueNotInRange, new String[]{label,range[0],range[1]}));
			}
		}
		else if (tClass.equals(Integer.class)) {
			if (!validate_value_in_range_integer(value, range[0], range[1])) {
				return new WizardStatus(IStatus.ERROR, NLS.bind(ErrorMessages.problem_valueNotInRange, new String[]{label,range[0],range[1]}));
			}
		}
		
		return new WizardStatus(IStatus.OK,null);
	}

	/**
	 * The value and bounds are not checked beforehand. An unparsable string throws
	 * NumberFormatException from here, so callers must validate them first.
	 */
	private static boolean validate_value_in_range_float(final String value, final String min, final String max) {
		Float start = Float.valueOf(min);
		Float end = Float.valueOf(max);
		Float val = Float.valueOf(value);
		if ((start <= val) && (val <= end)) {
			return true;
		}
		return false;
	}
	
	private static boolean validate_value_in_range_integer(final String value, final String min, final String max) {
		int start = Integer.valueOf(min);
		int end = Integer.valueOf(max);
		int val = Integer.valueOf(value);
		if ((start <= val) && (val <= end)) {
			return true;
		}
		return false;
	}
	
	/**
	 * This method is not allowed as the validation of
	 * values is done by specifying intervals
	 * 
	 * @return An error status with a message to notify the caller of this unusable method
	 */
	@Override
	public IStatus validate(Object obj) {
		return new WizardStatus(IStatus.ERROR, NLS.bind(ErrorMessages.problem_cannotPerformValidation, obj));
	}
}
