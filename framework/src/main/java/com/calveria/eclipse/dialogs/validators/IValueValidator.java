/*
 * Defines a validator that is also the message provider of its own result: a field calls isValid,
 * and when that gives false it shows getMessage with getMessageType.
 */
package com.calveria.eclipse.dialogs.validators;

import org.eclipse.jface.dialogs.IMessageProvider;

/**
 * Checks the value of a field; when the value is invalid, the validator's message and message type
 * ({@link IMessageProvider#ERROR}, WARNING, INFORMATION) are shown on the field.
 * 
 * @param <T> type of the checked value
 */
public interface IValueValidator<T> extends IMessageProvider {

	boolean isValid(T value);
}
