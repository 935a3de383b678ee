/*
 * Edits an RPortPrototype in a form editor whose overview fields come from an
 * RPortPrototypeController. Building the overview creates the controller and places its fields in
 * a "Common Setting" section. Refreshing the overview passes the current subject to the
 * controller, and edits reach it only after the base editor declines them.
 */
package com.calveria.ab.common30.ui.forms.editors.autosar3x.swcomponent.components;

import autosar3x.swcomponent.components.RPortPrototype;

import com.calveria.ab.common30.ui.controller.swcomponent.RPortPrototypeController;
import com.calveria.ab.common30.ui.forms.editors.autosar30.genericstructure.infrastructure.IdentifiableFormEditor;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.SectionField;
import com.calveria.eclipse.dialogs.forms.editors.FormEditorPage;

import org.eclipse.ui.PartInitException;

public class RPortPrototypeFormEditor extends IdentifiableFormEditor<RPortPrototype> {

	/**
	 * Assigned in addOverviewSections; the overview refresh and update methods depend on it being
	 * set.
	 */
	protected RPortPrototypeController controller;

	@Override
	protected void refreshFields(FormEditorPage page) {
		super.refreshFields(page);  
		// Pages with ids other than "overviewPage" get only the base refresh.
		if ("overviewPage".equals(page.getId())) {
			refreshFieldsOverview();
		}
		 
	}
	/**
	 * Handlers are tried in order, base editor then controller, and the first one to return true
	 * stops the chain.
	 */
	protected boolean updateModel(IField field) {
		if (super.updateModel(field))
			return true; 

		if (updateModelOverview(field))
			return true;
	 

		return false;

	}

	@Override
	protected void addMorePages() throws PartInitException { 

	
	}

	@Override
	protected void addOverviewSections() {
		super.addOverviewSections();
		controller = new RPortPrototypeController();
		controller.setActionExecuter(this);
		SectionField commonSetting = new SectionField("Common Setting", new IField[] { controller.createFields() });
		addOverviewSectionInCol2(commonSetting);
	 
	}

	@Override
	protected void refreshFieldsOverview() {
		// Passing the subject before the refresh ensures the controller reads values from the open
		// element.
		controller.setSubject(getSubject());
		controller.refreshFields();
	}

	@Override
	protected boolean updateModelOverview(IField field) { 
		if(controller.updateModel(field))
			return true;
		return false;
	}

}
