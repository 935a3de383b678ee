/*
 * Eclipse plug-in activator that keeps the started instance in a static field; stop clears it
 * first, so getPlugin returns null whenever the bundle is not running and callers must check.
 */
package com.calveria.commons.emf.bindings.generic;

import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

/**
 * The plug-in of the generic property bindings.
 */
public class Activator extends Plugin {

	public static final String PLUGIN_ID = "com.calveria.commons.emf.bindings.generic"; //$NON-NLS-1$

	private static Activator plugin;

	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	public static Activator getPlugin() {
		return plugin;
	}
}
