/*
 * Edits the numeric value of a RealLiteral in one text field, read and written as a double. When
 * the subject changes and its type is a RealType, the field gets a validator built from that type,
 * so the accepted values follow the literal's type.
 */
package com.calveria.ab.aat20.ui.extendedapi.swcomponent;

import autosar20.swcomponent.datatype.constants.RealLiteral;
import autosar20.swcomponent.datatype.datatypes.RealType;

import com.calveria.ab.aat20.ui.extendedapi.ABController;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

public class RealLiteralController extends ABController<RealLiteral>
{
	protected TextField valueField;

	protected CompositeField compositeField;

	@Override
	public CompositeField createFields()
	{
		valueField = new TextField("Value");

		compositeField = new CompositeField("RealLiteral", valueField);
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
			valueField.setDoubleValue(getSubject().getValue());
			// The validator is rebuilt only on the first refresh after a subject change; if the
			// type is not a RealType, the earlier validator stays.
			if(subjectchangedSinceLastRefresh)
				if(getSubject().getType() instanceof RealType)
					valueField.setValidator(ValueSpecification_ExtendedApi.createRealLiteralValueValidator((RealType)getSubject().getType()));
		}
	}

	@Override
	public boolean updateModel(IField field)
	{
		if (field == valueField)
		{
			getSubject().setValue(valueField.getDoubleValue());
			return true;
		}
		return false;
	}

	@Override
	public void setSubject(RealLiteral subject)
	{
		// A null argument fails isInstance and keeps the current subject.
		if (RealLiteral.class.isInstance(subject))
			super.setSubject(subject);
	}

}
