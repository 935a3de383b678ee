/*
 * Stand-in for the Acceleo 2 template engine (fr.obeo.acceleo, not served by Maven Central): only the
 * members the configuration code generator (040) calls; the evaluator is gen/template/scripts/SpecificScript.
 */
package fr.obeo.acceleo.gen.template.eval;

/** A node read as a type it does not hold. */
public class ENodeCastException extends Exception {
	private static final long serialVersionUID = 1L;

	public ENodeCastException(String message) {
		super(message);
	}
}
