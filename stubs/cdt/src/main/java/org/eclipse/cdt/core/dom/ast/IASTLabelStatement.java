/*
 * Stand-in for Eclipse CDT's IASTLabelStatement (CDT is not served by any registry): only the members that the
 * C-code checks call, implemented by the small C parser in org.eclipse.cdt.internal.core.dom.parser.c.
 */
package org.eclipse.cdt.core.dom.ast;

public interface IASTLabelStatement extends IASTStatement {
	public IASTName getName();
	public IASTStatement getNestedStatement();
}
