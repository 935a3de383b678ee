/*
 * Static helper that writes status entries to the Eclipse log of this class's bundle, or to
 * standard error when no bundle owns the class. There is no plug-in activator instance; log is the
 * only entry point.
 */
package com.calveria.eclipse.dialogs.properties;

import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.Bundle;
import org.osgi.framework.FrameworkUtil;

/**
 * Logging of the field group property sections, in the log of the bundle that holds them.
 */
public final class Activator {

	public static final String PLUGIN_ID = "com.calveria.eclipse";

	private Activator() {
	}

	/**
	 * Logs a message, with the exception that caused it if any.
	 * 
	 * @param severity one of the IStatus severities
	 */
	public static void log(int severity, String message, Throwable exception) {
		Status status = new Status(severity, PLUGIN_ID, message, exception);
		Bundle bundle = FrameworkUtil.getBundle(Activator.class);
		// getBundle gives null when the class was not loaded by an OSGi bundle, for example in a
		// plain JVM test, so the status goes to standard error.
		if (bundle != null) {
			ILog log = Platform.getLog(bundle);
			log.log(status);
		} else {
			System.err.println(status);
			if (exception != null) {
				exception.printStackTrace();
			}
		}
	}
}
