/*
 * Each method forwards its plug-in and object unchanged to the same-named method of
 * org.artop.ecl.platform.util.PlatformLogUtil; the class holds no state and can't be instantiated.
 */
package com.calveria.ab.common;

import org.eclipse.core.runtime.Plugin;

/**
 * Logs a message or a throwable into the error log of the given plug-in (to the console when there
 * is no running plug-in), with the severity the method names.
 */
public final class PlatformLogUtil {

	private PlatformLogUtil() {
	}

	public static void logAsError(Plugin plugin, Object object) {
		org.artop.ecl.platform.util.PlatformLogUtil.logAsError(plugin, object);
	}

	public static void logAsWarning(Plugin plugin, Object object) {
		org.artop.ecl.platform.util.PlatformLogUtil.logAsWarning(plugin, object);
	}

	public static void logAsInfo(Plugin plugin, Object object) {
		org.artop.ecl.platform.util.PlatformLogUtil.logAsInfo(plugin, object);
	}
}
