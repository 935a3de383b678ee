/*
 * Subtracts the right operand from the left; for a leading minus the compiler passes zero as left,
 * so "-3" is 0 - 3.
 */
package com.calveria.ab.excelimport.interpreter;

public class Soustraction extends Expression {
    Expression op1;

    Expression op2;

    public Soustraction(Expression _op1, Expression _op2) {
        op1 = _op1;
        op2 = _op2;
    }

    public int intValue() {
        return (int) (op1.doubleValue() - op2.doubleValue());
    }

    public double doubleValue() {
        return op1.doubleValue() - op2.doubleValue();
    }
}
