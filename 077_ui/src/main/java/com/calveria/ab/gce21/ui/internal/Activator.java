/*
 * Plug-in activator that keeps the running instance in a static field from start to stop, so that
 * getDefault can return it.
 */
package com.calveria.ab.gce21.ui.internal;

import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The activator of the AUTOSAR 2.1 GCE user-interface plug-in (part 077): its log and its
 * dialog settings.
 */
public class Activator extends AbstractUIPlugin {

	private static Activator plugin;

	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		// Set only after super.start returns; if that call throws, getDefault stays null.
		plugin = this;
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	/**
	 * @return the shared instance, null while the bundle is not started
	 */
	public static Activator getDefault() {
		return plugin;
	}
}
