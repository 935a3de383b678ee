package com.calveria.ab.aat21.ui.mapping.internal;

import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.EMFPlugin;
import org.eclipse.emf.common.ui.EclipseUIPlugin;
import org.eclipse.emf.common.util.ResourceLocator;

/**
 * EMFPlugin with no delegate resource locators; Implementation is the class Eclipse instantiates.
 */
public class Activator extends EMFPlugin {

   /**
    * The plug-in ID
    */
   public static final String PLUGIN_ID = "com.calveria.ab.aat21.ui.mapping"; //$NON-NLS-1$

   /**
    * Keep track of the singleton.
    */
   public static final Activator INSTANCE = new Activator();

	/**
	 * Keep track of the singleton.
	 */
	private static Implementation plugin;

	/**
	 * Create the instance.
	 */
	public Activator() {
		super(new ResourceLocator[] {
		});
	}

	/**
	 * Returns the singleton instance of the Eclipse plugin.
	 *
	 * @return the singleton instance.
	 */
	public ResourceLocator getPluginResourceLocator() {
		// Null until Implementation has been constructed.
		return plugin;
	}

	/**
	 * Returns the singleton instance of the Eclipse plugin.
	 *
	 * @return the singleton instance.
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
     * Log informational status
     */
    public void info(String message) {
        // Goes through getPlugin(), so logging before the plug-in starts throws
        // NullPointerException.
        Activator.getPlugin().log(new Status(Status.INFO, PLUGIN_ID, message));
    }

    /**
     * Log warning status
     */
    public void warning(String message) {
        Activator.getPlugin().log(new Status(Status.WARNING, PLUGIN_ID, message));
    }

    /**
     * Log error status
     */
    public void error(String message) {
        Activator.getPlugin().log(new Status(Status.ERROR, PLUGIN_ID, message));
    }

}
