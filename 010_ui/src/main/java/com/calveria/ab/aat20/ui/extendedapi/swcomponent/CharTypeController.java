/*
 * Lets the user pick a char type's encoding from the fixed IdentifiableUtil20.encodings list and
 * stores the choice on the type.
 */
package com.calveria.ab.aat20.ui.extendedapi.swcomponent;

import autosar20.swcomponent.datatype.datatypes.CharType;

import com.calveria.ab.aat20.ui.extendedapi.ABController;
import com.calveria.ab.common20.utils.IdentifiableUtil20;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;

import java.util.Arrays;

public class CharTypeController extends ABController<CharType> {

	protected ChoiceField<String> encodingChoiceField;

	@Override
	public CompositeField createFields() {
		encodingChoiceField = new ChoiceField<String>("Encoding","",Arrays.asList(IdentifiableUtil20.encodings));
		// The field is optional, so the encoding may be left unselected.
		encodingChoiceField.setOptional(true);
		return new CompositeField("Char", new IField[] {
				encodingChoiceField});
	}

	public void refreshFields() {
		if (getSubject()==null) {
			// No composite is kept as a field here, so only the choice itself is disabled.
			encodingChoiceField.setEnabled(false);
			encodingChoiceField.setValue(null);
		} else {
			encodingChoiceField.setEnabled(true);
			encodingChoiceField.setValue(getSubject().getEncoding());
		}
	}
	
	public boolean updateModel(IField _field) {

		// Without a subject there is nothing to write, so the change is reported as not handled.
		if (getSubject()==null) {
			return false;
		}

		if (_field==encodingChoiceField) {
			getSubject().setEncoding(encodingChoiceField.getValue());
			return true;
		}
		return false;
	}

	public void setSubject(CharType _datatype) {
		// Null and non-CharType arguments are ignored.
		if (CharType.class.isInstance(_datatype)) {
			super.setSubject(_datatype);
		}
	}
	
}
