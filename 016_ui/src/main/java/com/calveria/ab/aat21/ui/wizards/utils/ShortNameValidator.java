/*
 * Validates a proposed short name against rules in a fixed order: not empty, no spaces, at most 32
 * characters, and not already used by a sibling of the given type. The first failing rule decides
 * the returned error status, and the later rules are not checked.
 */
package com.calveria.ab.aat21.ui.wizards.utils;

import autosar21.genericstructure.infrastructure.identifiable.Identifiable;

import com.calveria.ab.common.status.WizardStatus;
import com.calveria.ab.common.ui.messages.AatUIMessages;
import com.calveria.ab.common.ui.messages.CommonUIMessages;
import com.calveria.ab.common.validators.AbstractValidator;
import com.calveria.ab.common21.utils.IdentifiableUtil21;

import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.osgi.util.NLS;

public class ShortNameValidator<T extends Identifiable> extends AbstractValidator {

	/**
	 * Inclusive upper limit: a 32-character name passes and a 33-character name fails.
	 */
	private static int MAX_LENGTH = 32;

	private List<? extends Identifiable> siblings;
	private Class<T> type;

	public ShortNameValidator(List<? extends Identifiable> identifiables, Class<T> type) {
		siblings = identifiables;
		this.type = type;
	}

	@Override
	public IStatus validate(Object obj) {
		// Input that is not a String, null included, is reported as OK.
		if (obj instanceof String) {
			return validate((String) obj);
		}
		return new WizardStatus(IStatus.OK, null);
	}

	public IStatus validate(String shortName) {
		IStatus status = new WizardStatus(IStatus.OK, null);

		// Check empty
		status = AbstractValidator.validate(shortName, CommonUIMessages.label_shortName);
		// If the emptiness check fails, its status is returned at once, before the space, length
		// and uniqueness checks run.
		if (status.getSeverity() != IStatus.OK) {
			return status;
		}

		// Check doesn't contain spaces
		if (!validate_do_not_contain_spaces(shortName)) {
			return new WizardStatus(IStatus.ERROR,
					NLS.bind(AatUIMessages.problem_containSpace, CommonUIMessages.label_shortName));
		}

		// Check length
		if (!validate_length(shortName)) {
			return new WizardStatus(IStatus.ERROR, NLS.bind(AatUIMessages.problem_wrongLength,
					new Object[] { CommonUIMessages.label_shortName, Integer.valueOf(MAX_LENGTH) }));
		}

		// Check unicity
		if (!validate_unicity(shortName)) {
			return new WizardStatus(IStatus.ERROR, AatUIMessages.problem_shortNameConflict);
		}

		return new WizardStatus(IStatus.OK, null);
	}

	private boolean validate_do_not_contain_spaces(String shortName) {
        // Only the plain space character counts here, so tabs or other whitespace are not rejected
        // by this check.
        return !shortName.contains(" ");
    }

	private boolean validate_length(String shortName) {

		if (shortName.length() <= MAX_LENGTH) {
			return true;
		}

		return false;

	}

	private boolean validate_unicity(String shortName) {

		// The name is unique when findIdentifiableByShortName returns null for the given siblings,
		// type and name.
		if (IdentifiableUtil21.findIdentifiableByShortName(siblings, type, shortName) == null) {
			return true;
		}

		return false;

	}

}
