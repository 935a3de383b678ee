/*
 * Stand-in for the Acceleo 2 template engine (fr.obeo.acceleo, not served by Maven Central): only the
 * members the configuration code generator (040) calls; the evaluator is gen/template/scripts/SpecificScript.
 */
package fr.obeo.acceleo.gen.template;

import fr.obeo.acceleo.gen.template.scripts.SpecificScript;

/** The template element a node was computed in. */
public class TemplateElement {
	private final SpecificScript script;

	public TemplateElement(SpecificScript script) {
		this.script = script;
	}

	public SpecificScript getScript() {
		return script;
	}
}
