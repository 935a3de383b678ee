/*
 * Stand-in for Eclipse CDT's IASTReturnStatement (CDT is not served by any registry): only the members that the
 * C-code checks call, implemented by the small C parser in org.eclipse.cdt.internal.core.dom.parser.c.
 */
package org.eclipse.cdt.core.dom.ast;

public interface IASTReturnStatement extends IASTStatement {
	public IASTExpression getReturnValue();
}
