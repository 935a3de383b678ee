/*
 * Edits the number of bits of an OpaqueType through one text field, using the field's integer
 * accessors to read and write it; the field is blank and disabled while there is no subject.
 */
package com.calveria.ab.aat20.ui.extendedapi.swcomponent;

import autosar20.swcomponent.datatype.datatypes.OpaqueType;

import com.calveria.ab.aat20.ui.extendedapi.ABController;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.RegexValidator;

import org.eclipse.jface.dialogs.IMessageProvider;

public class OpaqueTypeController extends ABController<OpaqueType>
{
	protected TextField bitsTextField;

	protected CompositeField compositeField;

	@Override
	public CompositeField createFields()
	{
		bitsTextField = new TextField("Number of bits");
		// Only digits are allowed, so a sign or spaces fail: '0' and '16' pass, while '-8' does
		// not.
		bitsTextField.setValidator(new RegexValidator("^[0-9]+$","Bits number must be a positive integer",IMessageProvider.ERROR));

		compositeField = new CompositeField("Opaque", bitsTextField);
		return compositeField;
	}

	/**
	 * Puts the field into its blank, disabled state, used when there is no subject.
	 */
	public void refreshWithNoSubject()
	{
		compositeField.setEnabled(false);
		bitsTextField.setValue(null);
	}

	@Override
	public void refreshFields()
	{
		if (getSubject() == null)
		{
			refreshWithNoSubject();
			return;
		}
		compositeField.setEnabled(true);
		bitsTextField.setIntegerValue(getSubject().getNumberOfBits());
	}

	@Override
	public boolean updateModel(IField field)
	{
		// Without a subject there is nothing to write to, so the change is not taken.
		if(getSubject()==null)
			return false;
		if (field == bitsTextField)
		{
			getSubject().setNumberOfBits(bitsTextField.getIntegerValue());
			return true;
		}
		return false;
	}

	@Override
	public void setSubject(OpaqueType subject)
	{
		// A null argument fails isInstance and keeps the previous subject.
		if(OpaqueType.class.isInstance(subject))
			super.setSubject(subject);
	}

}
