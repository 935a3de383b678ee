/*
 * Stand-in for Eclipse CDT's IASTLiteralExpression (CDT is not served by any registry): only the members that the
 * C-code checks call, implemented by the small C parser in org.eclipse.cdt.internal.core.dom.parser.c.
 */
package org.eclipse.cdt.core.dom.ast;

public interface IASTLiteralExpression extends IASTExpression {
	public static final int lk_integer_constant = 0;
	public static final int lk_float_constant = 1;
	public static final int lk_char_constant = 2;
	public static final int lk_string_literal = 3;
	public int getKind();
}
