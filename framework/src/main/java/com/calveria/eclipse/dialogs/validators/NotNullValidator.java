/*
 * Rejects missing values: null, a zero-length string and an empty collection are invalid, and
 * everything else is valid. The message and type given at construction are shown on failure.
 */
package com.calveria.eclipse.dialogs.validators;

import java.util.Collection;

/**
 * A mandatory value: null, an empty string and an empty collection are invalid.
 * 
 * @param <T> type of the checked value
 */
public class NotNullValidator<T> extends ValueValidator<T> {

	public NotNullValidator(String message, int messageType) {
		super(message, messageType);
	}

	@Override
	public boolean isValid(T value) {
		if (value == null) {
			return false;
		}
		if (value instanceof String) {
			// Only length counts, so a single space is valid.
			return ((String) value).length() > 0;
		}
		if (value instanceof Collection<?>) {
			return !((Collection<?>) value).isEmpty();
		}
		// Other types, such as the number 0 or an empty array, are always valid.
		return true;
	}
}
