/*
 * Gives the plug-in one shared EMFPlugin, INSTANCE, which exists as soon as the class loads. Its
 * resource locator is the Implementation object that the platform creates. Until that constructor
 * has run, getPlugin and getPluginResourceLocator both return null.
 */
package com.calveria.ab.common.bindings;

import org.eclipse.emf.common.EMFPlugin;
import org.eclipse.emf.common.util.ResourceLocator;

/**
 * <p>
 * The Activator class controls the plug-in life cycle; its strings come from the plug-in's
 * plugin.properties
 * </p>
 */
public class Activator extends EMFPlugin {

   public static final String PLUGIN_ID = "com.calveria.ab.common.bindings"; //$NON-NLS-1$

   public static final Activator INSTANCE = new Activator();

   /**
    * Set only by the Implementation constructor; stays null until the platform creates that
    * instance.
    */
   private static Implementation plugin;

   public Activator() {
      // No delegate locators are passed, so lookups go only through the locator returned below.
      super(new ResourceLocator[] {});
   }

   @Override
   public ResourceLocator getPluginResourceLocator() {
      return plugin;
   }

   public static Implementation getPlugin() {
      return plugin;
   }

   public static class Implementation extends EclipsePlugin {
      public Implementation() {
         // Publishes the platform-created instance to the static accessors. A later construction
         // would replace it.
         plugin = this;
      }
   }
}
