/*
 * Shows and edits the value text of an OpaqueLiteral in a single validated text field, which is
 * empty and disabled while there is no subject.
 */
package com.calveria.ab.aat20.ui.extendedapi.swcomponent;

import autosar20.swcomponent.datatype.constants.OpaqueLiteral;

import com.calveria.ab.aat20.ui.extendedapi.ABController;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.RegexValidator;

import org.eclipse.jface.dialogs.IMessageProvider;

public class OpaqueLiteralController extends ABController<OpaqueLiteral>
{
	protected TextField valueField;

	protected CompositeField compositeField;

	@Override
	public CompositeField createFields()
	{
		valueField = new TextField("Value");
		// Accepts one or two hex digits per byte, separated by colons: 'ae:05:fe' and 'a:b' pass,
		// while 'aef' and 'ae:' do not.
		valueField.setValidator(new RegexValidator("^[0-9a-fA-F]{1,2}(:[0-9a-fA-F]{1,2})*$","Value must be an array of bytes as 'ae:05:fe'",IMessageProvider.ERROR));

		compositeField = new CompositeField("OpaqueLiteral", valueField);
		return compositeField;
	}

	@Override
	public void refreshFields()
	{
		if (getSubject() == null)
		{
			compositeField.setEnabled(false);
			valueField.setValue(null);
		}
		else
		{
			compositeField.setEnabled(true);
			valueField.setValue(getSubject().getValue());
		}
	}

	@Override
	public boolean updateModel(IField field)
	{
		if (field == valueField)
		{
			// The field text is stored exactly as typed, with no conversion to bytes.
			getSubject().setValue(valueField.getValue());
			return true;
		}
		return false;
	}

	@Override
	public void setSubject(OpaqueLiteral subject)
	{
		// A null argument fails isInstance and leaves the current subject unchanged.
		if(OpaqueLiteral.class.isInstance(subject))
			super.setSubject(subject);
	}

}
