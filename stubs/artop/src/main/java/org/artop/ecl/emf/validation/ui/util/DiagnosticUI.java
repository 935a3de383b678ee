/*
 * Stand-in for Artop's (not served) org.artop.ecl.emf.validation.ui.util.DiagnosticUI: shows the
 * results of a validation in a dialog.
 */
package org.artop.ecl.emf.validation.ui.util;

import java.util.List;

import org.eclipse.emf.common.ui.dialogs.DiagnosticDialog;
import org.eclipse.emf.common.util.BasicDiagnostic;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;

public class DiagnosticUI {

	/** Shows the diagnostics (in the UI thread): a summary of problems, or that there were none. */
	public static void showDiagnostic(List<Diagnostic> diagnostics) {
		final BasicDiagnostic all = new BasicDiagnostic("org.artop.ecl.emf.validation", 0, //$NON-NLS-1$
				"Validation results", null); //$NON-NLS-1$
		for (Diagnostic diagnostic : diagnostics) {
			all.merge(diagnostic);
		}
		Display display = PlatformUI.isWorkbenchRunning() ? PlatformUI.getWorkbench().getDisplay() : null;
		if (display == null) {
			return;
		}
		display.asyncExec(new Runnable() {
			public void run() {
				if (all.getSeverity() == Diagnostic.OK) {
					MessageDialog.openInformation(display().getActiveShell(), "Validation", //$NON-NLS-1$
							"Validation completed successfully."); //$NON-NLS-1$
				} else {
					DiagnosticDialog.open(display().getActiveShell(), "Validation", //$NON-NLS-1$
							"Problems were found during validation.", all); //$NON-NLS-1$
				}
			}
		});
	}

	private static Display display() {
		return PlatformUI.getWorkbench().getDisplay();
	}

	private DiagnosticUI() {
	}
}
