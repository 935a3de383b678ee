/*
 * Builds the overview page of a form editor for a computation method and chooses one of three
 * field sets from the method's type: an enumeration field group for "enum", a linearisation
 * controller for "linear", and a general controller for any other type. addOverviewSections
 * creates only the object for the matching branch and places its fields in column 2.
 * refreshFieldsOverview and updateModelOverview repeat the same type test and hand the work to
 * that object.
 */
package com.calveria.ab.common30.ui.forms.editors.autosar30.swcomponenttemplate.datatype.computationmethod;

import autosar3x.swcomponent.datatype.computationmethod.CompuMethod;

import com.calveria.ab.common30.ui.controller.ABStyles;
import com.calveria.ab.common30.ui.controller.swcomponent.CompuMethodController;
import com.calveria.ab.common30.ui.extendedapi.swcomponent.CompuMethod_ExtendedApi;
import com.calveria.ab.common30.ui.forms.editors.autosar30.genericstructure.infrastructure.IdentifiableFormEditor;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.SectionField;

public class CompuMethodFormEditor extends IdentifiableFormEditor<CompuMethod> {

	/**
	 * addOverviewSections sets at most one of these three fields, so the other two stay null.
	 */
	private CompuMethod_ExtendedApi.EnumerationFieldGroup enumerationGroup;
	private CompuMethod_ExtendedApi.LinearisationController linearisationController;
	private CompuMethodController controller;

	public CompuMethodFormEditor() {
		super();
	}

	@Override
	protected void addOverviewSections() {
	    super.addOverviewSections();
		
		// The type is read from the subject here, so getSubject() must be non-null when the
		// sections are built; both other branches also read its AR package.
		if (CompuMethod_ExtendedApi.isTyped(getSubject(), "enum")) {
			
			enumerationGroup = new CompuMethod_ExtendedApi.EnumerationFieldGroup();
			addOverviewSectionInCol2(new SectionField("Enum", new IField[] {
					enumerationGroup.createFields(),
					}));
			// The enumeration group gets its subject once, here, after its fields exist;
			// refreshFieldsOverview does not pass it again, while both controllers receive the
			// subject on every refresh.
			enumerationGroup.setSubject(getSubject());
		} else if (CompuMethod_ExtendedApi.isTyped(getSubject(), "linear")) {
			linearisationController = new CompuMethod_ExtendedApi.LinearisationController(ABStyles.FORM_EDITOR);
			linearisationController.setActionExecuter(this);
			// The controller's context is the package holding the subject, set before its fields
			// are created.
			linearisationController.setContext(getSubject().getARPackage());
			

			SectionField commonSetting = new SectionField("Compu Method Setting",
					new IField[] { linearisationController.createFields() });
			addOverviewSectionInCol2(commonSetting);

		} else {
			controller = new CompuMethodController(ABStyles.FORM_EDITOR);
			controller.setActionExecuter(this);
			controller.setContext(getSubject().getARPackage());
						
			SectionField commonSetting = new SectionField("Compu Method Setting",
					new IField[] { controller.createFields() });
			addOverviewSectionInCol2(commonSetting);
		}
	}

	@Override
	protected void refreshFieldsOverview() {
		// The type test runs again on each refresh, and only the object of the branch chosen in
		// addOverviewSections exists; if the test now picks another branch, the null check skips
		// the refresh.
		if (CompuMethod_ExtendedApi.isTyped(getSubject(), "enum")) {
			if (enumerationGroup != null)
				enumerationGroup.refreshFields();
		} else if (CompuMethod_ExtendedApi.isTyped(getSubject(), "linear")) {
			if (linearisationController != null) {
				linearisationController.setSubject(getSubject());
				linearisationController.refreshFields();
			}
		} else {
			if (controller != null) {
				controller.setSubject(getSubject());
				controller.refreshFields();
			}
		}
	}

	@Override
	protected boolean updateModelOverview(IField field) {

		// Returns true only when the object for the matching branch handled the field, and false
		// when that object is null or did not handle it.
		if (CompuMethod_ExtendedApi.isTyped(getSubject(), "enum")) {

			if (enumerationGroup != null && enumerationGroup.updateModel(field))
				return true;

		} else if (CompuMethod_ExtendedApi.isTyped(getSubject(), "linear")) {
			if (linearisationController != null && linearisationController.updateModel(field))
				return true;
		} else {
			if (controller != null && controller.updateModel(field))
				return true;
		}

		return false;

	}

}
