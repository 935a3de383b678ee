/*
 * Ties the EPD explorer plug-in into EMF resource lookup. The shared INSTANCE passes every lookup
 * to the Implementation object, which exists only after its constructor has stored itself in the
 * static plugin field.
 */
package com.calveria.ab.gce30.ui.epd.internal;

import org.eclipse.emf.common.EMFPlugin;
import org.eclipse.emf.common.ui.EclipseUIPlugin;
import org.eclipse.emf.common.util.ResourceLocator;

/**
 * <p>
 * The Activator class controls the plug-in life cycle of the 3.x EPD explorer
 * </p>
 */
public class Activator extends EMFPlugin {

  public static final String PLUGIN_ID = "com.calveria.ab.gce30.ui.epd"; //$NON-NLS-1$

  public static final Activator INSTANCE = new Activator();

  /**
   * Set by the Implementation constructor, when the platform starts the bundle.
   */
  private static Implementation plugin;

  public Activator() {
    super(new ResourceLocator[] {});
  }

  @Override
  public ResourceLocator getPluginResourceLocator() {
    // This returns null until Implementation has been constructed, and so does getPlugin.
    return plugin;
  }

  public static Implementation getPlugin() {
    return plugin;
  }

  public static class Implementation extends EclipseUIPlugin {
    public Implementation() {
      plugin = this;
    }
  }
}
