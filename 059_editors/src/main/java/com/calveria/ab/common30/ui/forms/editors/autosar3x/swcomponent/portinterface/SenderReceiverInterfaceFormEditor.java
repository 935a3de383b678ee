/*
 * Edits a sender-receiver interface's overview through a SenderReceiverInterfaceController, whose
 * fields form a "Common Setting" section in the second column. addOverviewSections creates the
 * controller with the interface's package as context. Each refresh of "overviewPage" then hands it
 * the interface and reloads its fields. An edited field goes to the base class first and to the
 * controller only if the base class returns false.
 */
package com.calveria.ab.common30.ui.forms.editors.autosar3x.swcomponent.portinterface;

import autosar3x.swcomponent.portinterface.SenderReceiverInterface;

import com.calveria.ab.common30.ui.controller.swcomponent.SenderReceiverInterfaceController;
import com.calveria.ab.common30.ui.forms.editors.autosar30.genericstructure.infrastructure.IdentifiableFormEditor;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.SectionField;
import com.calveria.eclipse.dialogs.forms.editors.FormEditorPage;

public class SenderReceiverInterfaceFormEditor extends IdentifiableFormEditor<SenderReceiverInterface> {

	/**
	 * Assigned only in addOverviewSections; refreshFieldsOverview and updateModelOverview throw a
	 * NullPointerException if they are called before it.
	 */
	protected SenderReceiverInterfaceController	controller;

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

		controller = new SenderReceiverInterfaceController();
		controller.setActionExecuter(this);
		controller.setContext(getSubject().getARPackage());
		SectionField commonSetting = new SectionField("Common Setting", new IField[] { controller.createFields() });
		addOverviewSectionInCol2(commonSetting);
	}

	protected void refreshFieldsOverview() {
		// The subject is set on each refresh rather than at creation, so the fields follow the
		// editor's current subject.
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
