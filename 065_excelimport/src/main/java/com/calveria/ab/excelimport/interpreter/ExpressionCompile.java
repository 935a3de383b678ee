package com.calveria.ab.excelimport.interpreter;

import java.util.EmptyStackException;
import java.util.Stack;

/**
 * Cette classe permet de compiler une expression simple en utilisant les
 * opérateurs:
 * 
 * Puissance Multiplication Division Addition Soustraction
 * 
 * La compilation se fait en constuisant un arbre d'opérations. Par exemple
 * l'expression 3*5-6 sera transformée en une instance de la classe Soustraction
 * qui prend comme opérandes une instance de la classe Multiplication elle même
 * prenant comme opérandes les nombres 5 et 3.
 *  
 */
public class ExpressionCompile {
    /**
     * Parse state lives in fields shared by compile and the operator methods. reset clears it, and
     * compileString sets index.
     */
    String exp;

    StringBuffer buf;

    Stack expressionStack;

    int index;

    private void reset() {
        exp = new String();
        buf = new StringBuffer();
        expressionStack = new Stack();
    }

    /**
     * Reads right to left. '+' and '-' take all text to their left as their left operand, '*', '/'
     * and '**' only the text back to the nearest '+' or '-', so 1-2*2 compiles as 1-(2*2) and
     * 1-2-2 as (1-2)-2.
     */
    public Expression compileString(String _exp) {
        reset();
        exp = prepareExpression(_exp);
        index = exp.length() - 1;
        return compile(exp, false);
    }

    /**
     * Brackets each '^' with the numbers beside it, so the power binds only to them: 1+2^3 becomes
     * 1+(2^3), and 2^-3 becomes (2^-3).
     */
    private String prepareExpression(String _exp) {
        String result = _exp;
        // Positions come from the untouched _exp, while parentheses go into result. offset counts
        // the parentheses inserted so far, so in 2^3+4^5 the second '^' at 5 maps to 7.
        int offset = 0;
        int indexPower = 0;
        powerLoop:
        while (indexPower >= 0) {
            indexPower = _exp.indexOf("^", indexPower);
            // ************** si on trouve ^ on ajoute des parenthéses
            if (indexPower >= 0) {
                // ************ on ajoute la parenthése gauche
                int tmpIndex = indexPower - 1;
                while (tmpIndex >= 0) {
                    if (!Character.isDigit(_exp.charAt(tmpIndex)) && _exp.charAt(tmpIndex) != '.') {
                        String begin = result.substring(0, tmpIndex + offset + 1);
                        String end = result.substring(tmpIndex + offset + 1, result.length());
                        result = begin + "(" + end;
                        offset++;
                        break;
                    }
                    else {
                        if (tmpIndex == 0) {
                            // ****** le nombre commence au premier caractere
                            result = "(" + result;
                            offset++;
                            break;
                        }
                        tmpIndex--;
                    }
                }
                // ************ on ajoute la parenthése droite
                tmpIndex = indexPower + 1;
                // A minus right after '^' belongs to the exponent.
                if (_exp.charAt(tmpIndex) == '-') {
                    tmpIndex++;
                }
                while (true) {
                    if (tmpIndex >= _exp.length()) {
                        // ****** rien apres le signe: on relance la recherche apres ce ^
                        indexPower++;
                        continue powerLoop;
                    }
                    if (!Character.isDigit(_exp.charAt(tmpIndex)) && _exp.charAt(tmpIndex) != '.') {
                        String begin = result.substring(0, tmpIndex + offset);
                        String end = result.substring(tmpIndex + offset, result.length());
                        result = begin + ")" + end;
                        offset++;
                        break;
                    }
                    else {
                        if (tmpIndex == _exp.length() - 1) {
                            // ****** le nombre se termine au dernier caractere
                            result = result + ")";
                            // A number that ends the string leaves no later '^' to find.
                            return result;
                        }
                        tmpIndex++;
                    }
                }

                // **************** on remet a jour l'index ******
                indexPower++;
            }
        }
        return result;
    }
    
    
    private Expression compile(String exp, boolean product) {
        Expression e = null;
        char c;
        // Returns at the start of the string or at the '(' that opens the current group, which the
        // ')' case then skips, yielding the pending operand; the left operand of a product also
        // ends at a '+' or '-', which is left to the sum around it.
        for (;;) {
            if (index < 0) {
                e = getOp();
                return e;
            }
            c = exp.charAt(index);
            switch (c) {
            case '(':
                return getOp();
            case ')':
                index--;
                // A group read from its right end is compiled whole and kept as one operand.
                expressionStack.push(compile(exp, false));
                index--;
                break;
            case '^':
                puissance();
                break;
            case '*':
                // '**' also means power. One star is skipped here and the other by puissance.
                if (exp.charAt(index - 1) == '*') {
                    index--;
                    puissance();
                }
                else {
                    multiplication();
                }
                break;
            case '+':
                if (product) {
                    return getOp();
                }
                addition();
                break;
            case '/':
                division();
                break;
            case '-':
                // After '^', '*' or '/', the minus is the operand's sign, so it joins the number buffer.
                if (index > 0 && (exp.charAt(index - 1) == '^' || exp.charAt(index - 1) == '*'
                        || exp.charAt(index - 1) == '/')) {
                    index--;
                    buf.append(c);
                }
                else if (product) {
                    return getOp();
                }
                else {
                    soustraction();
                }
                break;
            case ' ':
                index--;
                break;
            default:
                // Any other character joins the current number, which is collected backwards.
                buf.append(c);
                index--;
            }
        }
    }


