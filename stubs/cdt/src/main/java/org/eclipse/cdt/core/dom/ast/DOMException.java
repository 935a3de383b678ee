/*
 * Stand-in for Eclipse CDT's DOMException (CDT is not served by any registry): only the members that the
 * C-code checks call, implemented by the small C parser in org.eclipse.cdt.internal.core.dom.parser.c.
 */
package org.eclipse.cdt.core.dom.ast;

public class DOMException extends Exception {
	private static final long serialVersionUID = 1L;

	/**
	 * CDT's constructor takes an IProblemBinding, not text.
	 */
	public DOMException(String message) {
		super(message);
	}
}
