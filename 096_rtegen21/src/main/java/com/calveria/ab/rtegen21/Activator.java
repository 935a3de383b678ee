/*
 * Tracks the running RTE generator plug-in in a static field between start and stop and resolves
 * image paths against its bundle by id.
 */
package com.calveria.ab.rtegen21;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The plug-in of the AUTOSAR 2.1 RTE generator: its preference store, its log and its images.
 */
public class Activator extends AbstractUIPlugin {

	public static final String PLUGIN_ID = "com.calveria.ab.rtegen21";

	private static Activator plugin;

	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		// Set only after super.start has completed, so getDefault never hands out a plug-in that
		// is still starting.
		plugin = this;
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	public static Activator getDefault() {
		return plugin;
	}

	/**
	 * The image descriptor of the image file at the given path in this plug-in.
	 */
	public static ImageDescriptor getImageDescriptor(String path) {
		// Returns null when no bundle with PLUGIN_ID is found or the path names no file in it.
		return imageDescriptorFromPlugin(PLUGIN_ID, path);
	}
}
