/*
 * Checked exception that carries the message Assert throws when a check fails.
 */
package com.calveria.ab.aat21.validation.scvt.tests.utils;

public class FailException extends Exception {

	public FailException(String message){
		super(message);
	}
}
