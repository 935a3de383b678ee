/*
 * Provides the EMF plug-in singleton for the UI bundle. INSTANCE is the shared EMFPlugin, and the
 * nested Implementation, once the platform creates it, becomes its resource locator.
 */
package com.calveria.ab.aat21.ui.internal;

import org.eclipse.emf.common.EMFPlugin;
import org.eclipse.emf.common.ui.EclipseUIPlugin;
import org.eclipse.emf.common.util.ResourceLocator;

public final class Activator extends EMFPlugin
{
  public static final Activator INSTANCE = new Activator();

  private static Implementation plugin;

  public Activator()
  {
    // No delegate locators are given, so resources come only from this plug-in's own locator.
    super(new ResourceLocator[] {});
  }

  @Override
  public ResourceLocator getPluginResourceLocator()
  {
    return plugin;
  }

  public static Implementation getPlugin()
  {
    return plugin;
  }

  public static class Implementation extends EclipseUIPlugin
  {
    public Implementation()
    {
      super();

      // The static field is set only when the platform constructs this class. Until then getPlugin
      // and getPluginResourceLocator return null.
      plugin = this;
    }
  }
}
