/*
 * Edits an argument prototype's overview through an ArgumentPrototypeController, whose fields form
 * a "Common Setting" section in the second column. The controller is built in addOverviewSections.
 * On each refresh of the page with id "overviewPage" it is given the argument again and reloads
 * its fields. On an edit, the base class gets the field first and the controller gets it only when
 * the base class declines it.
 */
package com.calveria.ab.common30.ui.forms.editors.autosar3x.swcomponent.portinterface;

import autosar3x.swcomponent.portinterface.ArgumentPrototype;

import com.calveria.ab.common30.ui.controller.swcomponent.ArgumentPrototypeController;
import com.calveria.ab.common30.ui.forms.editors.autosar30.genericstructure.infrastructure.IdentifiableFormEditor;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.SectionField;
import com.calveria.eclipse.dialogs.forms.editors.FormEditorPage;

public class ArgumentPrototypeFormEditor extends IdentifiableFormEditor<ArgumentPrototype> {

	/**
	 * Assigned only in addOverviewSections; calling refreshFieldsOverview or updateModelOverview
	 * before that throws a NullPointerException.
	 */
	protected ArgumentPrototypeController	controller;

	@Override
	protected void refreshFields(FormEditorPage page) {
		super.refreshFields(page);
		if ("overviewPage".equals(page.getId())) {
			refreshFieldsOverview();
		}
	}

	@Override
	protected boolean updateModel(final IField field) {
		if (super.updateModel(field)) {
			return true;
		}
		if (updateModelOverview(field)) {
			return true;
		}
		return false;
	}

	@Override
	protected void addOverviewSections() {
		super.addOverviewSections();

		controller = new ArgumentPrototypeController();
		controller.setActionExecuter(this);
		// The context is the package of the argument's type, not of the argument. While the type
		// is unset it is the argument's operation, as in the creation dialog.
		controller.setContext(getSubject().getType() != null ? getSubject().getType().getARPackage() : getSubject().getOperationPrototype());
		SectionField commonSetting = new SectionField("Common Setting", new IField[] { controller.createFields() });
		addOverviewSectionInCol2(commonSetting);
	}

	protected void refreshFieldsOverview() {
		// Setting the subject again on every refresh keeps the controller on the editor's current
		// argument.
		controller.setSubject(getSubject());
		controller.refreshFields();
	}

	protected boolean updateModelOverview(final IField field) {
		if (controller.updateModel(field)) {
			return true;
		}
		return false;
	}

}
