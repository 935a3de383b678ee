/*
 * On start, records the instance for getDefault and then runs a new ServiceManager with the bundle
 * context; stop clears the instance before the superclass stops.
 */
package com.calveria.ab.gce21.project.ui;

import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The plug-in of the GCE 2.1 logical views (EPC, EPD, BMD): on start it registers the views' item providers.
 */
public class Activator extends AbstractUIPlugin {

	public static final String PLUGIN_ID = "com.calveria.ab.gce21.project.ui";

	private static Activator plugin;

	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		plugin = this;
		// Runs after plugin is set, so getDefault already returns this instance while the manager
		// runs.
		new ServiceManager().run(context);
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		plugin = null;
		super.stop(context);
	}

	public static Activator getDefault() {
		return plugin;
	}
}
