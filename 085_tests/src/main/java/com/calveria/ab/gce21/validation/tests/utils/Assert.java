/*
 * Condition checks for test code: each method throws the checked FailException with the caller's
 * message when its condition fails, and otherwise returns normally.
 */
package com.calveria.ab.gce21.validation.tests.utils;

public class Assert {
	
	public static void assertTrue(String message, boolean bool) throws FailException{
		if(!bool){
			throw new FailException(message);
		}
	}
	
	public static void assertFalse(String message, boolean bool) throws FailException{
		if(bool){
			throw new FailException(message);
		}
	}
	
	public static void assertNotNull(String message, Object obj) throws FailException{
		if(obj == null){
			throw new FailException(message);
		}
	}
}
