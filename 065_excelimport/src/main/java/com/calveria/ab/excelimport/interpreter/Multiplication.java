/*
 * Multiplies the two operand values as doubles; intValue truncates only after multiplying, so 1.5
 * * 3 gives 4.
 */
package com.calveria.ab.excelimport.interpreter;

public class Multiplication extends Expression {
    Expression op1;

    Expression op2;

    public Multiplication(Expression _op1, Expression _op2) {
        op1 = _op1;
        op2 = _op2;
    }

    public int intValue() {
        return (int) (op1.doubleValue() * op2.doubleValue());
    }

    public double doubleValue() {
        return op1.doubleValue() * op2.doubleValue();
    }
}
