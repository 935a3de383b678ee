package com.calveria.ab.rtegen21.util;

import com.calveria.ab.rtegen21.Activator;
import com.calveria.ab.rtegen21.messages.RtegMessages;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.ui.dialogs.DiagnosticDialog;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.MessageDialogWithToggle;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.DirectoryDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;
import org.osgi.framework.Bundle;

/**
 * Dialog and preference helpers of the RTE generator
 */
public class SystemUtil {

	/**
	 * Single shared instance; the constructor is private.
	 */
	public static SystemUtil eINSTANCE = new SystemUtil();
	
	private SystemUtil() {
		/* do nothing */
	}
	
	/**
	 * Opens a question dialog in the active display
	 * @param title - title of the dialog
	 * @param message - question message of the dialog
	 * @return result - true if user replied yes, else false
	 */
	public boolean openQuestionDialog(final String title, final String message) {
		// One-element array lets the UI-thread runnable hand its answer back; it stays false if no
		// dialog is shown.
		final boolean[] result = new boolean[1];
		Display display = Activator.getDefault().getWorkbench().getDisplay();
		if (display != null && !display.isDisposed()) {
			// syncExec blocks the calling thread until the user answers on the UI thread.
			display.syncExec(new Runnable() {
				public void run() {
					// Checked again because the display can be disposed between scheduling and
					// running.
					if(!display.isDisposed()) {
						Shell shell = display.getActiveShell();
						result[0] = MessageDialog.openQuestion(shell, title, message);
					}
				}
			});
		}
		return result[0];
	}
	
	/**
	 * Opens a question dialog which include a toggle button for
	 *  "remember my decision" in the active display
	 * @param title - title of the dialog
	 * @param message - question message of the dialog
	 * @return result - the return code of the dialog, 0 if the display is not available
	 */
	
	public int openQuestionRememberMyDecisionDialog(final String title, final String message, 
			final IPreferenceStore pref, final String key) {
		// Stays 0 when no display is available, so the caller gets 0 instead of a dialog button
		// id.
		final int[] result = new int[1];
		Display display = Activator.getDefault().getWorkbench().getDisplay();
		if (display != null && !display.isDisposed()) {
			display.syncExec(new Runnable() {
				@Override
				public void run() {
					if(!display.isDisposed()) {
						Shell shell = display.getActiveShell();
						// With pref and key given, the dialog records the remembered choice in
						// that store itself.
						MessageDialogWithToggle dialog = MessageDialogWithToggle.openYesNoCancelQuestion(shell, title, message, 
									"Remember my decision - Can be reverted in Rte Generator preferences", false, pref, key);
						result[0] = dialog.getReturnCode();
					}
				}		
					
			});
		}
		return result[0];
	}

	public void displayValidationErrorDialog(final Diagnostic diagnostic) {
		Display display = Activator.getDefault().getWorkbench().getDisplay();
		if (display != null && !display.isDisposed()) {
			display.syncExec(new Runnable() {
				@Override
				public void run() {
					if (!display.isDisposed()) {
						DiagnosticDialog.open( PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
								"RTE Validation", "RTE Validation failed", diagnostic);
					}
				}

			});
		}
	}

	/**
	 * asking user for target dir 
	 * @param dirName - initial directory of the dialog, may be null
	 * @return the selected directory, or null
	 */
	public String askUserTargetDirectory(String dirName) {
		// Stays null when the display is unavailable or the user cancels the dialog.
		final String [] result = new String[1];
		Display display = Activator.getDefault().getWorkbench().getDisplay();
		if (display != null && !display.isDisposed()) {
			display.syncExec(new Runnable() {
				@Override
				public void run() {
					if(!display.isDisposed()) {
						DirectoryDialog fd = new DirectoryDialog (PlatformUI.getWorkbench()
								.getActiveWorkbenchWindow().getShell(), SWT.OPEN);
						fd.setText(RtegMessages.dialog_title);
						if (dirName != null) {
							fd.setFilterPath(dirName);
						}
						result[0] = fd.open();
					}
				}		
			});
		}
		return result[0];
	}

	/**
	 * Builds an error status from reason and details. It shows the status in a dialog only when
	 * the workbench runs outside command-line mode, and always returns it.
	 */
	public static IStatus rteErrorDialog(final String reason, final java.util.List<String> details)
	{
		final java.util.List<String> structuredDetails = new java.util.ArrayList<String>();
		
		if (details!=null)
		{
			for (String detail:details)
			{
				// one status entry per line, tabs replaced by spaces
				String[] lines=detail.split("\n");
				// Example: the detail "a\tb\nc" becomes two entries, "a   b" and "c".
				for (String line:lines)
				{
					line=line.replaceAll("\t", "   ");
					structuredDetails.add(line);
				}
			}
		}
		Bundle bundle = Activator.getDefault().getBundle();
		// Severity starts at OK and is raised to ERROR by the children added below.
		MultiStatus multiStatus = new MultiStatus(bundle.getSymbolicName(),
				IStatus.OK, reason, null);

		if(structuredDetails.size()!=0)
		{
			for (String detail:structuredDetails)
			{
				multiStatus.add(new Status(IStatus.ERROR, bundle.getSymbolicName(), detail, null));
			}
		}
		else
		{
			// With null or empty details, the reason becomes the only child, so the dialog always
			// has an entry.
			multiStatus.add(new Status(IStatus.ERROR, bundle.getSymbolicName(), reason, null));
		}
		if (PlatformUI.isWorkbenchRunning()&&(!RtegConfiguration.isCommandLine()))
		{
			IWorkbench workbench = PlatformUI.getWorkbench();
			Display display = workbench.getDisplay();
			// Blocks until the error dialog is closed.
			display.syncExec(new RteErrorRunnable(display, multiStatus));
		}
		return multiStatus;
	}
	
	/**
	 * Desc: Used to get the selected Access kind of the array from the RTEGen preferences
	 * @return - the access kind
	 */
	public String getArrayAccessKind() {
		IPreferenceStore prefStore = Activator.getDefault().getPreferenceStore();
		// Reads the "arraysAccess" key of this plug-in's preference store.
		return prefStore.getString("arraysAccess");
	}
   
    public String date(String dateFormat)
    {
    	// Formats the current time in the default time zone; an invalid pattern throws
    	// IllegalArgumentException.
    	Calendar cal = Calendar.getInstance();
    	SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
    	return sdf.format(cal.getTime());
    }
	
}
