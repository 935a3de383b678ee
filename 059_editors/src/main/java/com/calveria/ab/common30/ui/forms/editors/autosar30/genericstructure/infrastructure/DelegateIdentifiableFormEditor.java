/*
 * Lets an editor whose subject is any ARObject show the standard Identifiable sections for a
 * separate delegate object. addOverviewSections creates the shared sections helper, which reads
 * the delegate through getDelegateSubject. refreshFields and updateModel both go through that
 * helper, so addOverviewSections must run before either.
 */
package com.calveria.ab.common30.ui.forms.editors.autosar30.genericstructure.infrastructure;

import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;

import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.SectionField;
import com.calveria.eclipse.dialogs.forms.editors.FormEditorPage;

public abstract class DelegateIdentifiableFormEditor<T extends ARObject, U extends Identifiable> extends
		ARObjectFormEditor<T> {
	public IdentifiableFormEditorBasicSections<T, U> basicSectionsUtility;

	public abstract U getDelegateSubject();

	/**
	 * Uses the default.
	 */
	@Override
	protected void addOverviewSections() {
		basicSectionsUtility = new IdentifiableFormEditorBasicSections<T, U>(this);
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
		// Inserts before the last field, which with the default sections is Internal; column 1
		// must already hold at least one field, since size() - 1 on an empty list gives -1.
		overviewPageCol1.getFields().add(overviewPageCol1.getFields().size() - 1, sectionField);
	}

	@Override
	protected void addOverviewSectionInCol2(SectionField sectionField) {
		// The last field here is the AUTOSAR Documentation section, which is added before
		// addOverviewSections runs.
		overviewPageCol2.getFields().add(overviewPageCol2.getFields().size() - 1, sectionField);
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
		// The overview handler always runs first, so a field can be handled by both; the result is
		// true if either one reports it.
		boolean handled = super.updateModel(field);
		if (basicSectionsUtility.updateModel(field)) {
			return true;
		}
		return handled;
	}
}
