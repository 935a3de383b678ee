package com.calveria.ab.common30.ui.forms.editors.autosar30.genericstructure.infrastructure;

import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;

/**
 * Simple specialization of {@link ARObjectFormEditorPage} for identifiables.
 * Provides all the higher-level conveniences of its superclasses.
 */
public abstract class IdentifiableFormEditorPage<PageType extends Identifiable, EditorType extends ARObject> extends
		ARObjectFormEditorPage<PageType, EditorType> {

	/**
	 * Only PageType must be an Identifiable, so the page can show an identifiable element of an
	 * editor whose subject is any ARObject.
	 */
	public IdentifiableFormEditorPage(ARObjectFormEditor<EditorType> editor) {
		super(editor);
	}
}
