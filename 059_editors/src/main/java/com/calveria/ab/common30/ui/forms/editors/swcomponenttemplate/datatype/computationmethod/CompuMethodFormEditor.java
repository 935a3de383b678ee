/*
 * Builds the compu method's overview section in the second column. It picks one of three field
 * sets by the subject's type: an enumeration group for "enum", a linearisation controller for
 * "linear", and a general controller for anything else. Only the chosen field stays non-null.
 * Refresh and model updates repeat the same type test, so addOverviewSections must run first or
 * both do nothing.
 */
package com.calveria.ab.common30.ui.forms.editors.swcomponenttemplate.datatype.computationmethod;

import autosar3x.swcomponent.datatype.computationmethod.CompuMethod;

import com.calveria.ab.common30.ui.controller.ABStyles;
import com.calveria.ab.common30.ui.controller.swcomponent.CompuMethodController;
import com.calveria.ab.common30.ui.extendedapi.swcomponent.CompuMethod_ExtendedApi;
import com.calveria.ab.common30.ui.forms.editors.genericstructure.infrastructure.IdentifiableFormEditor;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.SectionField;

public class CompuMethodFormEditor extends IdentifiableFormEditor<CompuMethod> {

	/**
	 * Set only when addOverviewSections finds an "enum" subject; null otherwise.
	 */
	private CompuMethod_ExtendedApi.EnumerationFieldGroup enumerationGroup;
	private CompuMethod_ExtendedApi.LinearisationController linearisationController;
	private CompuMethodController controller;

	@Override
	protected void addOverviewSections() {
		super.addOverviewSections();
		if (CompuMethod_ExtendedApi.isTyped(getSubject(), "enum")) {
			enumerationGroup = new CompuMethod_ExtendedApi.EnumerationFieldGroup();
			addOverviewSectionInCol2(new SectionField("Enum", enumerationGroup.createFields()));
			// The enum group gets its subject as soon as its fields exist, so
			// refreshFieldsOverview only needs to redraw it.
			enumerationGroup.setSubject(getSubject());
		} else if(CompuMethod_ExtendedApi.isTyped(getSubject(), "linear")) {
			linearisationController = new CompuMethod_ExtendedApi.LinearisationController(ABStyles.FORM_EDITOR);
			linearisationController.setActionExecuter(this);
			// Context is the package that owns the subject; this controller receives the subject
			// itself only in refreshFieldsOverview.
			linearisationController.setContext(getSubject().getARPackage());
			SectionField commonSetting = new SectionField("Compu Method Setting", linearisationController.createFields());
			addOverviewSectionInCol2(commonSetting);
		} else {
			controller = new CompuMethodController(ABStyles.FORM_EDITOR);
			controller.setActionExecuter(this);
			controller.setContext(getSubject().getARPackage());
			SectionField commonSetting =  new SectionField("Compu Method Setting", controller.createFields());
			addOverviewSectionInCol2(commonSetting);
		}
	}

	@Override
	protected void refreshFieldsOverview() {
		// Must take the same branch as addOverviewSections: each field set is refreshed only if it
		// was created there.
		if (CompuMethod_ExtendedApi.isTyped(getSubject(), "enum")) {
			if (enumerationGroup != null) {
				enumerationGroup.refreshFields();
			}
		} else if(CompuMethod_ExtendedApi.isTyped(getSubject(), "linear")) {
			if (linearisationController != null) {
				// The subject is handed over on every refresh because this controller was not
				// given one when it was created.
				linearisationController.setSubject(getSubject());
				linearisationController.refreshFields();
			}
		}else {
			if (controller != null) {
				controller.setSubject(getSubject());
				controller.refreshFields();
			}
		}
	}

	@Override
	protected boolean updateModelOverview(IField fieldWithValueToPut) {
		// Returns true only if the field set built for the subject's current type accepts the
		// field; a null field set or a rejected field falls through to false.
		if (CompuMethod_ExtendedApi.isTyped(getSubject(), "enum")) {
			if (enumerationGroup != null) {
				if (enumerationGroup.updateModel(fieldWithValueToPut)) {
					return true;
				}
			}
		} else if(CompuMethod_ExtendedApi.isTyped(getSubject(), "linear")) {
			if (linearisationController != null && linearisationController.updateModel(fieldWithValueToPut)) {
				return true;
			}
		} else {
			if (controller != null && controller.updateModel(fieldWithValueToPut)) {
				return true;
			}
		}
		return false;
	}
}
