/*
 * Opens a modal information dialog over the default display's active shell. It must run on the UI
 * thread and blocks until closed.
 */
package com.calveria.ab.common20.ui.treeitems;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;

/**
 * User interaction helpers of the AUTOSAR 2.0 tree items and controllers.
 */
public class Ops {

	/**
	 * Shows an information message to the user.
	 */
	public static void INFO(String message) {
		MessageDialog.openInformation(Display.getDefault().getActiveShell(), "Information", message);
	}
}
