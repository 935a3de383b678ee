/*
 * Empty early-startup hook: the workbench calls earlyStartup, which does nothing here.
 */
package com.calveria.ab.ccg.internal;

import org.eclipse.ui.IStartup;

public class Startup implements IStartup {
	
	public void earlyStartup() {
	}

}
