/*
 * Base form editor that keeps the subject and turns field change events into fieldChanged calls.
 * The refreshing flag, set only inside doRefreshFields, keeps changes made by filling fields from
 * the subject from being handled as user edits. The editor is its pages' action executer, and its
 * part name switches from the input name to the subject once a header is refreshed.
 */
package com.calveria.eclipse.dialogs.forms.editors;

import com.calveria.eclipse.dialogs.IField;
import com.calveria.swt.actions.ActionExecuter;

import java.beans.PropertyChangeEvent;

import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.forms.editor.FormEditor;

/**
 * A form editor of {@link FormEditorPage}s about one subject. The changes of the pages' fields
 * come to {@link #fieldChanged(IField)}, except while the fields are being refreshed from the
 * subject; the fields' actions run through {@link #executeAction}.
 * 
 * @param <T> type of the subject
 */
public abstract class MultiPageFormEditor<T> extends FormEditor implements IMultiPageFormEditor<T>, ActionExecuter {

	/** The edited object, null until it is loaded. */
	protected Object subject;

	/** True while the fields are being refreshed from the subject. */
	protected boolean refreshing = false;

	@Override
	protected void setInput(IEditorInput input) {
		super.setInput(input);
		setPartName(input.getName());
	}

	@SuppressWarnings("unchecked")
	public T getSubject() {
		// Unchecked: subclasses must store an object of type T in subject, or callers get a
		// ClassCastException at the use site.
		return (T) subject;
	}

	public boolean subjectIsReady() {
		return subject != null;
	}

	public void propertyChange(PropertyChangeEvent ev) {
		// Events from non-field sources, and all events while refreshing is set, are ignored.
		if (ev.getSource() instanceof IField && !refreshing) {
			fieldChanged((IField) ev.getSource());
		}
	}

	/** Called when the user changed a field; shows its validation status. */
	protected void fieldChanged(IField field) {
		field.refresh(true);
	}

	public void refreshHeader(FormEditorPage page) {
		if (page.getManagedForm() != null && subject != null) {
			// Needs the page's managed form, so nothing happens until the page content exists. A
			// page named General with a subject whose toString is Order 7 gets the title General
			// Order 7.
			page.getManagedForm().getForm().setText(page.getPartName() + " " + subject);
			// Replaces the input name set in setInput with the subject's text.
			setPartName(subject.toString());
		}
	}

	public void doRefreshFields(FormEditorPage page) {
		if (!subjectIsReady()) {
			return;
		}
		// The finally clause clears the flag even when refresh throws, so later user edits are not
		// ignored.
		refreshing = true;
		try {
			page.getField().refresh(true);
		} finally {
			refreshing = false;
		}
	}
}
