/*
 * Eclipse UI plug-in activator that keeps a static reference to the running instance, set by the
 * constructor and cleared in stop. Static helpers write error and warning statuses to the plug-in
 * log under PLUGIN_ID.
 */
package com.calveria.ab.excelimport.internal;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The activator class controls the plug-in life cycle
 */
public class Activator extends AbstractUIPlugin {

	/** The plug-in ID */
	public static final String PLUGIN_ID = "com.calveria.ab.excelimport";

	// The shared instance
	private static Activator plugin;

	public Activator() {
		plugin = this;
	}

	public void stop(BundleContext context) throws Exception {
		// After this line getDefault returns null, so the logging helpers need the plug-in still
		// running.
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

	/**
	 * Log the given exception.
	 * 
	 * @param ex Exception that should be logged
	 */
	public static void logAsError(Exception ex) {
		// The exception's localized message becomes the status text, and the exception itself is
		// attached so its stack trace is logged.
		getDefault().getLog().log(new Status(IStatus.ERROR, PLUGIN_ID, ex.getLocalizedMessage(), ex));
	}

	/**
	 * Log the given message with a Warning severity
	 * 
	 * @param msg Message to log
	 */
	public static void logAsWarning(String msg) {
		getDefault().getLog().log(new Status(IStatus.WARNING, PLUGIN_ID, msg));
	}
}
