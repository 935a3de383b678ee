/*
 * Stand-in for the Acceleo 2 template engine (fr.obeo.acceleo, not served by Maven Central): only the
 * members the configuration code generator (040) calls; the evaluator is gen/template/scripts/SpecificScript.
 */
package fr.obeo.acceleo.chain;

import fr.obeo.acceleo.chain.impl.spec.CChain;
import fr.obeo.acceleo.chain.impl.spec.CGenerate;

/** Creates the chain's objects. */
public class ChainFactory {
	public static final ChainFactory eINSTANCE = new ChainFactory();

	public Chain createChain() { return new CChain(); }
	public Repository createRepository() { return new Repository(); }
	public Folder createFolder() { return new Folder(); }
	public EmfMetamodel createEmfMetamodel() { return new EmfMetamodel(); }
	public Model createModel() { return new Model(); }
	public Generator createGenerator() { return new Generator(); }
	public Log createLog() { return new Log(); }
	public ActionSet createActionSet() { return new ActionSet(); }
	public Generate createGenerate() { return new CGenerate(); }
}
