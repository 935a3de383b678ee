/*
 * Condition checks for validation tests: each method returns quietly when its check holds and
 * otherwise throws FailException carrying the given message, which the test reports.
 */
package com.calveria.ab.aat21.validation.tests.utils;

/**
 * Basic test assertions to verify the expected data.
 *
 */
public class Assert
{
	/**
	 * A failed check throws the checked FailException carrying msg, so each calling test must
	 * declare or catch it.
	 */
	public static void assertTrue(String msg, boolean b) throws FailException {
		if (!b) {
			throw new FailException(msg);
		}
	}

	public static void assertFalse(String msg, boolean b) throws FailException {
		if (b) {
			throw new FailException(msg);
		}
	}

	/**
	 * Only a null reference fails this check; any other object passes, whatever its contents.
	 */
	public static void assertNotNull(String msg, Object obj) throws FailException {
		if (obj == null) {
			throw new FailException(msg);
		}
	}
}
