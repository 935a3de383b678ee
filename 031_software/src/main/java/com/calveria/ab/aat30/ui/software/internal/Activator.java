package com.calveria.ab.aat30.ui.software.internal;

import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.EMFPlugin;
import org.eclipse.emf.common.ui.EclipseUIPlugin;
import org.eclipse.emf.common.util.ResourceLocator;

public class Activator  extends EMFPlugin {

    public static final String PLUGIN_ID = "com.calveria.ab.aat30.ui.software";

    /**
    * Keep track of the singleton.
    * @generated
    */
    public static final Activator INSTANCE = new Activator();

    /**
    * Keep track of the singleton.
    * @generated
    */
    private static Implementation plugin;

    /**
    * Create the instance.
    * @generated
    */
    public Activator()
    {
     super(new ResourceLocator [] {});
    }

    /**
    * Returns the singleton instance of the Eclipse plugin.
    * @return the singleton instance.
    * @generated
    */
    @Override
    public ResourceLocator getPluginResourceLocator() {
     return plugin;
    }

    /**
    * Returns the singleton instance of the Eclipse plugin.
    * @return the singleton instance.
    * @generated
    */
    public static Implementation getPlugin() {
     return plugin;
    }

    /**
    * The actual implementation of the Eclipse <b>Plugin</b>.
    * @generated
    */
    public static class Implementation extends EclipseUIPlugin {
     /**
     * Creates an instance.
     * @generated
     */
     public Implementation() {
      super();

      // Remember the static instance.
      plugin = this;
     }
    }

   /**
    * Plugin log facility
    */
   public void info(String message) {
       getPlugin().log(new Status(Status.INFO, PLUGIN_ID, message));
   }
   
   public void warning(String message) {
       getPlugin().log(new Status(Status.WARNING, PLUGIN_ID, message));
   }
   
   public void error(String message) {
       getPlugin().log(new Status(Status.ERROR, PLUGIN_ID, message));
   }
}
