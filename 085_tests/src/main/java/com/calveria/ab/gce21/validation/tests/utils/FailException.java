/*
 * Checked exception thrown by Assert when a check fails, carrying only its message.
 */
package com.calveria.ab.gce21.validation.tests.utils;

public class FailException extends Exception{

	public FailException(String message) {
		super(message);
	}
}
