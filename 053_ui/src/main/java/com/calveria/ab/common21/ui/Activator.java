/*
 * Ties the EMF plug-in singleton INSTANCE to the Eclipse UI plug-in object. When the runtime
 * constructs Implementation, its constructor stores itself in the static plugin field, and the
 * resource locator, image lookup and logging all read that field. Until that happens plugin is
 * null, so getImageDescriptor and log need an Implementation to exist first.
 */
package com.calveria.ab.common21.ui;

import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.EMFPlugin;
import org.eclipse.emf.common.ui.EclipseUIPlugin;
import org.eclipse.emf.common.util.ResourceLocator;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;

public final class Activator extends EMFPlugin {
	
	public static final Activator INSTANCE = new Activator();
	
    private static Implementation plugin;

    public Activator() {
      super(new ResourceLocator [] {
      });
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
        super();
        
        plugin = this;
      }
    }
    
    public static ImageDescriptor getImageDescriptor(String path) {
  		return AbstractUIPlugin.imageDescriptorFromPlugin(
  				getPlugin().getBundle().getSymbolicName(), path);
  	}
    
    /**
     * Joins the prefix, the message, each arg and the exception text with single spaces; for
     * example, message "Failed" with args "x" and 3 gives "Tabbed properties: Failed x 3", and the
     * exception text follows when there is one.
     */
    public static void log (int statusSeverity, Throwable exception, String message, Object ... args)
    {    	
    	StringBuilder s = new StringBuilder();
		s.append("Tabbed properties: ");
		s.append(message);
		for (Object element : args) {
			s.append(' ');
			s.append(element);
		}
		if (exception != null) {
			s.append(' ');
			s.append(exception);
		}
		getPlugin().getLog().log(new Status(statusSeverity, getPlugin().getSymbolicName(), s.toString(), exception));
    }

}
