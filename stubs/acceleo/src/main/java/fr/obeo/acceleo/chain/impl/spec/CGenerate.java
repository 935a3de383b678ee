/*
 * Stand-in for the Acceleo 2 template engine (fr.obeo.acceleo, not served by Maven Central): only the
 * members the configuration code generator (040) calls; the evaluator is gen/template/scripts/SpecificScript.
 */
package fr.obeo.acceleo.chain.impl.spec;

import fr.obeo.acceleo.chain.Generate;
import fr.obeo.acceleo.tools.resources.FileContentMap;

/** The generate action; its maps hold models already in memory, by model file. */
public class CGenerate extends Generate {
	private static FileContentMap modelContext = new FileContentMap();
	private static FileContentMap nsUriModelContext = new FileContentMap();
	private static FileContentMap globalModelContext = new FileContentMap();

	/** @return the model registered for the file in any of the maps, or null. */
	public static Object getModelContent(org.eclipse.core.resources.IFile file) {
		for (FileContentMap map : new FileContentMap[] { modelContext, nsUriModelContext, globalModelContext })
			if (map.get(file) != null)
				return map.get(file);
		return null;
	}
}
