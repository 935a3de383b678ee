package com.calveria.ab.aat30.validation.scvt.tests.utils;

/** 
 * Exception thrown when an assertion fails.
 * 
 *
 */
public class FailException extends Exception
{
	/** Constructor */
	public FailException(String message)
	{
		// The assertion's message is kept for getMessage().
		super(message);
	}
}
