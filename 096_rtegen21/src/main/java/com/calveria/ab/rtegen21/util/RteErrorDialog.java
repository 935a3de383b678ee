/*
 * JFace error dialog that adds SWT.ON_TOP to the inherited shell style and keeps a reference to
 * the runnable that created it.
 */
package com.calveria.ab.rtegen21.util;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Shell;

class RteErrorDialog extends ErrorDialog
{
	RteErrorDialog(RteErrorRunnable runnable, Shell parentShell, String dialogTitle, String message,
			IStatus status, int displayMask)
	{
		super(parentShell, dialogTitle, message, status, displayMask);
		this.owner = runnable;
	}

	/**
	 * Set once in the constructor; RteErrorRunnable.run passes itself here.
	 */
	final RteErrorRunnable owner;
	
	// keeps the error dialog above other windows
	protected int getShellStyle()
	{
		return super.getShellStyle() | SWT.ON_TOP;
	}

}
