/*
 * Adds nothing to WizardDialog; it passes the parent shell and the wizard on, so it opens like any
 * wizard dialog.
 */
package com.calveria.eclipse.dialogs.wizards;

import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * The dialog that shows a {@link CustomWizard}; open returns 0 when the wizard finished.
 */
public class CustomWizardDialog extends WizardDialog {

	public CustomWizardDialog(Shell parentShell, IWizard wizard) {
		super(parentShell, wizard);
	}
}
