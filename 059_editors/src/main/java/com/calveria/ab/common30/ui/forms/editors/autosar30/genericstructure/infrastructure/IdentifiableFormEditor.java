package com.calveria.ab.common30.ui.forms.editors.autosar30.genericstructure.infrastructure;

import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;

import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.SectionField;
import com.calveria.eclipse.dialogs.forms.editors.FormEditorPage;

/**
 * Default implementation for Identifiable drivers. Driver can extend this class
 * to benefit from basic Identifiable sections' management.
 */
public abstract class IdentifiableFormEditor<T extends Identifiable> extends ARObjectFormEditor<T> {

	/**
	 * T fills both type parameters because the subject is itself the Identifiable. The helper is
	 * built during field initialization with this.
	 */
	public IdentifiableFormEditorBasicSections<T, T> basicSectionsUtility = new IdentifiableFormEditorBasicSections<T, T>(
			this);

	/**
	 * Uses the default.
	 */
	@Override
	protected void addOverviewSections() {
		basicSectionsUtility.addGeneralInformationSection(overviewPageCol1);
		basicSectionsUtility.addCommentsSection(overviewPageCol1);
		basicSectionsUtility.addInternalSection(overviewPageCol1);
	}

	/**
	 * Adds the section in column 1. By default before the last section of the
	 * column. This behavior can be overridden.
	 * 
	 * @param sectionField
	 */
	@Override
	protected void addOverviewSectionInCol1(SectionField sectionField) {
		// Example: [General, Comments, Internal] has size 3, so a new section goes in at index 2,
		// keeping Internal last.
		overviewPageCol1.getFields().add(overviewPageCol1.getFields().size() - 1, sectionField);
	}

	// --------------------------------------------------------------
	// Field management
	// --------------------------------------------------------------
	@Override
	protected void refreshFields(FormEditorPage page) {
		super.refreshFields(page);
		basicSectionsUtility.refreshFields();
	}

	@Override
	protected boolean updateModel(IField field) {
		// The overview handlers get the field first. The basic sections see it only when the
		// overview returns false.
		if (super.updateModel(field)) {
			return true;
		}
		if (basicSectionsUtility.updateModel(field)) {
			return true;
		}
		return false;
	}

	// --------------------------------------------------------------
	// Header: default for AUTOSAR
	// --------------------------------------------------------------

	@Override
	public void refreshHeader(FormEditorPage page) {
		StringBuilder headerText = new StringBuilder(String.valueOf(page.getPartName())).append(' ').append(
				getHeaderElementText());
		setPartName(getHeaderElementText());
		page.getManagedForm().getForm().setText(headerText.toString());
	}

	/**
	 * Computes the text to be added to the header of all form editor pages: the
	 * subject's short name followed by its type name in parentheses.
	 */
	@Override
	protected String getHeaderElementText() {
		T subject = getSubject();
		if (subject != null) {
			// Example: short name "Engine" on a runtime class named "SwComponentTypeImpl" gives
			// "Engine (SwComponentType)". Only a trailing "Impl" is removed, and a null short name
			// prints as "null".
			return subject.getShortName() + " ("
					+ subject.getClass().getSimpleName().replaceFirst("Impl$", "") + ")";
		}

		return getAlternateModelRootName();
	}
}
