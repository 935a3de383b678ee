/*
 * Shows a BooleanLiteral's value as a check box and writes changes back to it.
 */
package com.calveria.ab.common30.ui.controller.swcomponent;

import autosar3x.swcomponent.datatype.constants.BooleanLiteral;

import com.calveria.ab.common30.ui.controller.ABController;
import com.calveria.eclipse.dialogs.CheckBoxField;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;

public class BooleanLiteralController extends ABController<BooleanLiteral>{

	protected CheckBoxField valueField;
	
	protected CompositeField compositeField;

	@Override
	public CompositeField createFields() {
		valueField = new CheckBoxField("Value");
		compositeField = new CompositeField("BooleanLiteral",
				new IField[] {valueField });
		return compositeField;
	}

	@Override
	public void refreshFields() {
		if (getSubject() == null) {
			compositeField.setEnabled(false);
			valueField.setValue(false);
		} else {
			compositeField.setEnabled(true);
			// A null value is shown unchecked, as is a missing subject, whose page is also
			// disabled.
			if(getSubject().getValue() != null)
			{
				valueField.setValue(getSubject().getValue());
			}
			else
			{
				valueField.setValue(false);
			}
		}
	}

	@Override
	public boolean updateModel(IField field) {
		// Needs a subject, which is used here without a null check.
		if (field == valueField) {
			getSubject().setValue(valueField.getValue());
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void setSubject(BooleanLiteral subject) {
		// Null and other types are ignored, and the previous subject stays.
		if (BooleanLiteral.class.isInstance(subject))
			super.setSubject(subject);
	}
}
