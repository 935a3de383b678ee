/*
 * Hosts one field, usually a composite, as a page of a form editor and builds its widgets when the
 * page content is created. While building, it hands the editor's action executer and change
 * listener to the field, depending on what the editor implements. If the editor already has its
 * subject, it fills the header and fields before the final refresh and reflow.
 */
package com.calveria.eclipse.dialogs.forms.editors;

import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.forms.FormToolkitFactory;
import com.calveria.swt.actions.ActionExecuter;

import java.beans.PropertyChangeListener;

import org.eclipse.swt.layout.GridLayout;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.editor.FormEditor;
import org.eclipse.ui.forms.editor.FormPage;
import org.eclipse.ui.forms.widgets.ScrolledForm;

/**
 * A page of a form editor that shows a field (usually a composite of fields). The editor hears
 * the field's changes and runs its actions; the page is titled after the field's label.
 */
public class FormEditorPage extends FormPage {

	protected final IField field;

	public FormEditorPage(FormEditor editor, String id, IField field) {
		// A null or empty label falls back to the page id as the page title.
		super(editor, id, field.getLabel() != null && field.getLabel().length() > 0 ? field.getLabel() : id);
		this.field = field;
	}

	public IField getField() {
		return field;
	}

	@Override
	protected void createFormContent(IManagedForm managedForm) {
		ScrolledForm form = managedForm.getForm();
		form.setText(getPartName());
		FormToolkitFactory factory = new FormToolkitFactory(managedForm.getToolkit());
		GridLayout layout = factory.createStandardLayout();
		form.getBody().setLayout(layout);
		FormEditor editor = getEditor();
		if (editor instanceof ActionExecuter && field instanceof CompositeField) {
			((CompositeField) field).setActionExecuter((ActionExecuter) editor);
		}
		field.createWidgets(form.getBody(), factory);
		if (editor instanceof PropertyChangeListener) {
			// The editor starts listening only once the widgets exist.
			field.addPropertyChangeListener((PropertyChangeListener) editor);
		}
		if (editor instanceof IMultiPageFormEditor<?>) {
			IMultiPageFormEditor<?> multiPageEditor = (IMultiPageFormEditor<?>) editor;
			// Before the subject is loaded, the header and field values are left alone, and only
			// the status refresh below runs.
			if (multiPageEditor.subjectIsReady()) {
				multiPageEditor.refreshHeader(this);
				multiPageEditor.doRefreshFields(this);
			}
		}
		field.refresh(true);
		// Reflow recomputes the scrolled form's size now that its body holds widgets.
		form.reflow(true);
	}
}
