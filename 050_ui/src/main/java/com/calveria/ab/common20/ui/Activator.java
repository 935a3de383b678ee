/*
 * Follows EMF's plug-in pattern. INSTANCE answers lookups through the Implementation bundle
 * object, which the platform creates and which stores itself in the static field when constructed.
 */
package com.calveria.ab.common20.ui;

import org.eclipse.emf.common.EMFPlugin;
import org.eclipse.emf.common.ui.EclipseUIPlugin;
import org.eclipse.emf.common.util.ResourceLocator;

/**
 * The plug-in of the AUTOSAR 2.0 UI helpers: its resource locator gives the tree items' strings and
 * the images of its icons folder.
 */
public final class Activator extends EMFPlugin {

	/**
	 * Exists as soon as the class loads, possibly before the platform creates Implementation, so
	 * its locator may still be null at that point.
	 */
	public static final Activator INSTANCE = new Activator();

	/**
	 * Set only by the Implementation constructor; null until the platform creates it.
	 */
	private static Implementation plugin;

	public Activator() {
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
	public static class Implementation extends EclipseUIPlugin {
		public Implementation() {
			super();
			plugin = this;
		}
	}
}
