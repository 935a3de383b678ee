/*
 * Stand-in for the Acceleo 2 template engine (fr.obeo.acceleo, not served by Maven Central): only the
 * members the configuration code generator (040) calls; the evaluator is gen/template/scripts/SpecificScript.
 */
package fr.obeo.acceleo.chain;

/** A chain action: run a generator (template) on a model into a folder, errors into a log. */
public class Generate extends org.eclipse.emf.ecore.impl.EObjectImpl {
	protected Folder folder;
	protected EmfMetamodel metamodel;
	protected Model model;
	protected Generator generator;
	protected Log log;

	/**
	 * These setters send no EMF change notification, unlike generated EMF model setters, which
	 * notify any attached adapters.
	 */
	public void setFolder(Folder folder) {
		this.folder = folder;
	}

	public void setMetamodel(EmfMetamodel metamodel) {
		this.metamodel = metamodel;
	}

	public void setModel(Model model) {
		this.model = model;
	}

	public void setGenerator(Generator generator) {
		this.generator = generator;
	}

	public void setLog(Log log) {
		this.log = log;
	}

	public Folder getFolder() { return folder; }
	public Model getModel() { return model; }
	public Generator getGenerator() { return generator; }
	public Log getLog() { return log; }
}
