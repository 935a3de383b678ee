package com.calveria.ab.treeviewer;

import java.net.URL;

import org.eclipse.core.runtime.Platform;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.BundleException;

public class Activator extends AbstractUIPlugin {

	// The plug-in ID
	public static final String PLUGIN_ID = "com.calveria.ab.treeviewer";

	// The shared instance
	private static Activator plugin;
	
	public static final  String DEFAULT_IMG = "/icons/default.gif";	
	/** Use this locator for resolving images */  
	public ConcreteDelegatingResourceLocator resourceLocator = null;	
	public ConcreteDelegatingResourceLocator getResourceLocator() {
		return resourceLocator;
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.ui.plugin.AbstractUIPlugin#start(org.osgi.framework.BundleContext)
	 */
	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		// Assigned before anything else here, because the locator and the image lookup below reach
		// the plug-in through this field.
		plugin = this;

		// The workspace bundle is started before the locator is built and the services are run.
		// Only a RESOLVED or STARTING bundle is started; an absent or already active bundle is
		// left as it is.
		ensureBundleStarted("org.artop.aal.workspace");
		resourceLocator = new ConcreteDelegatingResourceLocator(plugin);
		
		// Image for default tree item
		URL imgPath = plugin.getBundle().getEntry(DEFAULT_IMG);
		if(imgPath != null) {
			Image img = null;
			try {
				// Any failure to read or register the image is swallowed, including
				// ImageRegistry.put rejecting a key that already exists, so the plug-in still
				// starts.
				img = new Image(null, imgPath.openStream());
				plugin.getImageRegistry().put(DEFAULT_IMG, img);
			} catch (Exception e) {
				// Ignored: the default image is simply not registered
			}
		}
		ServiceManager manager = new ServiceManager();
		manager.run(context);		
	}

	private static void ensureBundleStarted(String bundleName) throws BundleException {
		Bundle bundle = Platform.getBundle(bundleName);
		if(bundle != null) {
			if (bundle.getState() == Bundle.RESOLVED
				|| bundle.getState() == Bundle.STARTING) {
				// START_TRANSIENT starts the bundle for this session only, without recording it as
				// persistently started.
				bundle.start(Bundle.START_TRANSIENT);
			}
		}
	}	
	
	/*
	 * (non-Javadoc)
	 * @see org.eclipse.core.runtime.Plugin#stop(org.osgi.framework.BundleContext)
	 */
	@Override
	public void stop(BundleContext context) throws Exception {
		// Cleared before the superclass stops, so getDefault() returns null once shutdown begins.
		plugin = null;
		super.stop(context);
	}

	/**
	 * Returns the shared instance
	 *
	 * @return the shared instance
	 */
	public static Activator getDefault() {
		return plugin;
	}

	/**
	 * Returns an image descriptor for the image file at the given
	 * plug-in relative path
	 *
	 * @param path the path
	 * @return the image descriptor
	 */
	public static ImageDescriptor getImageDescriptor(String path) {
		return imageDescriptorFromPlugin(PLUGIN_ID, path);
	}
}
