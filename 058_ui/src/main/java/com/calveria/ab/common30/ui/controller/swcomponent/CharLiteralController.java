/*
 * Shows a CharLiteral's value in a text field and writes edits back to it; with no subject the
 * page is disabled and the field is cleared.
 */
package com.calveria.ab.common30.ui.controller.swcomponent;

import autosar3x.swcomponent.datatype.constants.CharLiteral;

import com.calveria.ab.common30.ui.controller.ABController;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

public class CharLiteralController extends ABController<CharLiteral>{

	protected TextField valueField;
	
	protected CompositeField compositeField;
	
	@Override
	public CompositeField createFields() {
		valueField = new TextField("Value");
		compositeField = new CompositeField("CharLiteral",
				new IField[] {valueField });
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
		// Only the value field is handled here, and it needs a subject, which is used without a
		// null check.
		if (field == valueField) {
			getSubject().setValue(valueField.getValue());
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void setSubject(CharLiteral subject) {
		// Null and other types are ignored, and the previous subject stays.
		if (CharLiteral.class.isInstance(subject))
			super.setSubject(subject);
	}
}
