/*
 * Builds the LIN cluster editor's overview page by adding a 'Common Setting' section in the second
 * column, whose fields come from a LinClusterController. Refresh and model updates for that page
 * go to the same controller. addOverviewSections creates the controller and links it to this
 * editor and to the subject's package. After that, each overview refresh gives it the current
 * subject before it redraws, and each field change goes first to the superclass and then to the
 * controller.
 */
package com.calveria.ab.common30.ui.forms.editors.autosar3x.system.fibex.fibex4lin.lintopology;

import autosar3x.system.fibex.fibex4lin.lintopology.LinCluster;

import com.calveria.ab.common30.ui.controller.system.LinClusterController;
import com.calveria.ab.common30.ui.forms.editors.autosar30.genericstructure.infrastructure.IdentifiableFormEditor;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.SectionField;
import com.calveria.eclipse.dialogs.forms.editors.FormEditorPage;

/**
 * FormEditor class for LinCluster.
 */
public class LinClusterFormEditor extends IdentifiableFormEditor<LinCluster> {
	
	/**
	 * Class: controller for the 'commonSetting' section 
	 */
	protected LinClusterController controller;
	
	@Override
	protected void refreshFields(FormEditorPage page) {
		super.refreshFields(page);
		if ("overviewPage".equals(page.getId())) {
			refreshFieldsOverview();
		}
	}
	
	@Override
	protected boolean updateModel(IField field) {
		if (super.updateModel(field)) return true;
		if (updateModelOverview(field)) return true;
		return false;
	}

	@Override
	protected void addOverviewSections() {	
		super.addOverviewSections();
		
		// The controller exists only after this method runs, so refreshFieldsOverview and
		// updateModelOverview rely on the overview sections being built first.
		controller = new LinClusterController();
		controller.setActionExecuter(this);
		controller.setContext(this.getSubject().getARPackage());

		SectionField commonSetting = new SectionField("Common Setting", new IField[]{
				controller.createFields()
			});
		addOverviewSectionInCol2(commonSetting);
	}

	protected void refreshFieldsOverview() {
		// The subject is handed over again on every refresh, so the controller always works on the
		// subject the editor currently holds.
		controller.setSubject(this.getSubject());
		controller.refreshFields();
	}
	
	protected boolean updateModelOverview(IField field) {
		if (controller.updateModel(field)) return true;
		return false;
	}
}
