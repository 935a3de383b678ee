/*
 * Exposes the EMF plugin singleton, whose resource locator and static accessors all return the UI
 * plugin object recorded when the platform constructs Implementation; before that they return
 * null.
 */
package com.calveria.ab.common.ui.forms.editors;

import org.eclipse.emf.common.EMFPlugin;
import org.eclipse.emf.common.ui.EclipseUIPlugin;
import org.eclipse.emf.common.util.ResourceLocator;

public final class Activator extends EMFPlugin{

	public static final Activator INSTANCE = new Activator();
	private static Implementation plugin;
	
	public Activator() {
		super(new  ResourceLocator[]{});
	}

	public ResourceLocator getPluginResourceLocator() {
		return plugin;
	}

	public static class Implementation extends EclipseUIPlugin
	{
		public Implementation()
		{
			super();
			// Shared static slot read by all three accessors.
			plugin = this;
		}
		
	}

	public static Implementation getPlugin() {
		return plugin;
	}
	
	public static Implementation getDefault() {
		return plugin;
	}
	
}
