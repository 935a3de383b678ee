/*
 * Edits a SystemSignalGroup, with a SystemSignalGroupController supplying the fields of the
 * overview's Common Setting section. Refreshing the overview page gives the controller the current
 * subject before it refreshes. A changed field goes to the base class first and then to the
 * controller.
 */
package com.calveria.ab.common30.ui.forms.editors.autosar3x.system.fibex.fibexcore.corecommunication;

import autosar3x.system.fibex.fibexcore.corecommunication.SystemSignalGroup;

import com.calveria.ab.common30.ui.controller.system.SystemSignalGroupController;
import com.calveria.ab.common30.ui.forms.editors.autosar30.genericstructure.infrastructure.IdentifiableFormEditor;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.SectionField;
import com.calveria.eclipse.dialogs.forms.editors.FormEditorPage;

public class SystemSignalGroupFormEditor extends IdentifiableFormEditor<SystemSignalGroup> {

	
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
	
	protected SystemSignalGroupController controller;

	@Override
	protected void addOverviewSections() {
		super.addOverviewSections();
		
		controller = new SystemSignalGroupController();		
		controller.setActionExecuter(this); // To manage context menu
		// The controller builds its fields before it gets its package context, and the same
		// CompositeField is placed in the section below.
		CompositeField fields = controller.createFields();
		controller.setContext(getSubject().getARPackage());
		SectionField commonSetting = new SectionField("Common Setting", new IField[] { fields  });
		addOverviewSectionInCol2(commonSetting);		
	}

	@Override
	protected void refreshFieldsOverview() {
		// The subject is set again on every overview refresh, so the controller works on the
		// editor's current subject.
		controller.setSubject(getSubject());
		controller.refreshFields();
	}

	@Override
	protected boolean updateModelOverview(IField rFieldForWhichValueHasBeenSet) {
		// Returns the controller's answer; false leaves the change unhandled by this editor.
		if (controller.updateModel(rFieldForWhichValueHasBeenSet))
			return true;
		return false;
	}

	
}
