/*
 * Keeps the running AbstractUIPlugin in a static field that start sets and stop clears, so
 * getPlugin and logAsError reach it only while the bundle is active.
 */
package com.calveria.ab.gce.ecuconfiguration.internal;

import org.artop.ecl.platform.util.PlatformLogUtil;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The plug-in of the ECU configuration creator wizard (its dialog settings keep the last inputs).
 */
public class Activator extends AbstractUIPlugin {

	private static Activator plugin;

	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		// Cleared before the superclass stops, so getPlugin already returns null during shutdown.
		plugin = null;
		super.stop(context);
	}

	public static Activator getPlugin() {
		return plugin;
	}

	/**
	 * Outside start and stop, plugin is null and is handed to the logging utility as null.
	 */
	public static void logAsError(Object obj) {
		PlatformLogUtil.logAsError(plugin, obj);
	}
}
