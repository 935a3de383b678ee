package com.calveria.ab.excelimport.interpreter;

/**
 * en mode interprétation, l'interpréteur d'expression construit un arbre
 * d'opération qui sera par la suite évalué pour trouver le résultat numérique.
 *  
 */
public class ExpressionInterpreter {
	
    /**
     * Every eval call reuses this one ExpressionCompile, which keeps its parse state in fields.
     */
    private static ExpressionInterpreter singleton = null;
    private ExpressionCompile it = null;

    private ExpressionInterpreter() {
        this.it = new ExpressionCompile();
    }

    public static ExpressionInterpreter getInstance() {
        if (singleton == null) {
            singleton = new ExpressionInterpreter();
        }
        return singleton;
    }

    /**
     * Compiles the text again on every call. The tree is not kept.
     */
    public int evalInt(String expr) {
        int result = it.compileString(expr).intValue();
        return result;
    }

    public double evalDouble(String expr) {    	
        double result = it.compileString(expr).doubleValue();    
        return result;
    }
}
