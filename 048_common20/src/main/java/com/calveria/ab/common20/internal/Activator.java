/*
 * Holds the running bundle's activator in a static field from start to stop. getDefault returns
 * null outside that window.
 */
package com.calveria.ab.common20.internal;

import org.eclipse.core.runtime.Plugin;
import org.osgi.framework.BundleContext;

/**
 * This is the plugin activator class.
 */
public class Activator extends Plugin {

	/** the plugin id of this plugin */
	public static final String PLUGIN_ID = "com.calveria.ab.common20"; //$NON-NLS-1$

	private static Activator plugin;

	/** {@inheritDoc} */
	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
	}

	/** {@inheritDoc} */
	@Override
	public void stop(BundleContext context) throws Exception {
		// Cleared before the superclass stops, so callers see null while shutdown proceeds.
		plugin = null;
		super.stop(context);
	}

	/**
	 * @return the default instance
	 */
	public static Activator getDefault() {
		return plugin;
	}

}
