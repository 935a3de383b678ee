/*
 * Edits a DcmIPdu on the overview page by handing the work to a DcmIPduController.
 * addOverviewSections builds the controller and puts its fields in a "Settings" section.
 * refreshFieldsOverview passes the current subject to the controller, and updateModelOverview
 * hands it any field the base editor declined. The controller exists only after
 * addOverviewSections, so that must run before either overview method.
 */
package com.calveria.ab.common30.ui.forms.editors.autosar3x.system.fibex.fibexcore.corecommunication;

import autosar3x.system.fibex.fibexcore.corecommunication.DcmIPdu;

import com.calveria.ab.common30.ui.controller.system.DcmIPduController;
import com.calveria.ab.common30.ui.forms.editors.autosar30.genericstructure.infrastructure.IdentifiableFormEditor;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.SectionField;
import com.calveria.eclipse.dialogs.forms.editors.FormEditorPage;

public class DcmIPduFormEditor extends IdentifiableFormEditor<DcmIPdu> {

	protected DcmIPduController controller;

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

		controller = new DcmIPduController();
		controller.setActionExecuter(this);
		// getSubject() is dereferenced here, so a subject must already be set when the sections
		// are built.
		controller.setContext((getSubject().getARPackage()));
		SectionField commonSetting = new SectionField("Settings", new IField[] {controller.createFields()});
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
