/*
 * Validates a short name typed into a wizard and returns a WizardStatus for the first rule it
 * breaks. The rules are checked in this order: the basic checks of AbstractValidator, no spaces,
 * at most 32 characters, only letters, digits and underscores, a leading letter, and then a
 * uniqueness test that subclasses supply. Each check stops at the first error, so a name gets one
 * specific message and later checks can rely on the earlier ones having passed.
 */
package com.calveria.ab.common.ui.validators;

import com.calveria.ab.common.messages.ErrorMessages;
import com.calveria.ab.common.status.WizardStatus;
import com.calveria.ab.common.ui.messages.CommonUIMessages;
import com.calveria.ab.common.validators.AbstractValidator;
import com.calveria.ab.common.validators.BasicValidator;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.osgi.util.NLS;

public abstract class AbstractShortNameValidator extends BasicValidator {
	/**
	 * 32 must stay in step with the {0,31} repeat in REGEX, which allows one first character plus
	 * up to 31 more; the length error message also shows this value.
	 */
	private static int MAX_LENGTH = 32;
	private static String firstCharRegex = "[a-zA-Z]"; //$NON-NLS-1$
	private static String otherCharRegex = "[a-zA-Z0-9_]";//$NON-NLS-1$
	private static String REGEX = firstCharRegex + otherCharRegex + "{0,31}";

	protected AbstractShortNameValidator() {
		super(CommonUIMessages.label_shortName);
	}
	
	@Override
	public IStatus validate(String shortName) {
		IStatus status = new WizardStatus(IStatus.OK, null);

		// A non-OK status from the shared basic check is returned unchanged.
		status = AbstractValidator.validate(shortName, CommonUIMessages.label_shortName);
		if (status.getSeverity() != IStatus.OK) {
			return status;
		}

		// Does it contain spaces
		if (!validate_do_not_contain_spaces(shortName)) {
			return new WizardStatus(IStatus.ERROR, NLS.bind(ErrorMessages.problem_containSpace,
					CommonUIMessages.label_shortName));
		}

		// Is the length valid?
		if (!validate_length(shortName)) {
			return new WizardStatus(IStatus.ERROR, NLS.bind(ErrorMessages.problem_wrongLength,
					CommonUIMessages.label_shortName, MAX_LENGTH));
		}

		// Are there invalid characters? Valid characters are :
		// a...z
		// A...Z
		// 0..9
		// _
		List<String> invalidChar = validate_do_not_contain_invalid_characters(shortName);

		// The distinct bad characters are joined with no separator, so "a-b.c-" reports "-.".
		if (!invalidChar.isEmpty()) {
			String invalidCharacters = "";
			for (int i = 0; i < invalidChar.size(); i++) {
				invalidCharacters += invalidChar.get(i);
			}
			return new WizardStatus(IStatus.ERROR, NLS.bind(ErrorMessages.problem_invalidCharacters,
					CommonUIMessages.label_shortName, invalidCharacters));

		}

		// Does it start with a letter?
		if (!validate_starts_with_a_letter(shortName)) {
			return new WizardStatus(IStatus.ERROR, NLS.bind(ErrorMessages.problem_invalidFirstCharacter,
					CommonUIMessages.label_shortName, "letter"));
		}

		// validate unicity within original namespace
		if (!validate_unicity(shortName)) {
			// Runs last, so subclasses only see names that already passed every syntax rule.
			return new WizardStatus(IStatus.ERROR, ErrorMessages.problem_shortNameConflict);
		}
		return new WizardStatus(IStatus.OK, null);
	}

	private boolean validate_do_not_contain_spaces(String shortName) {

		return !shortName.contains(" ");
	}

	private List<String> validate_do_not_contain_invalid_characters(String shortName) {
		List<String> invalidCharacters = new ArrayList<String>();
		// Only the characters after the first are scanned, and each bad one is reported once. A
		// bad first character, as in "1abc", gives an empty list here and is caught by the
		// leading-letter check.
		if (!shortName.matches(REGEX)) {
			for (int i = 1; i < shortName.length(); i++) {
				String s = shortName.substring(i, i + 1);
				if (!s.matches(otherCharRegex) && !invalidCharacters.contains(s)) {
					invalidCharacters.add(s);
				} 
			}
		}

		return invalidCharacters;
	}

	private boolean validate_length(String shortName) {
		// The bound is inclusive: 32 characters pass and 33 fail.
		if (shortName.length() <= MAX_LENGTH) {
			return true;
		}
		return false;
	}

	private boolean validate_starts_with_a_letter(String shortName) {

		// Needs a non-empty name, since substring(0, 1) throws on an empty string.
		return shortName.substring(0, 1).matches(firstCharRegex);
	}

	/**
	 * calling class needs to implement validation
	 */
	protected abstract boolean validate_unicity(String shortName);

}
