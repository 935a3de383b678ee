/*
 * Keeps the plug-in instance in a static field from construction until stop. getDefault hands it
 * out, for example to TestcaseManager for its log, and returns null once stop has run.
 */
package com.calveria.ab.aat21.validation.tests;

import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The activator class of the 2.1 validation rule test harness plug-in: its bundle holds the input models
 * the test cases load and the log their manager writes.
 */
public class Activator extends AbstractUIPlugin {

	// The shared instance
	private static Activator plugin;

	public Activator() {
		plugin = this;
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	/**
	 * Returns the shared instance
	 * @return the shared instance
	 */
	public static Activator getDefault() {
		return plugin;
	}
}
