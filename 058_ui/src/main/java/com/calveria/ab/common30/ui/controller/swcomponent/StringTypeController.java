/*
 * Binds a StringType model element to a dialog section with a max-length text field and an
 * optional encoding choice. createFields must run first, because it builds the fields that
 * refreshFields fills from the subject and that updateModel reads back into the subject one field
 * at a time. Without a subject, the section is disabled and both fields are emptied.
 */
package com.calveria.ab.common30.ui.controller.swcomponent;

import autosar3x.swcomponent.datatype.datatypes.StringType;

import com.calveria.ab.common30.ui.controller.ABController;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.RegexValidator;

import java.util.Arrays;

import org.eclipse.jface.dialogs.IMessageProvider;

public class StringTypeController extends ABController<StringType> {

	protected TextField maxLengthTextField;
	protected ChoiceField<String> encodingChoiceField;
	protected CompositeField compositeField;

	public StringTypeController() {
		super();
	}

	@Override
	public CompositeField createFields() {
		maxLengthTextField = new TextField("Max length");
		maxLengthTextField.setValidator(new RegexValidator(
				"[1-9]|[0-9]{2,}$",
				"Max length must be a positive not null integer",
				IMessageProvider.ERROR));
		// The choice range is the fixed IdentifiableUtil30.encodings array, and because the field
		// is optional it may be left empty.
		encodingChoiceField = new ChoiceField<String>("Encoding", null, Arrays
				.asList(IdentifiableUtil30.encodings));
		encodingChoiceField.setOptional(true);
		
		compositeField = new CompositeField("String", new IField[] {
						maxLengthTextField, encodingChoiceField });
		return compositeField;
	}
	/**
	 * Refresh fields when subject is <code>null</code>
	 */
	public void refreshWithNoSubject() {
		compositeField.setEnabled(false);
		maxLengthTextField.setValue(null);
		encodingChoiceField.setValue(null);
	}
	
	@Override
	public void refreshFields() {
		if (getSubject()==null) {
			refreshWithNoSubject();
			return;
		}
		compositeField.setEnabled(true);
		maxLengthTextField.setIntegerValue(getSubject().getMaxNumberOfChars());
		encodingChoiceField.setValue(getSubject().getEncoding());
	}

	@Override
	public boolean updateModel(IField field) {
		// Returns true only when the field maps to a subject attribute and that attribute was
		// written; with no subject nothing is written.
		if (getSubject()==null) return false;
		if (field == maxLengthTextField) {
			getSubject().setMaxNumberOfChars(maxLengthTextField.getIntegerValue());
			return true;
		}
		if (field==encodingChoiceField) {
			getSubject().setEncoding(encodingChoiceField.getValue());
			return true;
		}
		return false;
	}

	@Override
	public void setSubject(StringType subject) {
		// isInstance is false for null, so a null argument returns early and the previous subject
		// stays in place.
		if (!StringType.class.isInstance(subject)) {
			return;
		}
		super.setSubject(subject);
	}



}
