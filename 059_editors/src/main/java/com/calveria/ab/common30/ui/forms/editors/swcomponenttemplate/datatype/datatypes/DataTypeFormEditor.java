/*
 * Shows a datatype's overview with one "Type" section in the second column, backed by a single
 * controller built and wired to this editor in the constructor. That controller supplies the
 * fields, redraws them and writes edited values back, and it is given the subject only after its
 * fields are created.
 */
package com.calveria.ab.common30.ui.forms.editors.swcomponenttemplate.datatype.datatypes;

import autosar3x.swcomponent.datatype.datatypes.Datatype;

import com.calveria.ab.common30.ui.controller.ABStyles;
import com.calveria.ab.common30.ui.extendedapi.swcomponent.DataType_ExtendedApi;
import com.calveria.ab.common30.ui.forms.editors.genericstructure.infrastructure.IdentifiableFormEditor;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.SectionField;

public class DataTypeFormEditor extends IdentifiableFormEditor<Datatype> {

  protected DataType_ExtendedApi.DataTypeController dataTypeController;

  public DataTypeFormEditor() {
    dataTypeController = new DataType_ExtendedApi.DataTypeController(ABStyles.FORM_EDITOR);
    dataTypeController.setActionExecuter(this);
  }

  @Override
  protected void addOverviewSections() {
    super.addOverviewSections();
    addOverviewSectionInCol2(new SectionField("Type", dataTypeController.createFields()));
    // The subject is set after the fields are built and added, before any refresh reads them.
    dataTypeController.setSubject(getSubject());
  }

  @Override
  protected void refreshFieldsOverview() {
    if (dataTypeController != null)
      dataTypeController.refreshFields();
  }

  @Override
  protected boolean updateModelOverview(IField fieldWithValueToPut) {
    // Returns true only when the controller accepts the field; otherwise false.
    if (dataTypeController != null) {
      if (dataTypeController.updateModel(fieldWithValueToPut)) {
        return true;
      }
    }
    return false;
  }
}
