/*
 * Form editor for a MultiplexedIPdu that appends a "Common Setting" section, built by a
 * MultiplexedIPduController, to the second overview column. Refreshes and edits on that section
 * are routed to the controller after the base editor has its turn.
 */
package com.calveria.ab.common30.ui.forms.editors.autosar3x.system.fibex.fibexcore.corecommunication;

import autosar3x.system.fibex.fibexcore.corecommunication.MultiplexedIPdu;

import com.calveria.ab.common30.ui.controller.system.MultiplexedIPduController;
import com.calveria.ab.common30.ui.forms.editors.autosar30.genericstructure.infrastructure.IdentifiableFormEditor;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.SectionField;
import com.calveria.eclipse.dialogs.forms.editors.FormEditorPage;

public class MultiplexedIPduFormEditor extends IdentifiableFormEditor<MultiplexedIPdu> {
	
	/**
	 * Created in addOverviewSections, so refreshFieldsOverview and updateModelOverview depend on
	 * that having run first.
	 */
	protected MultiplexedIPduController controller;
	
	@Override
	protected void refreshFields(FormEditorPage page) {
		super.refreshFields(page);
		// Only the overview page holds the controller's fields, so only its refresh reaches the
		// controller.
		if ("overviewPage".equals(page.getId())) {
			refreshFieldsOverview();
		}
	}

	@Override
	protected boolean updateModel(IField field) {
		// The base editor gets each field first; the controller sees only fields it did not
		// handle.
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
		
		controller = new MultiplexedIPduController();
		controller.setActionExecuter(this);
		// The context is taken from the subject's package once, when the section is built.
		controller.setContext(getSubject().getARPackage());
		SectionField commonSetting = new SectionField("Common Setting", new IField[] { controller.createFields()});
		this.addOverviewSectionInCol2(commonSetting);
		
		
	}
	
	protected void refreshFieldsOverview() {
		// The subject is passed again on every refresh, so the controller always works on the
		// editor's current subject.
		controller.setSubject(getSubject());
		controller.refreshFields();
	}
	
	protected boolean updateModelOverview(IField field) {
		if (controller.updateModel(field)) {
			return true;
		}
		return false;
	}

}
