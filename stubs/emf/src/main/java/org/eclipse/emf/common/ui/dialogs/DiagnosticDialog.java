/*
 * Stand-in for EMF's org.eclipse.emf.common.ui.dialogs.DiagnosticDialog (not served): shows a
 * diagnostic, its severity, message and children, in JFace's error dialog.
 */
package org.eclipse.emf.common.ui.dialogs;

import org.eclipse.emf.common.util.BasicDiagnostic;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.widgets.Shell;

public class DiagnosticDialog {

	private DiagnosticDialog() {
	}

	/** @return the code of the button that closed the dialog */
	public static int open(Shell parent, String title, String message, Diagnostic diagnostic) {
		// Here the diagnostic is shown in JFace's ErrorDialog. EMF's own class is a dialog of its
		// own with a diagnostic tree.
		return ErrorDialog.openError(parent, title, message, BasicDiagnostic.toIStatus(diagnostic));
	}
}
