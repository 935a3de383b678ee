/*
 * Stand-in for Eclipse CDT's IASTConditionalExpression (CDT is not served by any registry): only the members that the
 * C-code checks call, implemented by the small C parser in org.eclipse.cdt.internal.core.dom.parser.c.
 */
package org.eclipse.cdt.core.dom.ast;

public interface IASTConditionalExpression extends IASTExpression {
	public IASTExpression getLogicalConditionExpression();
	public IASTExpression getPositiveResultExpression();
	public IASTExpression getNegativeResultExpression();
}
