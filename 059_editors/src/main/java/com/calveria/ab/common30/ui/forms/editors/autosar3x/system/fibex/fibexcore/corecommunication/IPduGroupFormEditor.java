/*
 * Edits an IPduGroup on the overview page by handing the work to an IPduGroupController.
 * addOverviewSections creates the controller and puts its fields in a "Common Setting" section.
 * refreshFieldsOverview gives the controller the current subject, and updateModelOverview passes
 * it any field the base editor declined. The controller is assigned only in addOverviewSections,
 * so that call must come before either overview method.
 */
package com.calveria.ab.common30.ui.forms.editors.autosar3x.system.fibex.fibexcore.corecommunication;

import autosar3x.system.fibex.fibexcore.corecommunication.IPduGroup;

import com.calveria.ab.common30.ui.controller.system.IPduGroupController;
import com.calveria.ab.common30.ui.forms.editors.autosar30.genericstructure.infrastructure.IdentifiableFormEditor;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.SectionField;
import com.calveria.eclipse.dialogs.forms.editors.FormEditorPage;

public class IPduGroupFormEditor extends IdentifiableFormEditor<IPduGroup> {

	protected IPduGroupController controller;

	@Override
	protected void refreshFields(FormEditorPage formEditorPage) {
		super.refreshFields(formEditorPage);
		String pageId= formEditorPage.getId();

		if ("overviewPage".equals(pageId)) {
			refreshFieldsOverview();
		}


	}

	@Override
	protected boolean updateModel(IField field) {
		if (super.updateModel(field)) {
			return true;
		}
		else if (updateModelOverview(field)) {
			return true;
		}
		return false;
	}


	@Override
	protected void addOverviewSections() {

		super.addOverviewSections();

		controller = new IPduGroupController();
		controller.setActionExecuter(this);
		// The subject must be non-null here, because its package becomes the controller's context.
		controller.setContext((getSubject().getARPackage()));
		SectionField commonSetting = new SectionField("Common Setting", new IField[] {controller.createFields()});
		addOverviewSectionInCol2(commonSetting);

	}

	@Override
	protected void refreshFieldsOverview() {

		controller.setSubject(getSubject());
		controller.refreshFields();

	}


	@Override
	protected boolean updateModelOverview(IField field) {
		if (controller.updateModel(field)) {
			return true;
		}
		return false;
	}

}
