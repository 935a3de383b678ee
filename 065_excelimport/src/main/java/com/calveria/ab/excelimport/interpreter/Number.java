/*
 * Leaf of the expression tree holding a constant; intValue truncates toward zero, so -2.7 gives
 * -2.
 */
package com.calveria.ab.excelimport.interpreter;

public class Number extends Expression {

    double value;

    public Number(double _value) {
        value = _value;
    }

    public int intValue() {
        return (int) value;
    }

    public double doubleValue() {
        return value;
    }
}
