/*
 * Builds the collapsed "AUTOSAR Documentation" section for an ARObject editor's overview page and
 * appends it to a given column; the editor passed in supplies the subject whose class help fills
 * the section's description.
 */
package com.calveria.ab.common30.ui.forms.editors.autosar30.genericstructure.infrastructure;

import autosar3x.genericstructure.infrastructure.ARObject;

import com.calveria.ab.common.ui.docview.HelpManager;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.SectionField;
import com.calveria.eclipse.dialogs.StaticText;

public class ARObjectFormEditorBasicSections<T extends ARObject> {

	protected final ARObjectFormEditor<T> editor;
	protected StaticText autosarDocText;

	public ARObjectFormEditorBasicSections(ARObjectFormEditor<T> edit) {
		editor = edit;

	}

	protected T getSubject() {
		return editor.getSubject();
	}

	public SectionField addAutosarDocumentationSection(final CompositeField composite) {
		SectionField autosarDoc = setAutosarDocumentationSectionFields();
		composite.getFields().add(autosarDoc);
		return autosarDoc;

	}

	/**
	 * Hook between addAutosarDocumentationSection and the section builder, so a subclass can
	 * supply a different section.
	 */
	protected SectionField setAutosarDocumentationSectionFields() {
		return setAutosarDocumentationSection();
	}

	/**
	 * This section displays the documentation of the subject's class. By
	 * default, it is not expanded.
	 */
	public SectionField setAutosarDocumentationSection() {
		// Requires a non-null subject, because eClass() is called on it directly.
		String classDoc = HelpManager.getClassHelp(getSubject().eClass());

		// Holds no fields; its only content is the description text.
		SectionField autosarDoc = new SectionField("AUTOSAR Documentation", new IField[] {});
		autosarDoc.setDescription("This section displays the documentation of this element.\n\n" + classDoc);
		autosarDoc.setExpanded(false);
		return autosarDoc;

	}

}
