/*
 * Holds the EMF plugin singleton, whose resource locator and Eclipse UI plugin is the nested
 * Implementation. Implementation stores itself in the static plugin field when it is instantiated,
 * and until then getPlugin returns null. Image lookup and logging both go through that instance.
 */
package com.calveria.ab.common30.ui.internal;

import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.EMFPlugin;
import org.eclipse.emf.common.ui.EclipseUIPlugin;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;

public final class Activator extends EMFPlugin
{
  public static final Activator INSTANCE = new Activator();

  private static Implementation plugin;

  public Activator()
  {
    // No delegate resource locators are registered.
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

      plugin = this;
    }
  }

  /**
   * Return the image descriptor for the image at given path.
   * @param path image path
   * @return image descriptor
   */
  public static  ImageDescriptor getImageDescriptor(String path) {
    return AbstractUIPlugin.imageDescriptorFromPlugin(getPlugin().getBundle().getSymbolicName(), path);
  }

  /**
   * Logging of exceptions which severity depending on the status value.
   */
  public static void log(int statusSeverity, Throwable exception, String message, Object... args) {
    // The text is the prefix, the message, each argument after a space, then the exception. For
    // example, log(s, e, "failed", "x", 3) gives "Tabbed properties: failed x 3 " followed by e.
    StringBuilder s = new StringBuilder();
    s.append("Tabbed properties: ");
    s.append(message);
    for (Object element : args) {
      s.append(' ').append(element);
    }
    if (exception != null) {
      s.append(' ').append(exception);
    }
    getPlugin().getLog().log(
        new Status(statusSeverity, getPlugin().getSymbolicName(), s.toString(), exception));
  }
}
