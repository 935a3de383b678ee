/*
 * Keeps the started plug-in instance in a static field, assigned after the superclass start and
 * cleared before the superclass stop, so getDefault returns it only between those two calls.
 */
package com.calveria.ab.common30.ui.properties.internal;

import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The activator of the AUTOSAR 3.x Properties-view plug-in: its log, its icons and the XML
 * descriptions of the controllers' tabs.
 */
public class Activator extends AbstractUIPlugin {

	private static Activator plugin;

	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		// Assigned only once super.start has returned normally, so a start that throws leaves
		// getDefault returning null.
		plugin = this;
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	/**
	 * @return the shared instance, null while the bundle is not started
	 */
	public static Activator getDefault() {
		return plugin;
	}
}
