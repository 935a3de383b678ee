/*
 * Exposes the bundle's Eclipse UI plug-in to EMF: INSTANCE answers resource lookups through the
 * Implementation object, which the framework constructs and which then stores itself in the shared
 * static field.
 */
package com.calveria.ab.gce30.validation.internal;

import org.eclipse.emf.common.EMFPlugin;
import org.eclipse.emf.common.ui.EclipseUIPlugin;
import org.eclipse.emf.common.util.ResourceLocator;

/**
 * The plug-in of the GCE 3.x rule sets (BSW module descriptions, bundle configurations).
 */
public final class Activator extends EMFPlugin {

	public static final Activator INSTANCE = new Activator();
	private static Implementation plugin;

	public Activator() {
		// No delegate locators are passed to EMFPlugin.
		super(new ResourceLocator[] {});
	}

	public ResourceLocator getPluginResourceLocator() {
		// Null until the framework has constructed Implementation.
		return plugin;
	}

	/** The Bundle-Activator. */
	public static class Implementation extends EclipseUIPlugin {
		public Implementation() {
			super();
			plugin = this;
		}
	}

	public static Implementation getPlugin() {
		return plugin;
	}
}
