/*
 * Stand-in for Eclipse CDT's IASTUnaryExpression (CDT is not served by any registry): only the members that the
 * C-code checks call, implemented by the small C parser in org.eclipse.cdt.internal.core.dom.parser.c.
 */
package org.eclipse.cdt.core.dom.ast;

public interface IASTUnaryExpression extends IASTExpression {
	public static final int op_prefixIncr = 0;
	public static final int op_prefixDecr = 1;
	public static final int op_plus = 2;
	public static final int op_minus = 3;
	public static final int op_star = 4;
	public static final int op_amper = 5;
	public static final int op_tilde = 6;
	public static final int op_not = 7;
	public static final int op_sizeof = 8;
	public static final int op_postFixIncr = 9;
	public static final int op_postFixDecr = 10;
	public static final int op_bracketedPrimary = 11;
	public int getOperator();
	public IASTExpression getOperand();
}
