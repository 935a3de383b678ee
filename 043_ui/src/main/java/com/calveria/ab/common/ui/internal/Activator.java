/*
 * Keeps the running plug-in instance in a static field: start stores it after the superclass has
 * started, and stop clears it before the superclass stops. getDefault therefore returns null
 * outside that window.
 */
package com.calveria.ab.common.ui.internal;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

import com.calveria.ab.common.ui.IABPageLayout;

/**
 * The activator of the common UI plug-in: its preferences, log, bundle entries and images.
 */
public class Activator extends AbstractUIPlugin {

	/** The plug-in id */
	public static final String PLUGIN_ID = IABPageLayout.ID_PLUGIN;

	private static Activator plugin;

	@Override
	public void start( BundleContext context ) throws Exception {
		super.start( context );
		plugin = this;
	}

	@Override
	public void stop( BundleContext context ) throws Exception {
		plugin = null;
		super.stop( context );
	}

	/**
	 * @return the shared instance, null while the bundle is not started
	 */
	public static Activator getDefault() {
		return plugin;
	}

	/**
	 * Return the image descriptor for the image at given path of this plug-in.
	 * @param path image path
	 * @return image descriptor
	 */
	public static ImageDescriptor getImageDescriptor( String path ) {
		// The image is looked up inside this bundle by its plug-in id.
		return imageDescriptorFromPlugin( PLUGIN_ID, path );
	}
}
