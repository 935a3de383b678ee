package com.calveria.ab.common30.ui.forms.editors.autosar3x.swcomponent.swcinternalbehavior.interrunnablecommunication;

import autosar3x.swcomponent.swcinternalbehavior.interrunnablecommunication.InterRunnableVariable;

import com.calveria.ab.common30.ui.controller.ABCompoundController;
import com.calveria.ab.common30.ui.controller.ABController;
import com.calveria.ab.common30.ui.controller.swcomponent.InterRunnableVariableController;
import com.calveria.ab.common30.ui.forms.editors.autosar30.genericstructure.infrastructure.IdentifiableFormEditor;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.SectionField;
import com.calveria.eclipse.dialogs.forms.editors.FormEditorPage;

public class InterRunnableVariableFormEditor extends IdentifiableFormEditor<InterRunnableVariable> {

	protected ABCompoundController<InterRunnableVariable> controller;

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
	protected void addOverviewSections() {
		super.addOverviewSections();
		// The editor holds the compound controller, not the inner one. The array currently has a
		// single InterRunnableVariableController.
		controller = new ABCompoundController<InterRunnableVariable>(new ABController[]{new InterRunnableVariableController()});
		controller.setActionExecuter(this);
		// The context is the package of the variable's type, not of the variable itself. The
		// subject must be non-null here; while the type is unset the context is the variable's
		// behavior, as in the creation dialog.
		controller.setContext(getSubject().getType() != null ? getSubject().getType().getARPackage() : getSubject().getInternalBehavior());
		SectionField commonSetting = new SectionField("Common Setting",new IField[]{controller.createFields()});
		addOverviewSectionInCol2(commonSetting);

	}

	@Override
	protected void refreshFieldsOverview() {
		// The subject is reassigned only when a different object is shown, compared by identity.
		// Otherwise the existing subject is simply refreshed.
		if(controller.getSubject() != getSubject()) {
			controller.setSubject(getSubject());
		}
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
