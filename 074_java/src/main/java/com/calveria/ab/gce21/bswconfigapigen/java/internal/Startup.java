package com.calveria.ab.gce21.bswconfigapigen.java.internal;

import org.eclipse.ui.IStartup;

/**
 * earlyStartup is empty. Calling it loads the plug-in, and Activator.start then registers the
 * resource listener.
 */
public class Startup implements IStartup {

	@Override
	public void earlyStartup() {
		// Used so that the plugin is activated.
	}

}
