/*
 * Edits a character literal through a single text field. A null subject disables the form and
 * clears the text, and updateModel copies the text into the literal.
 */
package com.calveria.ab.aat21.ui.controller.swcomponent;

import autosar21.swcomponent.datatype.constants.CharLiteral;

import com.calveria.ab.aat21.ui.controller.ABController;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

public class CharLiteralController extends ABController<CharLiteral> {

	protected TextField valueField;
	protected CompositeField compositeField;

	@Override
	public CompositeField createFields() {
		valueField = new TextField("Value");

		compositeField = new CompositeField("CharLiteral", valueField);
		return compositeField;
	}
	
	@Override
	public void refreshFields() {
		if (getSubject() == null) {
			compositeField.setEnabled(false);
			valueField.setValue(null);
		} else {
			compositeField.setEnabled(true);
			valueField.setValue(getSubject().getValue());
		}
	}

	@Override
	public boolean updateModel(IField field) {
		if (field == valueField) {
			// getSubject() is used without a null check, so this path assumes a subject is set.
			getSubject().setValue(valueField.getValue());
			return true;
		}
		return false;
	}


	@Override
	public void setSubject(CharLiteral subject) {
		// A null argument fails isInstance and is ignored, leaving the current literal in place.
		if (CharLiteral.class.isInstance(subject)) {
			super.setSubject(subject);
		}
	}


}
