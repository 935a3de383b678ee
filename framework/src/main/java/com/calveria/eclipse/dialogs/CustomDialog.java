/*
 * Shows a composite of fields in a resizable title area dialog and revalidates after every change.
 * The dialog listens to the composite, so any inner field's change refreshes that field, including
 * its status, then validates all fields. The message of highest severity replaces the dialog's
 * message, and an error disables the button with the OK id. Buttons are made from the labels in
 * order with their index as id; ids other than OK and Cancel close the dialog with that id as
 * return code.
 */
package com.calveria.eclipse.dialogs;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * A dialog of fields under a title area. Each change of a field validates the fields again: the
 * message of highest severity shows in the title area, and an error disables the first button.
 * The return code is the index of the pressed button (OK first, then Cancel, unless other labels
 * are set).
 */
public class CustomDialog extends TitleAreaDialog implements PropertyChangeListener {

	protected final String shellTitle;

	protected final String dialogTitle;

	protected String message;

	/** All the fields of the dialog. */
	protected final CompositeField fieldList;

	/**
	 * Each label's index becomes its button id; IDialogConstants gives OK the id 0 and Cancel the
	 * id 1.
	 */
	protected String[] buttonLabels = { IDialogConstants.OK_LABEL, IDialogConstants.CANCEL_LABEL };

	public CustomDialog(Shell parentShell, String shellTitle, String dialogTitle, String message, IField... fields) {
		super(parentShell);
		this.shellTitle = shellTitle;
		this.dialogTitle = dialogTitle;
		this.message = message;
		// The composite has no label, so the fields take rows directly in the dialog's grid.
		this.fieldList = new CompositeField(null, fields);
	}

	@Override
	protected boolean isResizable() {
		return true;
	}

	public void setButtonLabels(String[] buttonLabels) {
		this.buttonLabels = buttonLabels;
	}

	@Override
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		if (shellTitle != null) {
			newShell.setText(shellTitle);
		}
	}

	@Override
	public void create() {
		// The contents and buttons are built first, so the refresh finds the widgets and
		// validation can disable the OK button.
		super.create();
		if (dialogTitle != null) {
			setTitle(dialogTitle);
		}
		setMessage(message, IMessageProvider.NONE);
		fieldList.refresh(true);
		validateAlll();
		// Gives the focus to the first field that takes it.
		fieldList.setActive();
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		Composite area = (Composite) super.createDialogArea(parent);
		Composite composite = new Composite(area, SWT.NONE);
		IFactory factory = new IFactory.Standard();
		composite.setLayout(factory.createStandardLayout());
		composite.setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		fieldList.createWidgets(composite, factory);
		// Added only after the widgets exist; adding it also wires the fields to the dialog.
		fieldList.addPropertyChangeListener(this);
		return area;
	}

	@Override
	protected void createButtonsForButtonBar(Composite parent) {
		for (int i = 0; i < buttonLabels.length; i++) {
			// The first button is the default button.
			createButton(parent, i, buttonLabels[i], i == 0);
		}
	}

	@Override
	protected void buttonPressed(int buttonId) {
		if (buttonId == IDialogConstants.OK_ID) {
			okPressed();
		} else if (buttonId == IDialogConstants.CANCEL_ID) {
			cancelPressed();
		} else {
			// Buttons other than OK and Cancel close the dialog with their index as return code.
			setReturnCode(buttonId);
			close();
		}
	}

	public void propertyChange(PropertyChangeEvent ev) {
		// Refreshes the field that changed, with validation, before the whole form is validated.
		if (ev.getSource() instanceof IField) {
			((IField) ev.getSource()).refresh(true);
		}
		validateAlll();
	}

	/**
	 * Shows the message of highest severity of the fields, or the dialog's message when all are
	 * valid; an error disables the OK button.
	 */
	protected void validateAlll() {
		IMessageProvider msg = fieldList.validate();
		if (msg == null) {
			setMessage(message, IMessageProvider.NONE);
		} else {
			setMessage(msg.getMessage(), msg.getMessageType());
		}
		// The button with the OK id, which is the first one; it is null until the buttons are
		// created.
		Control button = getButton(IDialogConstants.OK_ID);
		if (button != null) {
			button.setEnabled(msg == null || msg.getMessageType() != IMessageProvider.ERROR);
		}
	}
}
