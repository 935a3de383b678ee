/*
 * Builds, refreshes and writes back the General Information, Comments and Internal sections for an
 * Identifiable, taken either from an IdentifiableFormEditor's subject or from a
 * DelegateIdentifiableFormEditor's delegate. The add methods create the text fields and place each
 * section in a given column. refreshFields copies the current Identifiable's values into whichever
 * fields exist, and updateModel writes an edited field back to it. The field references kept here
 * are how the later calls recognize the fields the add methods created.
 */
package com.calveria.ab.common30.ui.forms.editors.autosar30.genericstructure.infrastructure;

import autosar3x.genericstructure.commonpatterns.languagedatamodel.LEnum;
import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;

import com.calveria.ab.common30.ui.properties.Methods;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.SectionField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.List;

import org.eclipse.emf.ecore.EObject;

public class IdentifiableFormEditorBasicSections<T extends ARObject, U extends Identifiable> extends
		ARObjectFormEditorBasicSections<T> {

	public IdentifiableFormEditorBasicSections(ARObjectFormEditor<T> edit) {
		super(edit);
	}

	/**
	 * The Identifiable for which the short-name validator was last built; refreshFields compares
	 * it by identity to detect a change of subject.
	 */
	private U currentSubject = null;

	/**
	 * only works for cases when or the subject or the delegate subject is an
	 * Identifiable
	 */
	public U getIdentifiableSubject() {
		U computedSubject = null;

		// The two editor classes are separate subclasses of ARObjectFormEditor, so at most one
		// branch applies, and any other editor yields null. The casts are unchecked and rely on
		// the editor's type arguments matching T and U.
		if (editor instanceof DelegateIdentifiableFormEditor) {
			DelegateIdentifiableFormEditor<T, U> delegateFormEditor = (DelegateIdentifiableFormEditor<T, U>) editor;
			computedSubject = delegateFormEditor.getDelegateSubject();
		}

		if (editor instanceof IdentifiableFormEditor) {
			IdentifiableFormEditor<U> idFormEditor = (IdentifiableFormEditor<U>) editor;
			computedSubject = idFormEditor.getSubject();
		}

		return computedSubject;
	}

	protected TextField shortName;
	protected TextField longName;

	public SectionField addGeneralInformationSection(final CompositeField composite) {

		if (getIdentifiableSubject() != null) {
			// Collects the identifiables held by the subject's container and removes the subject
			// itself before the list is handed to UiUtil for the short-name field, the same list
			// refreshFields uses for the validator.
			EObject refEObject = getIdentifiableSubject().eContainer();
			List<Identifiable> subIdentifiables = IdentifiableUtil30.getIdentifiables(refEObject);
			subIdentifiables.remove(getIdentifiableSubject());
			shortName = UiUtil.createShortNameTextField("Short Name*", subIdentifiables);
		} else {
			// Without a subject, the field is created with no sibling list; the first refresh that
			// finds a subject installs the validator.
			shortName = new TextField("Short Name*");
		}
		editor.installAutosarDocumentation(shortName, Identifiable.class, "shortName");

		longName = new TextField("Long name");
		editor.installAutosarDocumentation(longName, Identifiable.class, "longName");

		SectionField generalInfo = new SectionField("General Information", new IField[] { shortName, longName });
		generalInfo.setDescription("Short name must have 32 characters max, begin by a letter, and contain then"
				+ " letters, digits or _.");
		generalInfo.setCollapsable(false);
		composite.getFields().add(generalInfo);
		return generalInfo;

	}

	protected TextField description;

	public SectionField addCommentsSection(final CompositeField composite) {

		String descriptionValue = "";
		if (getIdentifiableSubject() != null) {
			// Desc
			descriptionValue = Methods.getDescription(getIdentifiableSubject(),
					Methods.getNonEmptyLang(getIdentifiableSubject(), LEnum.FOR_ALL));
		}

		description = new TextField("Description", descriptionValue);
		description.setMultiLine(true);
		description.setNumLines(6);
		editor.installAutosarDocumentation(description, Identifiable.class, "desc");

		SectionField comments = new SectionField("Comments", new IField[] { description });
		comments.setDescription("This section enables comments about this element.");
		composite.getFields().add(comments);
		return comments;

	}

	protected TextField category;
	protected TextField uuid;
	protected TextField aqname;

	public SectionField addInternalSection(final CompositeField composite) {
		SectionField internal = setInternalSectionFields();
		composite.getFields().add(internal);
		return internal;

	}

	private SectionField setInternalSectionFields() {
		category = new TextField("Category");
		editor.installAutosarDocumentation(category, Identifiable.class, "category");

		uuid = new TextField("Uuid");
		// Uuid and the absolute qualified name start disabled; refreshFields enables all three
		// internal fields once a subject is present.
		uuid.setEnabled(false);
		editor.installAutosarDocumentation(uuid, Identifiable.class, "uuid");

		aqname = new TextField("Absolute Qualified Name");
		aqname.setEnabled(false);
		editor.installAutosarDocumentation(aqname,
				"The absolute qualified name which is used to reference this element");

		SectionField internal = setInternalSection();
		return internal;
	}

	public SectionField setInternalSection() {
		// Uses the category, uuid and aqname fields as they stand, so setInternalSectionFields
		// must have created them first.
		SectionField internal = new SectionField("Internal", new IField[] { category, uuid, aqname });
		internal.setDescription("This section displays the internals of this element.");
		internal.setExpanded(false);
		return internal;
	}

	public void refreshFields() {
		// check if a subject is available: if not, update view accordingly
		if (getIdentifiableSubject() == null) {
			// With no subject, every existing field is cleared and disabled, and currentSubject is
			// left unchanged.
			refreshWithNoSubject();
			return;
		}

		// refresh the basic identifiable sections:
		if (shortName != null) {
			// if the new subject is different than the old one, update the
			// shortName validator.
			if (getIdentifiableSubject() != null) {
				// Rebuilt whenever the subject changed, including the first refresh, so a field
				// created without a subject also gets its validator.
				if (currentSubject != getIdentifiableSubject()) {
					EObject refEObject = getIdentifiableSubject().eContainer();
					List<Identifiable> subIdentifiables = IdentifiableUtil30.getIdentifiables(refEObject);
					subIdentifiables.remove(getIdentifiableSubject());
					UiUtil.setShortNameTextFieldValidator(shortName, subIdentifiables);
				}
				currentSubject = getIdentifiableSubject();
			}

			// Values are rewritten on every refresh, whether or not the subject changed.
			shortName.setValue(getIdentifiableSubject().getShortName());
			shortName.setEnabled(true);

			// Long Name
			longName.setValue(Methods.getLONGNAME(getIdentifiableSubject()));
			longName.setEnabled(true);
		}

		// Each section is checked through one of its fields because an editor may add only some
		// sections. The other fields of a group are assumed to exist once that one does, since the
		// same method creates them together.
		if (description != null) {
			// Desc
			description.setValue(Methods.getDescription(getIdentifiableSubject(),
					Methods.getNonEmptyLang(getIdentifiableSubject(), LEnum.FOR_ALL)));
			description.setEnabled(true);
		}

		if (category != null) {
			// Category
			category.setValue(getIdentifiableSubject().getCategory());
			category.setEnabled(true);

			// Uuid
			uuid.setValue(getIdentifiableSubject().getUuid());
			uuid.setEnabled(true);

			// The qualified name is derived through IdentifiableUtil30, and updateModel has no
			// branch that writes it back.
			aqname.setValue(IdentifiableUtil30.getRefName(getIdentifiableSubject()));
			aqname.setEnabled(true);
		}
	}

	protected void refreshWithNoSubject() {
		if (shortName != null) {
			shortName.setValue("");
			shortName.setEnabled(false);

			longName.setValue("");
			longName.setEnabled(false);
		}

		if (description != null) {
			description.setValue("");
			description.setEnabled(false);
		}

		if (category != null) {
			category.setValue("");
			category.setEnabled(false);

			uuid.setValue("");
			uuid.setEnabled(false);

			aqname.setValue("");
			aqname.setEnabled(false);
		}
	}

	public boolean updateModel(IField field) {
		// Fields are matched by identity against the ones created here; a match assumes a subject
		// exists, since refreshWithNoSubject disables these fields when there is none.
		if (field == shortName) {
			getIdentifiableSubject().setShortName(shortName.getValue());
			return true;
		}

		if (field == longName) {
			Methods.setLONGNAME(getIdentifiableSubject(), longName.getValue());
			return true;
		}

		if (field == description) {
			Methods.setDescription(getIdentifiableSubject(), description.getValue(),
					Methods.getNonEmptyLang(getIdentifiableSubject(), LEnum.FOR_ALL));
			return true;
		}

		if (field == category) {
			getIdentifiableSubject().setCategory(category.getValue());
			return true;
		}

		// Unmatched fields, including uuid and aqname, return false so the editor can try its
		// other handlers.
		return false;
	}

}
