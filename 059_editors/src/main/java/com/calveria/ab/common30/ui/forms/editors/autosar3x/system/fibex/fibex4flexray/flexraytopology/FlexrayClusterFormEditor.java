/*
 * Form editor for a FlexrayCluster whose overview page hands field creation, refresh and model
 * updates to a FlexrayClusterController. addOverviewSections creates that controller, gives it
 * this editor as its action executer and the subject's package as its context, and puts the
 * controller's fields in a Settings section. The overview refresh and update paths both use the
 * controller, so the overview sections must have been added before either runs.
 */
package com.calveria.ab.common30.ui.forms.editors.autosar3x.system.fibex.fibex4flexray.flexraytopology;

import autosar3x.system.fibex.fibex4flexray.flexraytopology.FlexrayCluster;

import com.calveria.ab.common30.ui.controller.system.FlexrayClusterController;
import com.calveria.ab.common30.ui.forms.editors.autosar30.genericstructure.infrastructure.IdentifiableFormEditor;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.SectionField;
import com.calveria.eclipse.dialogs.forms.editors.FormEditorPage;

public class FlexrayClusterFormEditor extends IdentifiableFormEditor<FlexrayCluster> {
	
	protected FlexrayClusterController controller;
	
	
	@Override
	protected void refreshFields(FormEditorPage page) {
		super.refreshFields(page);
		if ("overviewPage".equals(page.getId()) ) {
			refreshFieldsOverview();
		}
	}

	@Override
	protected boolean updateModel(IField field) {
		// The base class gets the field first; only fields it does not handle are passed to the
		// controller.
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

		controller = new FlexrayClusterController();
		controller.setActionExecuter(this); // affecte cet editor le actions executer
		controller.setContext(getSubject().getARPackage() );
		
		SectionField commonSetting = new SectionField("Settings", controller.createFields() );
		addOverviewSectionInCol2(commonSetting);
	}

	
	@Override
	protected void refreshFieldsOverview() {
		// The subject is set again on every refresh, so the controller always shows the editor's
		// current subject.
		controller.setSubject(getSubject() );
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
