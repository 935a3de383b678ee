/*
 * Adds the values of two sub-expressions as a node of the expression tree; intValue truncates the
 * double sum, so 1.5 + 1.5 gives 3.
 */
package com.calveria.ab.excelimport.interpreter;

/**
 * Représente une addition
 * 
 * 
 */
public class Addition extends Expression {
    Expression op1;

    Expression op2;

    public Addition(Expression _op1, Expression _op2) {
        op1 = _op1;
        op2 = _op2;
    }

    public int intValue() {
        return (int) (op1.doubleValue() + op2.doubleValue());
    }

    public double doubleValue() {
        return op1.doubleValue() + op2.doubleValue();
    }
}
