/*
 * Edits a value specification by giving the edited object itself to a
 * ValueSpecificationController, whose fields form a section in the overview page's second column.
 * Refreshing and model updates are passed to that controller.
 */
package com.calveria.ab.common30.ui.forms.editors.autosar3x.swcomponent.datatype.constants;

import autosar3x.swcomponent.datatype.constants.ValueSpecification;

import com.calveria.ab.common30.ui.controller.swcomponent.ValueSpecificationController;
import com.calveria.ab.common30.ui.forms.editors.autosar30.genericstructure.infrastructure.IdentifiableFormEditor;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.SectionField;

public class ValueSpecificationFormEditor extends IdentifiableFormEditor<ValueSpecification> {

	protected ValueSpecificationController	valueSpecificationController	= new ValueSpecificationController();

	public ValueSpecificationFormEditor() {
		valueSpecificationController.setActionExecuter(this);
	}

	@Override
	protected void addOverviewSections() {
		super.addOverviewSections();
		addOverviewSectionInCol2(new SectionField("ValueSpecification", new IField[] { valueSpecificationController.createFields() }));
		// Set after createFields and only here; refreshFieldsOverview reloads the fields without
		// assigning the subject again.
		valueSpecificationController.setSubject(getSubject());
	}

	@Override
	protected void refreshFieldsOverview() {
		if (valueSpecificationController != null) {
			valueSpecificationController.refreshFields();
		}
	}

	@Override
	protected boolean updateModelOverview(IField field) {
		// True only when the controller took the field; false reports the field as not handled
		// here.
		if (valueSpecificationController != null && valueSpecificationController.updateModel(field)) {
			return true;
		}
		return false;
	}

}
