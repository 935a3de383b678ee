/*
 * Form editor for a data type whose overview page adds one "Type" section in column 2, filled by a
 * controller that is created together with the editor. The controller gets this editor as its
 * action executer in the constructor and its subject after its fields are created, and it then
 * handles every refresh and model update of the overview.
 */
package com.calveria.ab.common30.ui.forms.editors.autosar30.swcomponenttemplate.datatype.datatypes;

import autosar3x.swcomponent.datatype.datatypes.Datatype;

import com.calveria.ab.common30.ui.controller.ABStyles;
import com.calveria.ab.common30.ui.extendedapi.swcomponent.DataType_ExtendedApi;
import com.calveria.ab.common30.ui.forms.editors.autosar30.genericstructure.infrastructure.IdentifiableFormEditor;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.SectionField;

public class DataTypeFormEditor extends IdentifiableFormEditor<Datatype> {

	protected DataType_ExtendedApi.DataTypeController dataTypeController = new DataType_ExtendedApi.DataTypeController(ABStyles.FORM_EDITOR);

	public DataTypeFormEditor() {
		super();
		dataTypeController.setActionExecuter(this);
	}

	@Override
	protected void addOverviewSections() {
	    super.addOverviewSections();
							
		addOverviewSectionInCol2(new SectionField("Type",
				new IField[] { dataTypeController.createFields() }));
		// The subject is set only after createFields, once each time the sections are built;
		// refreshFieldsOverview does not set it again.
		dataTypeController.setSubject(getSubject());
		
	}

	@Override
	protected void refreshFieldsOverview() {
		if (dataTypeController != null)
			dataTypeController.refreshFields();
	}

	@Override
	protected boolean updateModelOverview(IField field) {
		if (dataTypeController != null) {
			// A field the controller does not handle gives false, so the caller can try other
			// handlers.
			if (dataTypeController.updateModel(field))
				return true;
		}

		return false;
	}

}