    public Expression getOp() {
        Expression op;

        if (buf.length() != 0) {
            // The buffer holds the number reversed, since it was read right to left: 12 is stored
            // as "21".
            op = new Number(Float.parseFloat(buf.reverse().toString()));
            buf = new StringBuffer();
        }
        else {
            // With no number pending, the operand is the last built subtree, or null if there is
            // none.
            try {
                op = (Expression) expressionStack.pop();
            }
            catch (EmptyStackException e) {
                op = null;
            }
        }
        return op;
    }

    public void addition() {
        Expression op2 = getOp();
        index--;
        Expression op1 = compile(exp, false);
        // With nothing to the left of the sign, 0 is used, so +5 compiles to 0+5.
        if (op1 == null) {
            op1 = new Number(0);
        }
        expressionStack.push(new Addition(op1, op2));
    }

    public void soustraction() {
        Expression op2 = getOp();
        index--;
        Expression op1 = compile(exp, false);
        // A leading minus has no left operand, so -5 compiles to 0-5.
        if (op1 == null) {
            op1 = new Number(0);
        }
        expressionStack.push(new Soustraction(op1, op2));
    }

    public void multiplication() {
        Expression op2 = getOp();
        index--;
        Expression op1 = compile(exp, true);
        expressionStack.push(new Multiplication(op1, op2));
    }

    public void division() {
        Expression op2 = getOp();
        index--;
        Expression op1 = compile(exp, true);
        expressionStack.push(new Division(op1, op2));
    }

    public void puissance() {
        Expression op2 = getOp();
        index--;
        Expression op1 = compile(exp, true);
        expressionStack.push(new Puissance(op1, op2));
    }

    public static void main(String[] args) {
        Expression e = new Puissance(new Number(2.2), new Number(2));
        System.out.println(e.intValue());
        System.out.println(e.doubleValue());

        ExpressionCompile it = new ExpressionCompile();
        String strExp = "1-2*2";
        System.out.println(strExp);
        try {
        e = it.compileString(strExp);
        System.out.println(e.intValue());
        System.out.println(e.doubleValue());
        }
        catch (Exception ex){
            ex.printStackTrace();
        }

    }
}
