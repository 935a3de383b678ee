/*
 * Stand-in for the Acceleo 2 template engine (fr.obeo.acceleo, not served by Maven Central): only the
 * members the configuration code generator (040) calls; the evaluator is gen/template/scripts/SpecificScript.
 */
package fr.obeo.acceleo.chain;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;

/** The files a generation chain uses. */
public class Repository extends org.eclipse.emf.ecore.impl.EObjectImpl {
	private final EList<Object> files = new BasicEList<Object>();

	public EList<Object> getFiles() {
		return files;
	}
}
