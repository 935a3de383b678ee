/*
 * Shows a constant's value specification in the overview page's second column by handing it to a
 * ValueSpecificationController, which builds the fields, reloads them and writes edits back. The
 * controller exists from construction and gets its fields in addOverviewSections before it gets
 * its subject. Later refreshes and model updates are passed straight to it.
 */
package com.calveria.ab.common30.ui.forms.editors.autosar3x.swcomponent.datatype.constants;

import autosar3x.swcomponent.datatype.constants.ConstantSpecification;

import com.calveria.ab.common30.ui.controller.swcomponent.ValueSpecificationController;
import com.calveria.ab.common30.ui.forms.editors.autosar30.genericstructure.infrastructure.IdentifiableFormEditor;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.SectionField;

public class ConstantSpecificationFormEditor extends IdentifiableFormEditor<ConstantSpecification> {

	/**
	 * Created with the editor, so it is already set when the base class builds the sections.
	 */
	protected ValueSpecificationController	valueSpecificationController	= new ValueSpecificationController();

	public ConstantSpecificationFormEditor() {
		valueSpecificationController.setActionExecuter(this);
	}

	@Override
	protected void addOverviewSections() {
		super.addOverviewSections();
		addOverviewSectionInCol2(new SectionField("ValueSpecification", new IField[] { valueSpecificationController.createFields() }));
		// The subject is the constant's value, not the constant itself, and it is set only here,
		// once per section build.
		valueSpecificationController.setSubject(getSubject().getValue());
	}

	@Override
	protected void refreshFieldsOverview() {
		if (valueSpecificationController != null) {
			valueSpecificationController.refreshFields();
		}
	}

	@Override
	protected boolean updateModelOverview(IField field) {
		if (valueSpecificationController != null && valueSpecificationController.updateModel(field)) {
			return true;
		}
		return false;
	}

}
