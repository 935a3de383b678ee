/*
 * Workbench early-startup hook whose callback does nothing; being invoked just causes this plug-in
 * to load.
 */
package com.calveria.ab.aat30.validation.internal;

import org.eclipse.ui.IStartup;

/**
 *  plug-in startup
 */
public class Startup implements IStartup {
	
	/**
	 * Empty constructor
	 */
	public Startup() {
		super();
	}

	@Override
	public void earlyStartup() {
	}

}
