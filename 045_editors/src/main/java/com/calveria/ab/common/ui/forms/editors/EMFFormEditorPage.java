package com.calveria.ab.common.ui.forms.editors;

import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;

/**
 * A page made with the no-argument constructor has no editor, so getSubject cannot be used until
 * editor is set.
 */
public abstract class EMFFormEditorPage<T> {	
	
	protected EMFFormEditor2<T> editor;
	
	public EMFFormEditorPage() {}
	
	public EMFFormEditorPage(EMFFormEditor2<T> editor) {
		this.editor = editor;
	}
	
	public EMFFormEditor2<T> getEditor() {
		return editor;
	}
	
	public T getSubject() {
		return getEditor().getSubject();
	}
	
	protected abstract CompositeField createPageFields();

	protected abstract void refreshFields();
	
	/**
	 * Update the model with specified field.
	 * 
	 * @return true if the model have been modified.
	 */
	protected abstract boolean updateModel(IField field);

}
