/*
 * Shows the fields made by a field-group controller and writes each accepted user edit back into
 * the controller's subject. setSubject loads the subject and refreshes the fields while the
 * refreshing flag is set, so change events raised by that refresh are not taken as edits.
 * propertyChange validates the changed field and wraps the controller's updateModel in an action.
 * That action runs on the executer given to setActionExecuter, else on the controller's own, else
 * directly.
 */
package com.calveria.ab.common.ui.dialogs;

import java.beans.PropertyChangeEvent;

import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

import com.calveria.eclipse.dialogs.CustomDialog;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.controllers.FieldGroupController;
import com.calveria.swt.actions.Action;
import com.calveria.swt.actions.ActionExecuter;

/**
 * A dialog showing the fields of a controller for its subject: each field the user changes is
 * written back into the subject by the controller, through the action executer (the dialog's, else
 * the controller's), so that the change runs in a model transaction.
 */
public class ABControllerDialog extends CustomDialog {

	protected final FieldGroupController<?> controller;

	private ActionExecuter actionExecuter;

	/**
	 * True only during setSubject's refresh; the finally block clears it even if a refresh fails,
	 * so later edits are never silently dropped.
	 */
	private boolean refreshing;

	public ABControllerDialog( String title, FieldGroupController<?> controller ) {
		super( getActiveShell(), title, title, null, controller.createFields() );
		this.controller = controller;
	}

	/**
	 * The active shell of the workbench display, null when none is active.
	 */
	public static Shell getActiveShell() {
		return Display.getDefault().getActiveShell();
	}

	/**
	 * Sets the object edited and shows it in the fields.
	 */
	public void setSubject( Object subject ) {
		controller.setObjectSubject( subject );
		refreshing = true;
		try {
			controller.refreshFields();
			fieldList.refresh( true );
		} finally {
			refreshing = false;
		}
	}

	/**
	 * Sets the executer of the fields' actions and of the write-backs.
	 */
	public void setActionExecuter( ActionExecuter actionExecuter ) {
		this.actionExecuter = actionExecuter;
		fieldList.setActionExecuter( actionExecuter );
	}

	@Override
	public void propertyChange( PropertyChangeEvent ev ) {
		super.propertyChange( ev );
		// Nothing is written for events from sources other than fields, before any subject is set,
		// or about a field's enabled state, since none of these is a value edit.
		if ( refreshing || !( ev.getSource() instanceof IField ) || controller.getSubject() == null
				|| "enabled".equals( ev.getPropertyName() ) ) { //$NON-NLS-1$
			return;
		}
		final IField field = ( IField ) ev.getSource();
		IMessageProvider message = field.validate();
		// Only an error stops the write; a warning or info message from validate still lets the
		// value reach the model.
		if ( message != null && message.getMessageType() == IMessageProvider.ERROR ) {
			return;
		}
		Action update = new Action.Stub( field.getLabel() ) {
			@Override
			public void run() {
				controller.updateModel( field );
			}
		};
		// The executer set on the dialog wins over the controller's; with neither, the update runs
		// at once outside any executer.
		ActionExecuter executer = actionExecuter != null ? actionExecuter : controller.getActionExecuter();
		if ( executer != null ) {
			executer.executeAction( update );
		} else {
			update.run();
		}
	}
}
