package com.calveria.ab.aat30.validation.scvt.tests.utils;

/** 
 * Assert methods implementation.
 * 
 *
 */
public class Assert
{
	/** Check that a boolean is true */
	public static void assertTrue(String message, boolean bool) throws FailException
	{
		// Throws a checked exception, so every caller must declare or catch FailException.
		if (!bool) throw new FailException(message);
	}
	
	/** Check that a boolean is false */
	public static void assertFalse(String message, boolean bool) throws FailException
	{
		if (bool) throw new FailException(message);
	}
	
	/** Check that a object is not null */
	public static void assertNotNull(String message, Object obj) throws FailException
	{
		// Only null fails.
		if (obj == null) throw new FailException(message);
	}
}
