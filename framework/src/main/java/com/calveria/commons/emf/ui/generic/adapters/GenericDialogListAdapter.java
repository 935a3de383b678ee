/*
 * List adapter whose wizards and selection dialogs open over a given dialog's shell instead of the
 * active one.
 */
package com.calveria.commons.emf.ui.generic.adapters;

import com.calveria.commons.emf.bindings.generic.IManyPropertyBinding;
import com.calveria.commons.emf.ui.generic.dialogs.GenericDialog;

import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.swt.widgets.Shell;

/**
 * List adapter of the list of a {@link GenericDialog}: its dialogs open over that dialog.
 */
public class GenericDialogListAdapter extends GenericListAdapter {

	protected GenericDialog fDialog;

	protected Object fPropertyOwner;

	public GenericDialogListAdapter(GenericDialog dialog, IManyPropertyBinding propertyBinding, ILabelProvider labelProvider, int buttonTypes,
			Class<?> wizardType) {
		super(propertyBinding, labelProvider, buttonTypes, wizardType);
		fDialog = dialog;
		// A null binding leaves the owner null rather than failing.
		fPropertyOwner = propertyBinding == null ? null : propertyBinding.getPropertyOwner();
	}

	@Override
	protected Shell getShell() {
		// Before the dialog has a shell, or after it has gone, falls back to the active shell.
		return fDialog != null && fDialog.getShell() != null ? fDialog.getShell() : super.getShell();
	}
}
