/*
 * A checked exception whose message is the text of the failed assertion.
 */
package com.calveria.ab.gce30.validation.tests.utils;

/**
 * Extends Exception, so the compiler forces callers to declare or handle each failure.
 */
public class FailException extends Exception {

	public FailException(String msg) {
		super(msg);
	}
}
