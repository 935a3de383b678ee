package com.calveria.ab.aat21.ui.system.internal;

import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.EMFPlugin;
import org.eclipse.emf.common.ui.EclipseUIPlugin;
import org.eclipse.emf.common.util.ResourceLocator;

/**
 * The plugin com.calveria.ab.aat21.ui.system activator.
 */
public class Activator extends EMFPlugin
{
	/** Plugin ID. */
	public static final String PLUGIN_ID = "com.calveria.ab.aat21.ui.system";

	/** The one instance of this plugin activator. */
	public static final Activator INSTANCE = new Activator();

	/** The associated {@link Implementation} instance. */
	private static Implementation plugin;

	/**
	 * Instantiates the plugin activator.
	 */
	public Activator()
	{
		// The empty delegate array means only this plugin's own locator is consulted.
		super(new ResourceLocator[0]);
	}

	@Override
	public ResourceLocator getPluginResourceLocator()
	{
		return plugin;
	}

	/**
	 * Returns the plugin's implementation instance.
	 * 
	 * @return plugin instance.
	 */
	public static Implementation getPlugin()
	{
		// Returns null until an Implementation has been constructed.
		return plugin;
	}

	/**
	 * Plugin implementation inner class.
	 */
	public static class Implementation extends EclipseUIPlugin
	{

		/**
		 * Custom constructor.
		 */
		public Implementation()
		{
			// This is the only place the static is set, so one Implementation instance must exist
			// before getPlugin() or the log methods are used.
			plugin = this;
		}
	}

	/**
	 * Logs the specified message to a new {@link Status}.
	 * 
	 * @param message
	 *            the message.
	 */
	public void info(String message)
	{
		// All three log methods go through getPlugin() and throw NullPointerException if called
		// before Implementation exists.
		getPlugin().log(new Status(Status.INFO, PLUGIN_ID, message));
	}

	/**
	 * Logs the specified message to a new {@link Status} with {@link Status#WARNING} code.
	 * 
	 * @param message
	 *            the message.
	 */
	public void warning(String message)
	{
		getPlugin().log(new Status(Status.WARNING, PLUGIN_ID, message));
	}

	/**
	 * Logs the specified message to a new {@link Status} with {@link Status#ERROR} code.
	 * 
	 * @param message
	 *            the message.
	 */
	public void error(String message)
	{
		getPlugin().log(new Status(Status.ERROR, PLUGIN_ID, message));
	}
}
