package com.calveria.ab.eex30;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The activator class controls the plug-in life cycle
 */
public class Activator extends AbstractUIPlugin {
	
	/** The plug-in ID */
	public static final String PLUGLET_ID = "EcuExtract30";

	// The shared instance
	private static Activator plugin;
	
	/**
	 * The constructor
	 */
	public Activator() {
		// The constructor stores this instance so that getDefault and the static logging helpers
		// can reach it.
		plugin = this;
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.core.runtime.Plugin#start(org.osgi.framework.BundleContext)
	 */
	public void start(BundleContext context) throws Exception {
		super.start(context);
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.core.runtime.Plugin#stop(org.osgi.framework.BundleContext)
	 */
	public void stop(BundleContext context) throws Exception {
		// This is cleared before the superclass stop, so getDefault returns null after stop and
		// logAsError and logAsWarning must not be called then.
		plugin = null;
		super.stop(context);
	}

	/**
	 * Returns the shared instance
	 * @return the shared instance
	 */
	public static Activator getDefault() {
		return plugin;
	}

	/**
	 * Log the given exception.
	 * 
	 * @param ex Exception that should be logged
	 */
	public static void logAsError(Exception ex)
	{
		// The exception's localized message becomes the status text, and the exception itself is
		// kept for its stack trace.
		IStatus status = new Status(IStatus.ERROR, PLUGLET_ID, ex.getLocalizedMessage(), ex);
		getDefault().getLog().log(status);
	}
	
	/**
	 * Log the given message with a Warning severity
	 * 
	 * @param msg Message to log
	 */
	public static void logAsWarning(String msg)
	{
		IStatus status = new Status(IStatus.WARNING, PLUGLET_ID, msg);
		getDefault().getLog().log(status);
	}
	
 	/**
 	 * Sets the default values of the extraction preferences.
 	 * 
 	 * @param store the preference store to initialize
 	 */
 	protected void initializeDefaultPreferences(IPreferenceStore store) {
 		// These are defaults only; any value the user has stored for the same key takes
 		// precedence.
 		store.setDefault("Composition Type extraction", "Hierarchical");
		store.setDefault("Service Component connection", "Manual");
		store.setDefault("Component Type extraction", "Exclude unused ports");
		store.setDefault("Communication Matrix extraction", "Exclude unused Signal Types and PDU Types");
 	}
 	
	/**
	 * Returns an image descriptor for the image file at the given
	 * plug-in relative path
	 *
	 * @param path the path
	 * @return the image descriptor
	 */
	public static ImageDescriptor getImageDescriptor(String path) {
		// The path is resolved inside the bundle named PLUGLET_ID, so this lookup finds the file
		// only if that ID equals the bundle's symbolic name.
		return AbstractUIPlugin.imageDescriptorFromPlugin(PLUGLET_ID, path);
	}
}
