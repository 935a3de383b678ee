/*
 * Base for form pages that edit a PageType object inside an editor whose subject is an EditorType;
 * the editor's subject and dialog toolkit are reached through the typed editor.
 */
package com.calveria.ab.common30.ui.forms.editors.autosar30.genericstructure.infrastructure;

import autosar3x.genericstructure.infrastructure.ARObject;

import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common.ui.forms.editors.EMFFormEditorPage;

public abstract class ARObjectFormEditorPage<PageType extends ARObject, EditorType extends ARObject> extends
		EMFFormEditorPage<EditorType> {

	public ARObjectFormEditorPage(ARObjectFormEditor<EditorType> editor) {
		super(editor);
	}

	@Override
	public ARObjectFormEditor<EditorType> getEditor() {
		// Unchecked cast that relies on the constructor accepting only an ARObjectFormEditor.
		return (ARObjectFormEditor<EditorType>) editor;
	}

	public EditorType getEditorSubject() {
		return getEditor().getSubject();
	}

	public DialogToolkit getDialogToolkit() {
		return getEditor().getDialogToolkit();
	}

	public abstract PageType getPageSubject();

	public abstract void setPageSubject(PageType subject);
}
