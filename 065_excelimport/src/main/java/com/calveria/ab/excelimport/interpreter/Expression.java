package com.calveria.ab.excelimport.interpreter;

/**
 * Classe abstraite qui modélise une expression.
 *  
 */
public abstract class Expression {

    /**
     * Every subclass computes in double and truncates toward zero here.
     */
    public abstract int intValue();

    public abstract double doubleValue();

    public static void main(String[] args) {
    }
}
