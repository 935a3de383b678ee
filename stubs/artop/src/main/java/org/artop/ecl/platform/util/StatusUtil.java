/*
 * Stand-in for Artop's (not served) org.artop.ecl.platform.util.StatusUtil: statuses for a plug-in
 * from a message or a throwable, and the more severe of two statuses.
 */
package org.artop.ecl.platform.util;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;

public class StatusUtil {

	public static IStatus createErrorStatus(Plugin plugin, Object object) {
		return createStatus(IStatus.ERROR, plugin, object);
	}

	static IStatus createStatus(int severity, Plugin plugin, Object object) {
		String pluginId = plugin != null && plugin.getBundle() != null ? plugin.getBundle().getSymbolicName()
				: "org.artop.ecl.platform"; //$NON-NLS-1$
		if (object instanceof CoreException) {
			IStatus status = ((CoreException) object).getStatus();
			return new Status(severity, pluginId, status.getCode(), status.getMessage(), (Throwable) object);
		}
		if (object instanceof Throwable) {
			Throwable throwable = (Throwable) object;
			String message = throwable.getMessage() != null ? throwable.getMessage() : throwable.getClass().getName();
			return new Status(severity, pluginId, message, throwable);
		}
		return new Status(severity, pluginId, String.valueOf(object));
	}

	/** The status of higher severity; the first one when both are equally severe. */
	public static IStatus getMoreSevereStatus(IStatus status1, IStatus status2) {
		if (status1 == null) {
			return status2;
		}
		if (status2 == null) {
			return status1;
		}
		return status2.getSeverity() > status1.getSeverity() ? status2 : status1;
	}

	private StatusUtil() {
	}
}
