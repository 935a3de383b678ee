/*
 * Registers an Eclipse early-startup hook whose `earlyStartup` method does nothing.
 */
package com.calveria.ab.rtegen21;

import org.eclipse.ui.IStartup;

public class Startup implements IStartup{

	@Override
	public void earlyStartup() {
	// nothing to do
	}

}
