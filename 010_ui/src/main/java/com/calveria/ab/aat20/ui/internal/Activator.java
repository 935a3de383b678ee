/*
 * Provides the plug-in's singleton and three logging helpers. Implementation's constructor stores
 * itself in the static plugin field, which getPlugin and getPluginResourceLocator both return.
 * info, warning and error each log a Status tagged with PLUGIN_ID through that object, so an
 * Implementation must have been constructed before they are called.
 */
package com.calveria.ab.aat20.ui.internal;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.EMFPlugin;
import org.eclipse.emf.common.ui.EclipseUIPlugin;
import org.eclipse.emf.common.util.ResourceLocator;

/**
 * The class which controls the plug-in life cycle.
 */
public class Activator extends EMFPlugin {
   public static final String PLUGIN_ID = "com.calveria.ab.aat20.ui"; //$NON-NLS-1$

   public static final Activator INSTANCE = new Activator();

   public Activator() {
      // No delegate resource locators are passed.
      super(new ResourceLocator[] {});
   }

   @Override
   public ResourceLocator getPluginResourceLocator() {
      return plugin;
   }

   /**
   * The actual implementation of the Eclipse <b>Plugin</b>.
   */
   public static class Implementation extends EclipseUIPlugin {
         public Implementation() {
            super();

            // Remember the static instance.
            plugin = this;
         }
   }

   /**
    * Stays null until an Implementation is constructed.
    */
   private static Implementation plugin;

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
}
