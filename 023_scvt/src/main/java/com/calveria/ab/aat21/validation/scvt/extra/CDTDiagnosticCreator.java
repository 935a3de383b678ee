/*
 * Claims every CDT AST node a rule reports and wraps it, with the message and script context, in a
 * CDTDiagnostic; clearMarkers removes nothing.
 */
package com.calveria.ab.aat21.validation.scvt.extra;

import com.calveria.ab.common.validation.ABDiagnostic;
import com.calveria.ab.common.validation.ABDiagnostician;
import com.calveria.ecl.pluglet.scripting.context.RuleScriptContext;

import org.eclipse.cdt.core.dom.ast.IASTNode;

/**
 * Turns any CDT AST node reported by a rule into a CDTDiagnostic.
 */
public class CDTDiagnosticCreator implements ABDiagnostician.IDiagnosticCreator {
    public boolean accept(Object o, RuleScriptContext rsc) {
        return o instanceof IASTNode;
    }
    
    public ABDiagnostic createDiagnostic(Object o, String msg, RuleScriptContext rsc) {
        return new CDTDiagnostic((IASTNode) o, msg, rsc);
    }

    /**
     * The body is empty, so no markers are removed for any root object.
     */
    public void clearMarkers(Object rootObject) {
        
    }
}
