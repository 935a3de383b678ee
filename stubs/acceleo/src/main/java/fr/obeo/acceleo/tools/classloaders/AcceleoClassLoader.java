/*
 * Stand-in for the Acceleo 2 template engine (fr.obeo.acceleo, not served by Maven Central): only the
 * members the configuration code generator (040) calls; the evaluator is gen/template/scripts/SpecificScript.
 */
package fr.obeo.acceleo.tools.classloaders;

import org.osgi.framework.Bundle;

/** Loads the services a template imports: from a bundle first, then from the parent loader. */
public class AcceleoClassLoader extends ClassLoader {
	private static ClassLoader preferredClassLoader;

	private final Bundle bundle;

	public AcceleoClassLoader(Bundle bundle, ClassLoader parent) {
		super(parent);
		this.bundle = bundle;
	}

	@Override
	protected Class<?> findClass(String name) throws ClassNotFoundException {
		return bundle.loadClass(name);
	}

	public static ClassLoader getPreferredClassLoader() {
		return preferredClassLoader;
	}

	public static void setPreferredClassLoader(ClassLoader loader) {
		preferredClassLoader = loader;
	}
}
