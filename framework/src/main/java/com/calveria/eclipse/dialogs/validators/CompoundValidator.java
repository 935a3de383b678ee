/*
 * Combines validators so a value is valid only when each of them accepts it, checked in the order
 * they were added. The first validator that rejects the value is remembered in failed and supplies
 * the message and message type. Those two values therefore reflect the most recent isValid call
 * and must be read after it.
 */
package com.calveria.eclipse.dialogs.validators;

import java.util.ArrayList;
import java.util.List;

/**
 * Valid when all its validators are; the message is the one of the first validator that failed.
 * 
 * @param <T> type of the checked value
 */
public class CompoundValidator<T> implements IValueValidator<T> {

	protected final List<IValueValidator<? super T>> validators = new ArrayList<IValueValidator<? super T>>();

	/**
	 * Set by each isValid call: null after a pass, the first rejecting validator after a failure.
	 */
	private IValueValidator<? super T> failed;

	public CompoundValidator() {
	}

	public CompoundValidator(IValueValidator<? super T>... validators) {
		for (IValueValidator<? super T> validator : validators) {
			addValidator(validator);
		}
	}

	public void addValidator(IValueValidator<? super T> validator) {
		validators.add(validator);
	}

	public boolean isValid(T value) {
		// Cleared first, so a pass after an earlier failure leaves no stale message.
		failed = null;
		for (IValueValidator<? super T> validator : validators) {
			// Null entries are skipped, and the loop stops at the first failure. With no
			// validators every value is valid.
			if (validator != null && !validator.isValid(value)) {
				failed = validator;
				return false;
			}
		}
		return true;
	}

	public String getMessage() {
		return failed == null ? null : failed.getMessage();
	}

	public int getMessageType() {
		// After a pass the type is NONE, and getMessage gives null.
		return failed == null ? NONE : failed.getMessageType();
	}
}
