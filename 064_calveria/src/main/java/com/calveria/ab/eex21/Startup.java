/*
 * Eclipse startup hook whose early startup callback does nothing.
 */
package com.calveria.ab.eex21;

import org.eclipse.ui.IStartup;

public class Startup implements IStartup {

	@Override
	public void earlyStartup() {
	}

}
