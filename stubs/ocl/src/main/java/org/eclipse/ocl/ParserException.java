/*
 * Stand-in for Eclipse OCL (org.eclipse.ocl, not served by Maven Central): the failure to parse an
 * OCL expression.
 */
package org.eclipse.ocl;

public class ParserException extends Exception {

	private static final long serialVersionUID = 1L;

	public ParserException(String message) {
		super(message);
	}
}
