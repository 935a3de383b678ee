/*
 * Dialog that validates every field again whenever one of them changes and shows a single summary
 * message. The changed field's own message is shown first. Otherwise a count is shown when there
 * are several errors, or else the most severe message. OK is disabled while an error is shown.
 */
package com.calveria.ab.common.ui.dialogs;

import com.calveria.eclipse.dialogs.CustomDialog;
import com.calveria.eclipse.dialogs.IField;

import java.beans.PropertyChangeEvent;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public class ValidatingDialog extends CustomDialog {

	public ValidatingDialog(Shell parentShell, String shellTitle,
			String dialogTitle, String message, IField... fields) {
		super(parentShell, shellTitle, dialogTitle, message, fields);
	}

	protected void validateAll(IField activeField) {
		
		int errorCount = 0;
		int maxMessageType = IMessageProvider.NONE;
		String activeFieldErrorMessage = null;
		String errorMessage = null;
		
		for (IField field : fieldList.getFields()) {
			IMessageProvider msg = field.validate();
			if (msg!=null) {
				if (msg.getMessageType()==IMessageProvider.ERROR)
					errorCount++;
				if (msg.getMessageType()>maxMessageType) {
					maxMessageType = msg.getMessageType();
					errorMessage = msg.getMessage();
				}
				if (field==activeField)
					activeFieldErrorMessage = msg.getMessage();				
			}
		}
		
		// Example: with two errors elsewhere and a warning on the active field, the warning text
		// is shown at ERROR level and OK is disabled.
		if (activeFieldErrorMessage!=null)
			errorMessage = activeFieldErrorMessage;
		else if (errorCount>1)
			errorMessage = new StringBuilder().append(errorCount).append(" errors present").toString();

		if (errorMessage==null)
			setMessage(message, IMessageProvider.NONE);
		else
			setMessage(errorMessage, maxMessageType);
		
		Control button = getButton(IDialogConstants.OK_ID);
		if (button!=null) {
			button.setEnabled(errorMessage==null || maxMessageType!=IMessageProvider.ERROR);
		}
		
	}
	
	@Override
	public void propertyChange(PropertyChangeEvent ev) {		
		if (ev.getSource() instanceof IField) {
			IField field = (IField) ev.getSource();
			// Refreshes the changed field before all fields are validated.
			field.refresh(false);
			validateAll(field);
		}
	}

}
