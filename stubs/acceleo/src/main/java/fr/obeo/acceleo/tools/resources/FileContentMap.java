/*
 * Stand-in for the Acceleo 2 template engine (fr.obeo.acceleo, not served by Maven Central): only the
 * members the configuration code generator (040) calls; the evaluator is gen/template/scripts/SpecificScript.
 */
package fr.obeo.acceleo.tools.resources;

import java.util.HashMap;

import org.eclipse.core.resources.IFile;

/** The in-memory content of files (models) by file. */
public class FileContentMap extends HashMap<IFile, Object> {
	private static final long serialVersionUID = 1L;
}
