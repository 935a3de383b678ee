/*
 * Stand-in for the Acceleo 2 template engine (fr.obeo.acceleo, not served by Maven Central): only the
 * members the configuration code generator (040) calls; the evaluator is gen/template/scripts/SpecificScript.
 */
package fr.obeo.acceleo.chain;

/** A file of a generation chain's repository, by its workspace path. */
public class Generator extends org.eclipse.emf.ecore.impl.EObjectImpl {
	private String path;

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}
}
