/*
 * Stand-in for Eclipse CDT's IASTBinaryExpression (CDT is not served by any registry): only the members that the
 * C-code checks call, implemented by the small C parser in org.eclipse.cdt.internal.core.dom.parser.c.
 */
package org.eclipse.cdt.core.dom.ast;

/**
 * Values 1 to 29 match CDT, but CDT's further operators, such as op_pmdot, op_pmarrow, op_max and
 * op_min, are absent here.
 */
public interface IASTBinaryExpression extends IASTExpression {
	public static final int op_multiply = 1;
	public static final int op_divide = 2;
	public static final int op_modulo = 3;
	public static final int op_plus = 4;
	public static final int op_minus = 5;
	public static final int op_shiftLeft = 6;
	public static final int op_shiftRight = 7;
	public static final int op_lessThan = 8;
	public static final int op_greaterThan = 9;
	public static final int op_lessEqual = 10;
	public static final int op_greaterEqual = 11;
	public static final int op_binaryAnd = 12;
	public static final int op_binaryXor = 13;
	public static final int op_binaryOr = 14;
	public static final int op_logicalAnd = 15;
	public static final int op_logicalOr = 16;
	public static final int op_assign = 17;
	public static final int op_multiplyAssign = 18;
	public static final int op_divideAssign = 19;
	public static final int op_moduloAssign = 20;
	public static final int op_plusAssign = 21;
	public static final int op_minusAssign = 22;
	public static final int op_shiftLeftAssign = 23;
	public static final int op_shiftRightAssign = 24;
	public static final int op_binaryAndAssign = 25;
	public static final int op_binaryXorAssign = 26;
	public static final int op_binaryOrAssign = 27;
	public static final int op_equals = 28;
	public static final int op_notequals = 29;
	public int getOperator();
	public IASTExpression getOperand1();
	public IASTExpression getOperand2();
}
