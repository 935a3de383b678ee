/*
 * Stand-in for the Acceleo 2 template engine (fr.obeo.acceleo, not served by Maven Central): only the
 * members the configuration code generator (040) calls; the evaluator is gen/template/scripts/SpecificScript.
 */
package fr.obeo.acceleo.chain;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;

/** A generation chain: a repository of files and the actions on them. */
public class Chain extends org.eclipse.emf.ecore.impl.EObjectImpl {
	protected Repository repository;
	private final EList<Object> actions = new BasicEList<Object>();

	public void setRepository(Repository repository) {
		this.repository = repository;
	}

	public EList<Object> getActions() {
		return actions;
	}
}
