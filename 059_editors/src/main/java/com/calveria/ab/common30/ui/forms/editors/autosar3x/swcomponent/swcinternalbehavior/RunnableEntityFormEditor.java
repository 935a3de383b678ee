/*
 * Edits a runnable entity through a single controller built in the form-editor style. The overview
 * page holds only that controller's common-settings section. Refreshing the overview re-binds the
 * controller to the current subject. Field updates go to the superclass first and then to the
 * controller.
 */
package com.calveria.ab.common30.ui.forms.editors.autosar3x.swcomponent.swcinternalbehavior;

import autosar3x.swcomponent.swcinternalbehavior.RunnableEntity;

import com.calveria.ab.common30.ui.controller.ABStyles;
import com.calveria.ab.common30.ui.controller.swcomponent.RunnableEntityController;
import com.calveria.ab.common30.ui.forms.editors.autosar30.genericstructure.infrastructure.IdentifiableFormEditor;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.SectionField;
import com.calveria.eclipse.dialogs.forms.editors.FormEditorPage;

import org.eclipse.ui.PartInitException;

public class RunnableEntityFormEditor extends IdentifiableFormEditor<RunnableEntity> {

	protected RunnableEntityController controller;

	@Override
	protected void refreshFields(FormEditorPage formEditorPage) {
		//Refresh the fields inherited from the super class
		super.refreshFields(formEditorPage);

		//Refresh the fields according to the id of the page
		String id = formEditorPage.getId();
		if("overviewPage".equals(id)) {
			refreshFieldsOverview();
		}
	}

	@Override
	protected boolean updateModel(IField field) {
		if(super.updateModel(field)) {
			return true;
		}
		if(updateModelOverview(field)) {
			return true;
		}
		return false;
	}

	@Override
	protected void addMorePages() throws PartInitException {
		// No additional pages
	}

	@Override
	protected void addOverviewSections() {
		super.addOverviewSections();
		// ABStyles.FORM_EDITOR picks the controller's form-editor layout.
		controller = new RunnableEntityController(ABStyles.FORM_EDITOR);
		controller.setActionExecuter(this);
		// The context comes from the owning behavior's package. When the subject or its behavior
		// is null, no context is set, and the controller keeps whatever default it has.
		if(getSubject() != null && getSubject().getInternalBehavior() != null) {
			controller.setContext(getSubject().getInternalBehavior().getARPackage());
		}
		SectionField commonSetting = new SectionField("Common Setting",new IField[]{controller.createFields()});
		addOverviewSectionInCol2(commonSetting);
	}

	@Override
	protected void refreshFieldsOverview() {
		// The subject is re-bound on every refresh, so the controller sees the current runnable
		// even if the editor's subject has changed.
		controller.setSubject(getSubject());
		controller.refreshFields();
	}

	@Override
	protected boolean updateModelOverview(IField field) {
		if(controller.updateModel(field)) {
			return true;
		}
		return false;
	}


}
