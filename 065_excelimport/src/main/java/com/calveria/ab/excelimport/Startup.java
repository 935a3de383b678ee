/*
 * Eclipse early-startup hook whose earlyStartup method does nothing.
 */
package com.calveria.ab.excelimport;

import org.eclipse.ui.IStartup;

public class Startup implements IStartup {
	public void earlyStartup() {
	}

}
