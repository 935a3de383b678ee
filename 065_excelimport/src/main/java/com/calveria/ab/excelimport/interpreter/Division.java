/*
 * Divides left by right in doubles, so a zero divisor yields infinity or NaN instead of throwing;
 * intValue truncates the quotient.
 */
package com.calveria.ab.excelimport.interpreter;

public class Division extends Expression {
    Expression op1;

    Expression op2;

    public Division(Expression _op1, Expression _op2) {
        op1 = _op1;
        op2 = _op2;
    }

    public int intValue() {
        return (int) (op1.doubleValue() / op2.doubleValue());
    }

    public double doubleValue() {
        return op1.doubleValue() / op2.doubleValue();
    }
}
