/*
 * Form editor for a LIN schedule table whose overview page is built, refreshed and written back
 * through a LinScheduleTableController. addOverviewSections creates the controller with this
 * editor as its action executer and places its fields in a Common Setting section. Each refresh
 * gives the controller the current subject first, and a model update goes to the base class before
 * the controller.
 */
package com.calveria.ab.common30.ui.forms.editors.autosar3x.system.fibex.fibex4lin.lincommunication;

import autosar3x.system.fibex.fibex4lin.lincommunication.LinScheduleTable;

import com.calveria.ab.common30.ui.controller.system.LinScheduleTableController;
import com.calveria.ab.common30.ui.forms.editors.autosar30.genericstructure.infrastructure.IdentifiableFormEditor;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.SectionField;
import com.calveria.eclipse.dialogs.forms.editors.FormEditorPage;

import org.eclipse.ui.PartInitException;

public class LinScheduleTableFormEditor extends
		IdentifiableFormEditor<LinScheduleTable> {

	protected LinScheduleTableController controller;

	@Override
	protected void refreshFields(FormEditorPage page) {
		super.refreshFields(page);
		if ("overviewPage".equals(page.getId())) {
			refreshFieldsOverview();
		}
	}

	@Override
	protected boolean updateModel(IField field) {
		if (super.updateModel(field)) {
			return true;
		}
		if (updateModelOverview(field)) {
			return true;
		}
		return false;
	}

	/**
	 * The body is empty and does not call super, so none of the base class's extra pages are
	 * added.
	 */
	@Override
	protected void addMorePages() throws PartInitException {
	}

	@Override
	protected void addOverviewSections() {
		super.addOverviewSections();

		controller = new LinScheduleTableController();
		controller.setActionExecuter(this); // le Feuille trigger les callback
		SectionField commonSetting = new SectionField("Common Setting",
				controller.createFields());
		addOverviewSectionInCol2(commonSetting);
	}

	@Override
	protected void refreshFieldsOverview() {
		controller.setSubject(getSubject());
		// The controller must have been created by addOverviewSections before this refresh runs.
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
