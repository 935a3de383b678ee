/*
 * Adds a "Common Setting" section to the overview page of a CommunicationCluster form editor and
 * hands the creation, refresh and model update of its fields to a CommunicationClusterController.
 * The controller field is only assigned in addOverviewSections, so the overview refresh and update
 * methods rely on that method having run first.
 */
package com.calveria.ab.common30.ui.forms.editors.autosar3x.system.fibex.fibexcore.coretopology;

import autosar3x.system.fibex.fibexcore.coretopology.CommunicationCluster;

import com.calveria.ab.common30.ui.controller.system.CommunicationClusterController;
import com.calveria.ab.common30.ui.forms.editors.autosar30.genericstructure.infrastructure.IdentifiableFormEditor;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.SectionField;
import com.calveria.eclipse.dialogs.forms.editors.FormEditorPage;

public class CommunicationClusterFormEditor extends IdentifiableFormEditor<CommunicationCluster> {

	protected CommunicationClusterController controller;
	
	@Override
	protected void refreshFields(FormEditorPage page) {
		super.refreshFields(page);

		// Only the overview page holds the controller's fields, so the other pages skip the
		// controller refresh.
		if ( "overviewPage".equals(page.getId()) ) {
			refreshFieldsOverview();
		}
	}

	@Override
	protected boolean updateModel(IField field) {
		// The base editor gets the first chance to claim the changed field, and the first handler
		// that returns true ends the chain.
		if ( super.updateModel(field) ) {
			return true;
		}
		if ( updateModelOverview(field) ) {
			return true;
		}
		return false;
	}

	@Override
	protected void addOverviewSections() {
		super.addOverviewSections();

		controller = new CommunicationClusterController();
		controller.setActionExecuter(this);
		// The controller gets the package as its context here, but it receives its subject only
		// later, in refreshFieldsOverview.
		controller.setContext(getSubject().getARPackage());

        SectionField commonSetting = new SectionField("Common Setting", new IField[] {
        	controller.createFields()
        });
        addOverviewSectionInCol2(commonSetting);

	}

	protected void refreshFieldsOverview() {
		// The current subject is pushed again on every refresh before the controller reloads its
		// fields from it.
		controller.setSubject(getSubject());
		controller.refreshFields();
	}

	protected boolean updateModelOverview(IField field) {
		if ( controller.updateModel(field) ) {
			return true;
		}
		return false;
	}

}
