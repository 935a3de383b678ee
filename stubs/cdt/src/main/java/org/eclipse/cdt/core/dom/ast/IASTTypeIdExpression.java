/*
 * Stand-in for Eclipse CDT's IASTTypeIdExpression (CDT is not served by any registry): only the members that the
 * C-code checks call, implemented by the small C parser in org.eclipse.cdt.internal.core.dom.parser.c.
 */
package org.eclipse.cdt.core.dom.ast;

public interface IASTTypeIdExpression extends IASTExpression {
	public static final int op_sizeof = 0;
	public int getOperator();
	public IASTTypeId getTypeId();
}
