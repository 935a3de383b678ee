package com.calveria.ab.common.validators;

import com.calveria.ab.common.messages.ErrorMessages;
import com.calveria.ab.common.status.WizardStatus;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.osgi.util.NLS;

/**
 * This class performs the basic validation for different type of values
 * 
 *
 */
public class BasicValidator extends AbstractValidator {

	/**
	 * Label concerned by the current values
	 */
	protected String fieldLabel;

	/**
	 * To construct this object the following constructor is used and provides
	 * the label of the represented values
	 * 
	 * @param fieldLabel Label for the field of which we have to validate the values
	 */
	public BasicValidator(String fieldLabel) {
		this.fieldLabel = fieldLabel;
	}

	/**
	 * Perform the validation of the given value
	 * 
	 * @param fieldValue Value to validate based on the specifications
	 * @return Status with the message(s) associated with any problems found; otherwise, an OK status
	 */
	public IStatus validate(final String fieldValue) {
		IStatus status = new WizardStatus(IStatus.OK, null);

		// Two String arguments select the static emptiness check in AbstractValidator, which takes
		// the value first and then the label.
		status = validate(fieldValue, fieldLabel);

		if (status.getSeverity() != IStatus.OK) {
			return status;
		}

		return new WizardStatus(IStatus.OK,null);
	}

	/**
	 * Manage the validation of value(s)
	 */
	@Override
	public IStatus validate(Object obj) {
		// Only a String[] of exactly one element is validated. Any other type or length is logged
		// and reported as INFO through cannotPerformValidation.
		String wrongArraySize = ErrorMessages.problem_unexpectedArrayLength;
		String wrongGivenType = NLS.bind(ErrorMessages.unexpectedObjectFound, "String[]");
		if (!(obj instanceof String[])) {
			return cannotPerformValidation(wrongGivenType, this.fieldLabel);
		}
		
		String values[] = (String[]) obj;
		
		if (values.length != 1) {
			return cannotPerformValidation(wrongArraySize, this.fieldLabel);
		}
		
		return validate(values[0]);
	}
}
