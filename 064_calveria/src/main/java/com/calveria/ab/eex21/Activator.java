package com.calveria.ab.eex21;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The activator class controls the plug-in life cycle.
 * 
 */
public class Activator extends AbstractUIPlugin
{
	// Plugin unique ID
	public static final String PLUGLET_ID = "EcuExtract21";

	// The shared instance
	private static Activator plugin;

	/**
	 * The constructor.
	 */
	public Activator ()
	{
		// The framework creates the activator; keeping it in a static field lets the static log
		// helpers reach the plug-in log without being passed an instance.
		plugin = this;
	}

	/**
	 * This method is called upon plug-in activation.
	 * 
	 * @param context
	 * @throws Exception
	 * 
	 */
	@Override
	public void start (BundleContext context) throws Exception
	{
		super.start(context);
	}

	/**
	 * This method is called when the plug-in is stopped.
	 * 
	 * @param context
	 * @throws Exception
	 * 
	 */
	@Override
	public void stop (BundleContext context) throws Exception
	{
		// Cleared before super.stop, so getDefault returns null once the plug-in has stopped, and
		// the static log helpers then throw NullPointerException.
		plugin = null;
		super.stop(context);
	}

	/**
	 * Returns the shared instance.
	 * 
	 * @return Activator.plugin
	 * 
	 */
	public static Activator getDefault ()
	{
		return plugin;
	}

	/* ***************************************************************************** */
	/* Logging methods */
	/* ***************************************************************************** */

	/**
	 * Logs an exception as an error.
	 * 
	 * @param ex
	 * 
	 */
	public static void logAsError (Exception ex)
	{
		// The exception itself is attached as well as its message, so the stack trace is logged
		// even when the message is empty.
		IStatus status = new Status(Status.ERROR, PLUGLET_ID, ex.getLocalizedMessage(), ex);
		getDefault().getLog().log(status);
	}

	/**
	 * Logs a message as a warning.
	 * 
	 * @param msg
	 * 
	 */
	public static void logAsWarning (String msg)
	{
		IStatus status = new Status(Status.WARNING, PLUGLET_ID, msg);
		getDefault().getLog().log(status);
	}

	/* ***************************************************************************** */
	/* preferences */
	/* ***************************************************************************** */

	/**
	 * Default pref values.
	 * 
	 * @param store
	 * 
	 */
	@Override
	protected void initializeDefaultPreferences (IPreferenceStore store)
	{
		// pages defs
		store.setDefault("Composition Type extraction", "Hierarchical");
		// These keys are plain label strings. Any page reading them must spell them exactly the
		// same way, or it will not see these defaults.
		store.setDefault("Service Component connection", "Manual");
		store.setDefault("Component Type extraction", "All ports");
		store.setDefault("Communication Matrix extraction", "All Signal Types and PDU Types");
		store.setDefault("Namespace version compliance", "2.1.4");
	}

	/* ***************************************************************************** */
	/* loading images */
	/* ***************************************************************************** */

	/**
	 * Loads ImageDescriptors.
	 */
	public static ImageDescriptor getImageDescriptor (String path)
	{
		// The path is resolved inside the bundle whose symbolic name is PLUGLET_ID. The result may
		// be null if no image is found there.
		return imageDescriptorFromPlugin(PLUGLET_ID, path);
	}
}
