/*
 * Stand-in for EMF Validation's org.eclipse.emf.validation.preferences.EMFModelValidationPreferences
 * (not served): which constraints the user has disabled, by id, kept in the instance preferences of
 * the validation plug-in when the platform runs; changing it enables or disables the registered
 * constraint.
 */
package org.eclipse.emf.validation.preferences;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.Platform;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.core.runtime.preferences.InstanceScope;
import org.eclipse.emf.validation.service.ConstraintRegistry;

public class EMFModelValidationPreferences {

	private static final String PLUGIN_ID = "org.eclipse.emf.validation";

	private static final String DISABLED_PREFIX = "con.disabled/";

	/** The settings of a run without the platform. */
	private static final Map<String, Boolean> settings = new HashMap<String, Boolean>();

	private EMFModelValidationPreferences() {
	}

	public static boolean isConstraintDisabled(String id) {
		IEclipsePreferences preferences = getPreferences();
		if (preferences != null) {
			return preferences.getBoolean(DISABLED_PREFIX + id, false);
		}
		synchronized (settings) {
			return Boolean.TRUE.equals(settings.get(id));
		}
	}

	public static void setConstraintDisabled(String id, boolean disabled) {
		IEclipsePreferences preferences = getPreferences();
		if (preferences != null) {
			preferences.putBoolean(DISABLED_PREFIX + id, disabled);
		} else {
			synchronized (settings) {
				settings.put(id, disabled);
			}
		}
		ConstraintRegistry.getInstance().setEnabled(id, !disabled);
	}

	private static IEclipsePreferences getPreferences() {
		return Platform.isRunning() ? InstanceScope.INSTANCE.getNode(PLUGIN_ID) : null;
	}
}
