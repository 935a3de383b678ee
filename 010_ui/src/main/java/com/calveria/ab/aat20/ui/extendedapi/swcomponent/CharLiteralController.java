/*
 * Shows a char literal's value in a text field and writes the text back to the literal when the
 * field changes. With no subject the field is cleared and the form disabled.
 */
package com.calveria.ab.aat20.ui.extendedapi.swcomponent;

import autosar20.swcomponent.datatype.constants.CharLiteral;

import com.calveria.ab.aat20.ui.extendedapi.ABController;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

public class CharLiteralController extends ABController<CharLiteral> {

	protected TextField valueField;
	
    protected CompositeField compositeField;
	
	@Override
	public CompositeField createFields() {
		valueField = new TextField("Value");
		compositeField = new CompositeField("CharLiteral", new IField[] {
										valueField});
		return compositeField;
	}

	public void refreshFields() {
		if (getSubject()==null) {
			compositeField.setEnabled(false);
			valueField.setValue(null);
		} else {
			compositeField.setEnabled(true);
			valueField.setValue(getSubject().getValue());
		}
	}
	
	public boolean updateModel(IField _field) {
		if (_field==valueField) {
			// The whole text of the field becomes the literal's value.
			getSubject().setValue(valueField.getValue());
			return true;
		} else {
			return false;
		}
	}

	public void setSubject(CharLiteral _datatype) {
		// Arguments that are null or not a CharLiteral are ignored and the current subject stays.
		if (CharLiteral.class.isInstance(_datatype)) {
			super.setSubject(_datatype);
		}
	}
	
}
