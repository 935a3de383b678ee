package com.calveria.ab.aat30.ui.mapping.internal;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.EMFPlugin;
import org.eclipse.emf.common.ui.EclipseUIPlugin;
import org.eclipse.emf.common.util.ResourceLocator;

/**
 * Activator class extending the standard EMFPlugin
 *
 */
public class Activator extends EMFPlugin {

   /**
    * The Bundle-SymbolicName of the plugin
    */
   public static final String PLUGIN_ID = "com.calveria.ab.aat30.ui.mapping"; //$NON-NLS-1$

   /**
    * Singleton instance.
    */
   public static final Activator INSTANCE = new Activator();

   /**
    * Keep track of the singleton.
    */
   private static Implementation plugin;

   /**
    * Default Constructor.
    */
   public Activator() {
     // An empty array means no delegate locators; lookups go only through this plugin's own
     // locator.
     super(new ResourceLocator[]{});
   }

   @Override
   public ResourceLocator getPluginResourceLocator() {
      return plugin;
   }

   /**
    * Returns the singleton instance of the Eclipse plugin.
    * @return the singleton instance.
    */
   public static Implementation getPlugin() {
      return plugin;
   }

   /**
    * The actual implementation of the Eclipse Plugin.
    */
   public static class Implementation extends EclipseUIPlugin {
      /**
       * Default Constructor.
       */
      public Implementation() {
         // The only place plugin is assigned; getPlugin() and getPluginResourceLocator() return
         // null before this runs.
         plugin = this;
      }
   }

   /**
    * Logs an information
    * @param message Information to log.
    */
   public void info(String message) {
      // Like warning and error, throws NullPointerException if called before the Implementation is
      // constructed.
      getPlugin().log(new Status(IStatus.INFO, PLUGIN_ID, message));
   }

   /**
    * Logs a warning
    * @param message Warning to log.
    */
   public void warning(String message) {
      getPlugin().log(new Status(IStatus.WARNING, PLUGIN_ID, message));
   }

   /**
    * Logs an error
    * @param message Error to log.
    */
   public void error(String message) {
      getPlugin().log(new Status(IStatus.ERROR, PLUGIN_ID, message));
   }
}
