package com.calveria.ab.common30.ui.forms.editors.genericstructure.infrastructure;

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

/**
 * This class is used to provide Sections that will be put in editor pages. Any number of sections
 * can be put in a page.
 */
public class IdentifiableFormEditorBasicSections<T extends ARObject, U extends Identifiable> extends ARObjectFormEditorBasicSections<T> {

	public IdentifiableFormEditorBasicSections(ARObjectFormEditor<T> edit) {
		super(edit);
	}

	private U currentSubject = null;
	
	protected TextField shortName;
	protected TextField longName;
	protected TextField description;

	protected TextField category;
	protected TextField uuid;
	protected TextField aqname;

	/**
	 * 
	 * @return
	 *         The element that is edited in this basicSectionsUtility
	 */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public U getIdentifiableSubject() {
		U computedSubject = null; 
		// Delegate editors supply their delegate and identifiable editors their subject. Any other
		// editor gives null, which refreshFields treats as no subject. The two types extend
		// ARObjectFormEditor separately, so at most one branch applies.
		if (editor instanceof DelegateIdentifiableFormEditor<?, ?>)
			computedSubject = ((DelegateIdentifiableFormEditor<T, U>) editor).getDelegateSubject();
		if (editor instanceof IdentifiableFormEditor<?>)
			computedSubject = (U) ((IdentifiableFormEditor) editor).getSubject();
		
		return computedSubject;
	}

	/**
	 * The general information section contains the shortName and the longName of the edited
	 * element.
	 */
	public SectionField addGeneralInformationSection(CompositeField composite) {

		if (getIdentifiableSubject() != null) {
			// Siblings in the same container minus the element itself, so its own current name is
			// not checked against itself.
			List<Identifiable> subIdentifiables = IdentifiableUtil30.getIdentifiables(getIdentifiableSubject().eContainer());
			subIdentifiables.remove(getIdentifiableSubject());
			
			shortName = UiUtil.createShortNameTextField("Short Name*", subIdentifiables);
		} else {
			// With no subject, a plain field without a sibling list is used.
			shortName = new TextField("Short Name*");
		}
		editor.installAutosarDocumentation(shortName, Identifiable.class, "shortName");
		
		longName = new TextField("Long name");
		editor.installAutosarDocumentation(longName, Identifiable.class, "longName");

		SectionField generalInfo = new SectionField("General Information", new IField[] { shortName, longName });
		generalInfo.setDescription("Short name must have 32 characters max, begin by a letter, and contain then letters, digits or _.");
		generalInfo.setCollapsable(false);
		composite.getFields().add(generalInfo);
		
		return generalInfo;
	}

	/**
	 * The comments section enables editing the description of the element.
	 * 
	 * @param composite
	 *            The composite to put the section in.
	 * @return
	 *         A section with all content and dialog related methods
	 */
	public SectionField addCommentsSection(CompositeField composite) {
		// Stays empty when there is no subject; refreshFields later fills in the real value.
		String descriptionValue = "";
		if (getIdentifiableSubject() != null)
			descriptionValue = Methods.getDescription(getIdentifiableSubject(), Methods.getNonEmptyLang(getIdentifiableSubject(), LEnum.FOR_ALL));
		
		description = new TextField("Description", descriptionValue);
		description.setMultiLine(true);
		description.setNumLines(6);
		editor.installAutosarDocumentation(description, Identifiable.class, "desc");

		SectionField comments = new SectionField("Comments", new IField[] { description });
		comments.setDescription("This section enables comments about this element.");
		
		composite.getFields().add(comments);
		return comments;
	}

	/**
	 * The internal section holds the category, the uuid and the absolute qualified name of the element.
	 * 
	 * @param composite
	 *            The composite to put the section in.
	 * @return
	 *         A section with all content and dialog related methods
	 */
	public SectionField addInternalSection(CompositeField composite) {
		SectionField internal = setInternalSectionFields();
		composite.getFields().add(internal);
		
		return internal;
	}

	private SectionField setInternalSectionFields() {
		category = new TextField("Category");
		editor.installAutosarDocumentation(category, Identifiable.class, "category");

		uuid = new TextField("Uuid");
		// Uuid and qualified name start disabled; refreshFields enables them once a subject
		// exists.
		uuid.setEnabled(false);
		editor.installAutosarDocumentation(uuid, Identifiable.class, "uuid");
		
		aqname = new TextField("Absolute Qualified Name");
		aqname.setEnabled(false);
		// Given as literal text rather than looked up from a model feature.
		editor.installAutosarDocumentation(aqname, "The absolute qualified name which is used to reference this element");
		
		SectionField internal = setInternalSection();
		return internal;
	}
	
  /**
   * This section displays the internals of the element, collapsed by default.
   * 
   * @return
   *         The section in itself
   */
	public SectionField setInternalSection() {
		SectionField internal = new SectionField("Internal", new IField[] { category, uuid, aqname });
		internal.setDescription("This section displays the internals of this element.");
		internal.setExpanded(false);
		return internal;
	}
	
	public void refreshFields() {
		// With no subject, fields are cleared and disabled instead of read.
		if (getIdentifiableSubject() == null) {
			refreshWithNoSubject();
			return;
		}
		// Each group is refreshed only if its section was added. longName is created with
		// shortName, and uuid and aqname with category, so one check covers each group.
		if (shortName != null) {
			if (getIdentifiableSubject() != null) {
				// The validator's sibling list is rebuilt whenever the subject changed, including
				// the first refresh, so a field created without a subject also gets its validator.
				if (currentSubject != getIdentifiableSubject()) {
					List<Identifiable> subIdentifiables = IdentifiableUtil30.getIdentifiables(getIdentifiableSubject().eContainer());
					subIdentifiables.remove(getIdentifiableSubject());
					UiUtil.setShortNameTextFieldValidator(shortName, subIdentifiables);
				}
				currentSubject = getIdentifiableSubject();
			}
			shortName.setValue(getIdentifiableSubject().getShortName());
			shortName.setEnabled(true);
			longName.setValue(Methods.getLONGNAME(getIdentifiableSubject()));
			longName.setEnabled(true);
		}
		if (description != null) {
			// Reading and writing use the same language lookup, so an edit goes back to the
			// language it was read from.
			description.setValue(Methods.getDescription(getIdentifiableSubject(), Methods.getNonEmptyLang(getIdentifiableSubject(), LEnum.FOR_ALL)));
			description.setEnabled(true);
		}
		if (category != null) {
			category.setValue(getIdentifiableSubject().getCategory());
			category.setEnabled(true);
			uuid.setValue(getIdentifiableSubject().getUuid());
			uuid.setEnabled(true);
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

  /**
   * 
   * @param field
   *             the field just changed. Used for retrieving its data.
   * @return whether the field was handled as short name, long name, description or category
   */
	public boolean updateModel(IField field) {
		// Fields are matched by identity. The subject must be non-null whenever one of these
		// fields is edited.
		if (field == shortName) {
			getIdentifiableSubject().setShortName(shortName.getValue());
			return true;
		}
		if (field == longName) {
			Methods.setLONGNAME(getIdentifiableSubject(), longName.getValue());
			return true;
		}
		if (field == description) {
			Methods.setDescription(getIdentifiableSubject(), description.getValue(), Methods.getNonEmptyLang(getIdentifiableSubject(), LEnum.FOR_ALL));
			return true;
		}
		if (field == category){
			getIdentifiableSubject().setCategory(category.getValue());
			return true;
		}
		return false;
	}
}
