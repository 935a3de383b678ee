/*
 * Restricts an editor page's subject to an Identifiable while the owning editor may edit any
 * ARObject; subclasses still implement setPageSubject and getPageSubject.
 */
package com.calveria.ab.common30.ui.forms.editors.genericstructure.infrastructure;

import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;

/**
 * Editor page whose subject is an Identifiable.
 */
public abstract class IdentifiableFormEditorPage<PageType extends Identifiable, EditorType extends ARObject> extends ARObjectFormEditorPage<PageType, EditorType> {

	/**
	 * Only hands the editor to the base page, which getEditor later returns as this
	 * ARObjectFormEditor type.
	 */
	public IdentifiableFormEditorPage(ARObjectFormEditor<EditorType> editor) {
		super(editor);
	}
  
}
