/*
 * Raises the left operand to the right with Math.pow; intValue truncates afterwards, so 2.2 to the
 * power 2 (4.84) gives 4.
 */
package com.calveria.ab.excelimport.interpreter;

public class Puissance extends Expression {
    Expression op1;

    Expression op2;

    public Puissance(Expression _op1, Expression _op2) {
        op1 = _op1;
        op2 = _op2;
    }

    public int intValue() {
        return (int) Math.pow(op1.doubleValue(), op2.doubleValue());
    }

    public double doubleValue() {
        return Math.pow(op1.doubleValue(), op2.doubleValue());
    }
}
