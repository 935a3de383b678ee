/*
 * Builds the overview page of a form editor for a CanCluster by delegating its fields to a
 * CanClusterController. addOverviewSections creates the controller and places its fields in a
 * "Common Setting" section in the second column, so it must run before any refresh or update.
 * refreshFieldsOverview and updateModelOverview then forward to that controller whenever the
 * overview page is refreshed or a field changes.
 */
package com.calveria.ab.common30.ui.forms.editors.autosar3x.system.fibex.fibex4can.cantopology;

import autosar3x.system.fibex.fibex4can.cantopology.CanCluster;

import com.calveria.ab.common30.ui.controller.system.CanClusterController;
import com.calveria.ab.common30.ui.forms.editors.autosar30.genericstructure.infrastructure.IdentifiableFormEditor;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.SectionField;
import com.calveria.eclipse.dialogs.forms.editors.FormEditorPage;

public class CanClusterFormEditor extends IdentifiableFormEditor<CanCluster> {
    protected CanClusterController controller;
    
	protected void refreshFields(FormEditorPage page) {
	    super.refreshFields(page);
		if ("overviewPage".equals(page.getId())) { //$NON-NLS-1$
			refreshFieldsOverview();
		} 
	}
	
	protected boolean updateModel(IField field) {
		// The inherited handling gets the first chance at a changed field, and the controller is
		// asked only if the base class did not consume it.
		if (super.updateModel(field)) return true;
		if (updateModelOverview(field)) return true;
		return false;
	}	
	
	protected void addOverviewSections() {
	    super.addOverviewSections();
	    
	    // 'Common Setting' section
        controller = new CanClusterController();
        controller.setActionExecuter(this);
        // The controller's context is the package that contains the edited cluster, while the
        // cluster itself is handed over only at refresh time.
        controller.setContext(getSubject().getARPackage());
        SectionField commonSetting = new SectionField("Common Setting", new IField[] { controller.createFields() });
	    addOverviewSectionInCol2(commonSetting);      
	}

    @Override
    protected void refreshFieldsOverview() {
        // The current subject is pushed into the controller before its fields are refreshed, so
        // the refresh reads the cluster the editor holds at that moment.
        controller.setSubject(getSubject());
        controller.refreshFields();
    }
    
    @Override
    protected boolean updateModelOverview(IField field) {
        if (controller.updateModel(field)) return true;
        return false;
    }    
}
