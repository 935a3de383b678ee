/*
 * Links the EMF plug-in wrapper to its Eclipse UI runtime class and logs messages at three
 * severities. The nested Implementation's constructor stores itself in a static field, and every
 * other method reads that field, so it must run first.
 */
package com.calveria.ab.aat30.ui.system.internal;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.EMFPlugin;
import org.eclipse.emf.common.ui.EclipseUIPlugin;
import org.eclipse.emf.common.util.ResourceLocator;

/**
 * <p>
 * The Activator class controls the plug-in life cycle
 * </p>
 */
public class Activator extends EMFPlugin {

  public static final String PLUGIN_ID = "com.calveria.ab.aat30.ui.system"; //$NON-NLS-1$

  public static final Activator INSTANCE = new Activator();

  private static Implementation plugin;

  public Activator() {
    // The empty array means there are no delegate resource locators.
    super(new ResourceLocator[] {});
  }

  @Override
  public ResourceLocator getPluginResourceLocator() {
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

  public void info(String message) {

    // Logs an INFO status tagged with PLUGIN_ID; warning and error differ only in severity.
    this.getPlugin().log(new Status(IStatus.INFO, PLUGIN_ID, message));
  }

  public void warning(String message) {

    this.getPlugin().log(new Status(IStatus.WARNING, PLUGIN_ID, message));
  }

  public void error(String message) {

    this.getPlugin().log(new Status(IStatus.ERROR, PLUGIN_ID, message));
  }
}
