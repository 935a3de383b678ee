/*
 * Checks that a whole text matches a regular expression compiled once at construction. An invalid
 * expression throws PatternSyntaxException there.
 */
package com.calveria.eclipse.dialogs.validators;

import java.util.regex.Pattern;

/**
 * A text that matches the whole regular expression; null counts as the empty text.
 */
public class RegexValidator extends ValueValidator<String> {

	protected final Pattern pattern;

	public RegexValidator(String regex, String message, int messageType) {
		super(message, messageType);
		this.pattern = Pattern.compile(regex);
	}

	@Override
	public boolean isValid(String value) {
		// matches() needs the entire text to match: with [0-9]+, 12 passes and 12a fails. Null is
		// checked as the empty text, so it passes with [0-9]* and fails with [0-9]+.
		return pattern.matcher(value == null ? "" : value).matches();
	}
}
