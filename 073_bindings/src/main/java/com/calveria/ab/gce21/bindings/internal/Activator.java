/*
 * Pairs the EMF plug-in singleton INSTANCE with its Bundle-Activator Implementation: the framework
 * constructs Implementation, which stores itself in the static field that getPluginResourceLocator
 * and getPlugin both return.
 */
package com.calveria.ab.gce21.bindings.internal;

import org.eclipse.emf.common.EMFPlugin;
import org.eclipse.emf.common.util.ResourceLocator;

/**
 * The plug-in of the AUTOSAR 2.1 ECUC property bindings; its strings (labels and
 * confirmation messages) come from the plug-in's resource bundle.
 */
public class Activator extends EMFPlugin {

	public static final Activator INSTANCE = new Activator();

	/**
	 * Null until Implementation is constructed, so resource lookups made earlier get a null
	 * locator.
	 */
	private static Implementation plugin;

	public Activator() {
		// No delegate locators are passed, so strings come from this plug-in's own bundle only.
		super(new ResourceLocator[] {});
	}

	@Override
	public ResourceLocator getPluginResourceLocator() {
		return plugin;
	}

	public static Implementation getPlugin() {
		return plugin;
	}

	/** The Bundle-Activator. */
	public static class Implementation extends EclipsePlugin {
		public Implementation() {
			plugin = this;
		}
	}
}
