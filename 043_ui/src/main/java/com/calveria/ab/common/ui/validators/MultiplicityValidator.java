/*
 * Validates a multiplicity given as an array with the lower bound at index 0 and the upper bound
 * at index 1, each an integer or "*". The checks run in a fixed order and return the first error:
 * basic checks, syntax, sign (lower at least 0, upper at least 1) and range. The later steps parse
 * with Integer.valueOf and rely on the syntax step having already rejected anything that would
 * throw.
 */
package com.calveria.ab.common.ui.validators;

import com.calveria.ab.common.messages.ErrorMessages;
import com.calveria.ab.common.status.WizardStatus;
import com.calveria.ab.common.ui.messages.CommonUIMessages;
import com.calveria.ab.common.ui.messages.ErrorUIMessages;
import com.calveria.ab.common.validators.AbstractValidator;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.osgi.util.NLS;

@Deprecated
public class MultiplicityValidator extends AbstractValidator {

	public IStatus validate(Object obj) {
		// Any other argument type, including null, gets an error naming the object instead of a
		// cast exception.
		if (!(obj instanceof String[])) {
			return new WizardStatus(IStatus.ERROR,
					NLS.bind(ErrorMessages.problem_cannotPerformValidation, obj));
		}
		String[] multiplicity = (String[]) obj;
		return validate(multiplicity);
	}

	/**
	 * The array needs at least two elements; a shorter one throws ArrayIndexOutOfBoundsException
	 * before any status is built.
	 */
	public IStatus validate(String[] multiplicity) {
		IStatus status = new WizardStatus(IStatus.OK, null);

		// Check for null and empty strings
		status = AbstractValidator.validate(multiplicity[0], CommonUIMessages.label_lowerMultiplicity);
		if (status.getSeverity() != IStatus.OK) {
			return status;
		}

		status = AbstractValidator.validate(multiplicity[1], CommonUIMessages.label_upperMultiplicity);
		if (status.getSeverity() != IStatus.OK) {
			return status;
		}

		if (!validate_expected_syntax(multiplicity[0])) {
			return new WizardStatus(IStatus.ERROR, NLS.bind(ErrorUIMessages.problem_notMultiplicityValue,
					CommonUIMessages.label_lowerMultiplicity));
		}
		if (!validate_expected_syntax(multiplicity[1])) {
			return new WizardStatus(IStatus.ERROR, NLS.bind(ErrorUIMessages.problem_notMultiplicityValue,
					CommonUIMessages.label_upperMultiplicity));
		}

		// Stop at this stage if one of the values are not strings equal to * or
		// integers.

		if (!validate_integer_positive_value(multiplicity[0])) {
			return new WizardStatus(IStatus.ERROR, NLS.bind(ErrorUIMessages.problem_notPositiveValue,
					CommonUIMessages.label_lowerMultiplicity));
		}
		// An upper bound of 0 is rejected here while a lower bound of 0 was accepted above, so
		// {"0", "0"} fails at this step.
		if (!validate_integer_strictly_positive_value(multiplicity[1])) {
			return new WizardStatus(IStatus.ERROR, NLS.bind(ErrorUIMessages.problem_notStrictlyPositiveValue,
					CommonUIMessages.label_upperMultiplicity));
		}

		// The lower value must be lower than or equal to the upper value
		if (!validate_multiplicity_range(multiplicity[0], multiplicity[1])) {
			return new WizardStatus(IStatus.ERROR, NLS.bind(ErrorUIMessages.problem_wrongRangeValues, new Object[] {
					CommonUIMessages.label_lowerMultiplicity, CommonUIMessages.label_upperMultiplicity }));
		}

		return new WizardStatus(IStatus.OK, null);

	}

	/*
	 * expected values = * | integer
	 */
	private boolean validate_expected_syntax(String value) {
		if (value.equals("*")) {
			return true;
		}
		// Integer.valueOf rejects non-numeric text and values outside the int range, so "3.5" and
		// "99999999999" both fail the syntax check.
		return validate_integer_value(value);
	}

	private static boolean validate_integer_value(String value) {
		try {
			Integer.valueOf(value);
		} catch (NumberFormatException x) {
			return false;
		}
		return true;
	}

	private static boolean validate_integer_positive_value(String value) {
		if (value.equals("*")) {
			return true;
		}
		Integer intValue = Integer.valueOf(value);
		if (intValue >= 0) {
			return true;
		}
		return false;

	}

	private static boolean validate_integer_strictly_positive_value(String value) {
		if (value.equals("*")) {
			return true;
		}
		Integer intValue = Integer.valueOf(value);
		if (intValue > 0) {
			return true;
		}
		return false;

	}

	private static boolean validate_multiplicity_range(String lower, String upper) {

		// A "*" lower bound passes the syntax and sign checks but always fails here, so {"*", "5"}
		// gives a range error.
		if (lower.equals("*")) {
			return false;
		}
		// An unbounded upper accepts any lower: {"0", "*"} is valid, while {"3", "2"} fails
		// because 3 > 2.
		if (upper.equals("*")) {
			return true;
		}
		int min = Integer.valueOf(lower);
		int max = Integer.valueOf(upper);
		if (min <= max) {
			return true;
		}
		return false;
	}
}
