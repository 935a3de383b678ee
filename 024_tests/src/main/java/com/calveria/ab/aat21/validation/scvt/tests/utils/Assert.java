package com.calveria.ab.aat21.validation.scvt.tests.utils;

/**
 * Each check throws the checked FailException instead of returning a result, so callers must
 * declare or catch it; the message is passed on unchanged.
 */
public class Assert {

	/**
	 * Raise FailException if bool is false.
	 * 
	 * @param message
	 * @param bool
	 * @throws FailException
	 */
	public static void assertTrue (String message, boolean bool) throws FailException{
		if (!bool) {
			throw new FailException(message);
		}
	}

	/**
	 * Raise FailException if bool is true.
	 * 
	 * @param message
	 * @param bool
	 * @throws FailException
	 */
	public static void assertFalse (String message, boolean bool)throws FailException {
		if (bool) {
			throw new FailException(message);
		}
	}

	/**
	 * Raise FailException if obj is null.
	 * 
	 * @param message
	 * @param obj
	 * @throws FailException
	 */
	public static void assertNotNull (String message, Object obj)throws FailException {
		if (obj == null) {
			throw new FailException(message);
		}
	}
	
}
