/*
 * Lets the user pick a CharType's encoding from the names in IdentifiableUtil30.encodings and
 * stores the choice on the subject.
 */
package com.calveria.ab.common30.ui.controller.swcomponent;

import autosar3x.swcomponent.datatype.datatypes.CharType;

import com.calveria.ab.common30.ui.controller.ABController;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;

import java.util.Arrays;

public class CharTypeController extends ABController<CharType>{

	protected  ChoiceField<String> encodingChoiceField;

	@Override
	public CompositeField createFields() {
		// The initial value is the empty string and the field is optional, so the user need not
		// choose an encoding.
		encodingChoiceField = new ChoiceField<String>("Encoding", "",Arrays.asList(IdentifiableUtil30.encodings));
		encodingChoiceField.setOptional(true);
		return new CompositeField("Char", new IField[] { encodingChoiceField });
	}
	
	@Override
	public void refreshFields() {
		// Without a subject the choice is cleared and disabled.
		if (getSubject() == null) {
			encodingChoiceField.setEnabled(false);
			encodingChoiceField.setValue(null);
		} else {
			encodingChoiceField.setEnabled(true);
			encodingChoiceField.setValue(getSubject().getEncoding());
		}
	}

	@Override
	public boolean updateModel(IField field) {
		// Returns false when there is no subject, so edits made while none is set are dropped.
		if (getSubject() == null) return false;
		if (field == encodingChoiceField) {
			getSubject().setEncoding(encodingChoiceField.getValue());
			return true;
		} else {
			return false;
		}
		
	}
	
	@Override
	public void setSubject(CharType subject) {
		// Null and other types are ignored, and the previous subject stays.
		if (CharType.class.isInstance(subject))
			super.setSubject(subject);
	}
}
