/*
 * An EMFPlugin singleton whose static Implementation instance serves as its resource locator and
 * as the target of the info, warning and error logging helpers.
 */
package com.calveria.ab.aat21.ui.ecu.internal;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.EMFPlugin;
import org.eclipse.emf.common.ui.EclipseUIPlugin;
import org.eclipse.emf.common.util.ResourceLocator;

public class Activator extends EMFPlugin {
	public static final String PLUGIN_ID = "com.calveria.ab.aat21.ui.ecu";
	public static final Activator INSTANCE = new Activator();

	private static Implementation plugin;

	public Activator() {
		super(new ResourceLocator[] {});
	}

	public ResourceLocator getPluginResourceLocator() {
		// Returns null while no Implementation has been constructed.
		return plugin;
	}

	public static Implementation getPlugin() {
		return plugin;
	}

	public void info(String message) {
		getPlugin().log(new Status(IStatus.INFO, PLUGIN_ID, message));
	}

	public void warning(String message) {
		getPlugin().log(new Status(IStatus.WARNING, PLUGIN_ID, message));
	}

	public void error(String message) {
		getPlugin().log(new Status(IStatus.ERROR, PLUGIN_ID, message));
	}

	public static class Implementation extends EclipseUIPlugin {
		public Implementation() {
			super();
			// The constructor publishes itself to the static field, which is how getPlugin and the
			// logging helpers reach it.
			plugin = this;
		}
	}

}
