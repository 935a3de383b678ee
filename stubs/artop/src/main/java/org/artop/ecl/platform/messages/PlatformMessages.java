/*
 * Stand-in for Artop's (not served) org.artop.ecl.platform.messages.PlatformMessages: the message
 * templates (NLS.bind) that the code reads.
 */
package org.artop.ecl.platform.messages;

public class PlatformMessages {

	public static String cancel_couldNotPerformOperation = "Operation {0} could not be performed."; //$NON-NLS-1$
	public static String error_caseNotYetSupported = "Case not yet supported."; //$NON-NLS-1$
	public static String error_methodResultMustNotBeNull = "Result of method ''{0}'' must not be null."; //$NON-NLS-1$
	public static String error_mustBeInstanceOf = "''{0}'' must be an instance of ''{1}''."; //$NON-NLS-1$
	public static String error_mustNotBeNull = "''{0}'' must not be null."; //$NON-NLS-1$
	public static String error_unexpectedInstanceOf = "Unexpected instance of ''{0}'', expected ''{1}''."; //$NON-NLS-1$

	private PlatformMessages() {
	}
}
