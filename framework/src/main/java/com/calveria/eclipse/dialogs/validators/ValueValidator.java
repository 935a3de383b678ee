/*
 * Holds the message and message type a validator reports, and leaves the check itself to
 * subclasses. getMessage falls back to getDefaultMessage while no message is set, so setting null
 * brings the default back.
 */
package com.calveria.eclipse.dialogs.validators;

/**
 * Validator with a settable message and message type (an error by default).
 * 
 * @param <T> type of the checked value
 */
public abstract class ValueValidator<T> implements IValueValidator<T> {

	protected String message;

	/**
	 * Starts as the ERROR constant of the implemented interface until a constructor or
	 * setMessageType replaces it.
	 */
	protected int messageType = ERROR;

	public ValueValidator() {
	}

	public ValueValidator(String message, int messageType) {
		this.message = message;
		this.messageType = messageType;
	}

	public abstract boolean isValid(T value);

	/** The message used when none is set. */
	protected String getDefaultMessage() {
		return "Invalid value";
	}

	public String getMessage() {
		return message != null ? message : getDefaultMessage();
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public int getMessageType() {
		return messageType;
	}

	public void setMessageType(int messageType) {
		this.messageType = messageType;
	}
}
