/*
 * Edits the encoding of a char type through a choice over IdentifiableUtil21.encodings, starting
 * at an empty string and allowed to be empty. refreshFields shows the subject's encoding or
 * disables and clears the choice when there is no subject. updateModel stores the chosen encoding
 * on the subject.
 */
package com.calveria.ab.aat21.ui.controller.swcomponent;

import autosar21.swcomponent.datatype.datatypes.CharType;

import com.calveria.ab.aat21.ui.controller.ABController;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;

import java.util.Arrays;

public class CharTypeController extends ABController<CharType> {

	protected ChoiceField<String> encodingChoiceField;

	@Override
	public CompositeField createFields() {

		encodingChoiceField = new ChoiceField<String>("Encoding", "", Arrays.asList(IdentifiableUtil21.encodings));
		encodingChoiceField.setOptional(true);

		return new CompositeField("Char", encodingChoiceField);
	}

	@Override
	public void refreshFields() {
		if (getSubject() == null) {
			// Only this field is disabled; unlike the literal controllers, no composite is kept to
			// disable.
			encodingChoiceField.setEnabled(false);
			encodingChoiceField.setValue(null);
		} else {
			encodingChoiceField.setEnabled(true);
			encodingChoiceField.setValue(subject.getEncoding());
		}
	}

	@Override
	public boolean updateModel(IField field) {
		// Without a subject no field can be written, so nothing is reported as updated.
		if (getSubject() == null) {
			return false;
		}
		if (field == encodingChoiceField) {
			subject.setEncoding(encodingChoiceField.getValue());
			return true;
		}
		return false;
	}


	@Override
	public void setSubject(CharType subject) {
		// Null is rejected by isInstance, so the previous char type stays the subject.
		if (CharType.class.isInstance(subject)) {
			super.setSubject(subject);
		}
	}


}
