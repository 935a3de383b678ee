/*
 * Stand-in for Artop's (not served) org.artop.ecl.platform.util.PlatformLogUtil: logs a message or
 * a throwable into a plug-in's log (the Eclipse error log), or to the console outside the platform.
 */
package org.artop.ecl.platform.util;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Plugin;

public class PlatformLogUtil {

	public static void logAsError(Plugin plugin, Object object) {
		log(plugin, IStatus.ERROR, object);
	}

	public static void logAsWarning(Plugin plugin, Object object) {
		log(plugin, IStatus.WARNING, object);
	}

	public static void logAsInfo(Plugin plugin, Object object) {
		log(plugin, IStatus.INFO, object);
	}

	private static void log(Plugin plugin, int severity, Object object) {
		IStatus status = StatusUtil.createStatus(severity, plugin, object);
		if (plugin != null && plugin.getBundle() != null) {
			plugin.getLog().log(status);
		} else {
			System.err.println(status.getMessage());
			if (status.getException() != null) {
				status.getException().printStackTrace();
			}
		}
	}

	private PlatformLogUtil() {
	}
}
