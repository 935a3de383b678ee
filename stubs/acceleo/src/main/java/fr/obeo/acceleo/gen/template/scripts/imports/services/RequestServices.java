/*
 * Stand-in for the Acceleo 2 template engine (fr.obeo.acceleo, not served by Maven Central): only the
 * members the configuration code generator (040) calls; the evaluator is gen/template/scripts/SpecificScript.
 */
package fr.obeo.acceleo.gen.template.scripts.imports.services;

import fr.obeo.acceleo.gen.template.eval.ENode;
import fr.obeo.acceleo.gen.template.eval.ENodeCastException;
import fr.obeo.acceleo.gen.template.scripts.SpecificScript;

/** Evaluates an expression of a script on a node. */
public class RequestServices {
	private final SpecificScript script;

	public RequestServices(SpecificScript script) {
		this.script = script;
	}

	public ENode evaluate(ENode current, String expression) throws ENodeCastException {
		return script.evaluate(current, expression);
	}
}
