/*
 * Edits a boolean literal through a single checkbox. A null subject disables the form and unchecks
 * the box, and updateModel writes the checkbox state back into the literal.
 */
package com.calveria.ab.aat21.ui.controller.swcomponent;

import autosar21.swcomponent.datatype.constants.BooleanLiteral;

import com.calveria.ab.aat21.ui.controller.ABController;
import com.calveria.eclipse.dialogs.CheckBoxField;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;

public class BooleanLiteralController extends ABController<BooleanLiteral> {

	protected CheckBoxField valueField;
	protected CompositeField compositeField;

	@Override
	public CompositeField createFields() {
		valueField = new CheckBoxField("Value");

		compositeField = new CompositeField("BooleanLiteral", valueField);
		return compositeField;
	}
	
	@Override
	public void refreshFields() {
		if (getSubject() == null) {
			compositeField.setEnabled(false);
			valueField.setValue(false);
		} else {
			compositeField.setEnabled(true);
			valueField.setValue(getSubject().getValue());
		}
	}

	@Override
	public boolean updateModel(IField field) {
		if (field == valueField) {
			// Unlike refreshFields, there is no null-subject check here, so getSubject() must be
			// set before this runs.
			getSubject().setValue(valueField.getValue());
			return true;
		}
		return false;
	}


	@Override
	public void setSubject(BooleanLiteral subject) {
		// isInstance is false for null, so a null subject is ignored and the previous literal
		// stays set.
		if (BooleanLiteral.class.isInstance(subject)) {
			super.setSubject(subject);
		}
	}


}
