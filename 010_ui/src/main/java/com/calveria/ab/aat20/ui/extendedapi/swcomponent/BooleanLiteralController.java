/*
 * Shows a boolean literal's value as a check box and writes the box back to the literal when it
 * changes. With no subject the box is unchecked and the form disabled.
 */
package com.calveria.ab.aat20.ui.extendedapi.swcomponent;

import autosar20.swcomponent.datatype.constants.BooleanLiteral;

import com.calveria.ab.aat20.ui.extendedapi.ABController;
import com.calveria.eclipse.dialogs.CheckBoxField;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;

public class BooleanLiteralController extends ABController<BooleanLiteral> {

	protected CheckBoxField valueField;

    protected CompositeField compositeField;
	
	@Override
	public CompositeField createFields() {
		valueField = new CheckBoxField("Value");
		compositeField = new CompositeField("BooleanLiteral", new IField[] {
										valueField});
		return compositeField;
	}

	public void refreshFields() {
		if (getSubject()==null) {
			compositeField.setEnabled(false);
			valueField.setValue(false);
		} else {
			compositeField.setEnabled(true);
			// The form is enabled again here because the no-subject branch disables it.
			valueField.setValue(getSubject().getValue());
		}
	}
	
	public boolean updateModel(IField _field) {
		if (_field==valueField) {
			getSubject().setValue(valueField.getValue());
			return true;
		} else {
			return false;
		}
	}

	public void setSubject(BooleanLiteral _datatype) {
		// A null argument fails isInstance and is ignored, so an accepted literal is never
		// replaced by null.
		if (BooleanLiteral.class.isInstance(_datatype)) {
			super.setSubject(_datatype);
		}
	}
	
}
