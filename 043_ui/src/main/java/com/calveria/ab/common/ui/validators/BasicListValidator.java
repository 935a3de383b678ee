package com.calveria.ab.common.ui.validators;

import com.calveria.ab.common.messages.ErrorMessages;
import com.calveria.ab.common.status.WizardStatus;
import com.calveria.ab.common.ui.messages.CommonUIMessages;
import com.calveria.ab.common.validators.BasicValidator;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.osgi.util.NLS;

/**
 * The field holds the placeholder item text until the list gets a real entry.
 */
public class BasicListValidator extends BasicValidator {

	public BasicListValidator(String fieldLabel) {
		super(fieldLabel);
	}

	/**
	 * Validate that the list has been updated prior to finish the wizard page.
	 */
	@Override
	public IStatus validate(String fieldValue) {
		IStatus status;

		// STEP 1: Validate the value with the basic rules
		status = super.validate(fieldValue);
		if (status.getSeverity() != IStatus.OK) {
			return status;
		}

		// STEP 2: Validate that the list has been updated
		if (!validate_not_empty_list(fieldValue)) {
			// The untouched placeholder gives a WARNING, not an ERROR, unlike a failure of the
			// basic rules.
			return new WizardStatus(IStatus.WARNING, NLS.bind(ErrorMessages.problem_emptyList, fieldLabel));
		}

		return new WizardStatus(IStatus.OK, null);
	}

	private static boolean validate_not_empty_list(String value) {
		return !value.equals(CommonUIMessages.emptyListItem);
	}

}
