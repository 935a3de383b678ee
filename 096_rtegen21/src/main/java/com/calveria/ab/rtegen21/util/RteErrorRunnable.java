/*
 * Shows the given multi-status in an RteErrorDialog over the display's active shell. Run it on the
 * UI thread, as SWT requires for reading the active shell.
 */
package com.calveria.ab.rtegen21.util;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.widgets.Display;

class RteErrorRunnable  implements Runnable
{
	private final Display display;
	private final MultiStatus multiStatus;
	
	RteErrorRunnable(Display display, MultiStatus multiStatus) {
		super();
		this.display = display;
		this.multiStatus = multiStatus;
	}

	public void run()
	{
		final ErrorDialog errorDialog = new RteErrorDialog(this, display
				.getActiveShell(), "Rte Generator", 
				"Rte Generation failed", multiStatus, IStatus.ERROR);
		// Blocks until the user closes the dialog.
		errorDialog.open();
	}
}
