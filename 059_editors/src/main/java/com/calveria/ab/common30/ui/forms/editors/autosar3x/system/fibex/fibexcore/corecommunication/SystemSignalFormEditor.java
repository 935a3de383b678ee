/*
 * Edits a SystemSignal, with a SystemSignalController building and syncing the fields of the
 * overview's Common Setting section. Refreshing the overview page pushes the current subject into
 * the controller. Field changes go first to the base class and then to the controller.
 */
package com.calveria.ab.common30.ui.forms.editors.autosar3x.system.fibex.fibexcore.corecommunication;

import autosar3x.system.fibex.fibexcore.corecommunication.SystemSignal;

import com.calveria.ab.common30.ui.controller.system.SystemSignalController;
import com.calveria.ab.common30.ui.forms.editors.autosar30.genericstructure.infrastructure.IdentifiableFormEditor;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.SectionField;
import com.calveria.eclipse.dialogs.forms.editors.FormEditorPage;

public class SystemSignalFormEditor extends IdentifiableFormEditor<SystemSignal> {

	@Override
	protected void refreshFields(FormEditorPage page) {
		super.refreshFields(page);
		if("overviewPage".equals(page.getId()))
			refreshFieldsOverview();
	}

	@Override
	protected boolean updateModel(IField field) {
		if(super.updateModel(field))
			return true;
		if (updateModelOverview(field))
			return true;
		return false;
	}

	// =========================
	// Overview tab fields
	// =========================

	protected SystemSignalController controller;

	@Override
	protected void addOverviewSections() {
		super.addOverviewSections();
		// The controller's context is the package of the edited signal, and its subject is set
		// later on each overview refresh.
		controller = new SystemSignalController();
		controller.setActionExecuter(this);	// Force context menu
		controller.setContext(getSubject().getARPackage());	
		SectionField commonSetting = new SectionField("Common Setting", new IField[] { controller.createFields() });
		addOverviewSectionInCol2(commonSetting);
	}
	
	@Override
	protected void refreshFieldsOverview() {
		// Setting the subject before each refresh keeps the controller on the editor's current
		// subject.
		controller.setSubject(getSubject());
		controller.refreshFields();
	}

	@Override
	protected boolean updateModelOverview(IField rFieldForWhichValueHasBeenSet) {
		// False from the controller means no overview field matched, and updateModel then reports
		// the change as unhandled.
		if (controller.updateModel(rFieldForWhichValueHasBeenSet))
			return true;
		return false;
	}

}
