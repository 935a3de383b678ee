package com.calveria.ab.aat30.ui.ecu.internal;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.EMFPlugin;
import org.eclipse.emf.common.ui.EclipseUIPlugin;
import org.eclipse.emf.common.util.ResourceLocator;

/**
 * The activator class controls the plug-in life cycle
 */
public class Activator extends EMFPlugin {

	/**
	 * The plug-in ID
	 */
	public static final String PLUGIN_ID = "com.calveria.ab.aat30.ui.ecu";

	/**
	 * The plug-in singleton instance
	 */
	public static final Activator INSTANCE = new Activator();

	/**
	 * The plug-in singleton instance
	 */
	private static Implementation plugin;

	public Activator() {
		// Passes no delegate resource locators, so resources come from this plug-in's own locator
		// only.
		super(new ResourceLocator[] {});
	}

	/**
	 * @see org.eclipse.emf.common.EMFPlugin#getPluginResourceLocator()
	 */
	public ResourceLocator getPluginResourceLocator() {
		// This is null until the Eclipse runtime has created the Implementation, whose constructor
		// sets it.
		return plugin;
	}

	/**
	 * Returns the singleton instance of the Eclipse plug-in.
	 */
	public static Implementation getPlugin() {
		return plugin;
	}

	/**
	 * The actual implementation of the Eclipse <b>Plugin</b>.
	 */
	public static class Implementation extends EclipseUIPlugin {
		/**
		 * Creates an instance.
		 */
		public Implementation() {
			super();

			// Remember the static instance.
			plugin = this;
		}
	}

	/**
	 * The logging methods call getPlugin(), so they throw a NullPointerException if used before
	 * the Implementation exists.
	 */
	public void info(String message) {
		IStatus status = new Status(IStatus.INFO, PLUGIN_ID, message);
		getPlugin().log(status);
	}

	public void warning(String message) {
		IStatus status = new Status(IStatus.WARNING, PLUGIN_ID, message);
		getPlugin().log(status);
	}

	public void error(String message) {
		IStatus status = new Status(IStatus.ERROR, PLUGIN_ID, message);
		getPlugin().log(status);
	}

}
