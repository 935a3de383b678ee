/*
 * Static logging helper: log builds a Status from the severity, message and arguments and writes
 * it to the log of the bundle that holds this class. Outside OSGi, where no bundle is found, it
 * prints to standard error instead.
 */
package com.calveria.eclipse.ui.views.properties.tabbed;

import java.util.Arrays;

import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.Bundle;
import org.osgi.framework.FrameworkUtil;

/**
 * Logging of the tabbed property sections, in the log of the bundle that holds them.
 */
public final class Activator {

	public static final String PLUGIN_ID = "com.calveria.eclipse";

	private Activator() {
	}

	/**
	 * Logs a message followed by the objects it is about.
	 * 
	 * @param severity one of the IStatus severities
	 * @param exception the cause, or null
	 * @param message what happened
	 * @param args the objects concerned, or null
	 */
	public static void log(int severity, Throwable exception, String message, Object[] args) {
		// For example, "Unknown section" with args {"text", "p.main"} gives "Unknown section:
		// [text, p.main]"; null or empty args leave the message as it is.
		String text = args == null || args.length == 0 ? message : message + ": " + Arrays.toString(args);
		Status status = new Status(severity, PLUGIN_ID, text, exception);
		Bundle bundle = FrameworkUtil.getBundle(Activator.class);
		if (bundle != null) {
			Platform.getLog(bundle).log(status);
		} else {
			System.err.println(status);
			if (exception != null) {
				exception.printStackTrace();
			}
		}
	}
}
