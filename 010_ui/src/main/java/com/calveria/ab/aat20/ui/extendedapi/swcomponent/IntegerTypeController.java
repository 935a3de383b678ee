/*
 * Edits the lower and upper limits of an IntegerType through four dialog fields: a text field and
 * an interval-type choice for each bound. createFields builds the fields and leaves them blank and
 * disabled. refreshFields copies the subject's limits into them, and updateModel writes one bound
 * back and then refreshes. While the refreshing flag is set, updateModel returns false, so filling
 * the fields from the model cannot write half-set values back into it.
 */
package com.calveria.ab.aat20.ui.extendedapi.swcomponent;

import autosar20.swcomponent.datatype.datatypes.IntegerType;
import autosar20.swcomponent.datatype.localconstraints.IntervalTypeEnum;
import autosar20.util.Autosar20Factory;

import com.calveria.ab.aat20.ui.extendedapi.ABController;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.CompoundValidator;
import com.calveria.eclipse.dialogs.validators.IValueValidator;
import com.calveria.eclipse.dialogs.validators.RegexValidator;

import org.eclipse.jface.dialogs.IMessageProvider;

public class IntegerTypeController extends ABController<IntegerType>
{
	protected TextField lowerLimitText;
	protected ChoiceField<IntervalTypeEnum> lowerLimitTypeChoice;
	protected TextField upperLimitText;
	protected ChoiceField<IntervalTypeEnum> upperLimitTypeChoice;


	protected CompositeField compositeField;

	@Override
	public CompositeField createFields()
	{
		lowerLimitText = new TextField("Lower limit");
		// The lower text gets two checks: the regex for integer form, then the cross-field check
		// below against the upper bound and both type choices.
		CompoundValidator<String> validator=new CompoundValidator<String>();
		validator.addValidator(new RegexValidator("-?[0-9]*","Lower limit must be an integer",IMessageProvider.ERROR));
		validator.addValidator(new IValueValidator<String>()
		{

			@Override
			public boolean isValid(String value)
			{
				int newvalueInt;
				try
				{
					// Any text that Integer cannot parse makes the lower limit invalid here,
					// including null, empty text or a value outside the int range.
					newvalueInt=Integer.valueOf(value);
				}
				catch(NumberFormatException e)
				{
					return false;
				}
				int upperValue;
				try
				{
					// With no upper text, or upper text that does not parse, there is nothing to
					// compare with, so the lower value is accepted.
					if(upperLimitText.getValue()==null)return true;
					upperValue=Integer.valueOf(upperLimitText.getValue());
				}
				catch(NumberFormatException e)	// Other text field has no sensus...
				{
					return true;
				}
				// A value strictly below the upper value passes, and an equal value passes only
				// when both bounds are CLOSED. Example: lower 5, upper 5, both CLOSED passes. With
				// the lower type set to OPEN, it falls through and fails unless a bound is
				// INFINITE. Lower 7 with upper 5 fails in the same way.
				if(newvalueInt<upperValue || newvalueInt==upperValue && lowerLimitTypeChoice.getValue()==IntervalTypeEnum.CLOSED && upperLimitTypeChoice.getValue()==IntervalTypeEnum.CLOSED)
				{
					return true;
				}
				// An infinite bound makes any value acceptable
				if(	upperLimitTypeChoice.getValue()==IntervalTypeEnum.INFINITE ||
					lowerLimitTypeChoice.getValue()==IntervalTypeEnum.INFINITE)
				{
					return true;
					
				}
				return false;
			}

			@Override
			public String getMessage()
			{
				// The message quotes the current upper text, and an OPEN bound on either side asks
				// for a strictly smaller value.
				if(lowerLimitTypeChoice.getValue()==IntervalTypeEnum.OPEN ||
						upperLimitTypeChoice.getValue()==IntervalTypeEnum.OPEN)
					return "Lower limit must smaller than "+upperLimitText.getValue();
				return "Lower limit must smaller or equals than "+upperLimitText.getValue();
			}

			@Override
			public int getMessageType()
			{
				return IMessageProvider.ERROR;
			}
			
		});
		lowerLimitText.setValidator(validator);
		lowerLimitTypeChoice = new ChoiceField<IntervalTypeEnum>("Lower type", IntervalTypeEnum.CLOSED, IntervalTypeEnum.VALUES);
		upperLimitText = new TextField("Upper limit");
		// The upper text only gets the integer-form check; the order of the two bounds is checked
		// from the lower field alone.
		upperLimitText.setValidator(new RegexValidator("-?[0-9]*","Upper limit must be an integer",IMessageProvider.ERROR));
		upperLimitTypeChoice = new ChoiceField<IntervalTypeEnum>("Upper type", IntervalTypeEnum.CLOSED, IntervalTypeEnum.VALUES);

		compositeField = new CompositeField("Integer", lowerLimitText, lowerLimitTypeChoice, upperLimitText, upperLimitTypeChoice);
		
		// The fields start blank and disabled, with both types CLOSED, until a subject is set.
		refreshWithNoSubject();
		return compositeField;
	}

	/**
	 * This flag is true while the fields are being filled from the model, and updateModel returns
	 * false during that time.
	 */
	protected boolean refreshing=false;
	public void refreshWithNoSubject()
	{
		refreshing=true;
		compositeField.setEnabled(false);
		lowerLimitText.setValue(null);
		lowerLimitTypeChoice.setValue(IntervalTypeEnum.CLOSED);
		upperLimitText.setValue(null);
		upperLimitTypeChoice.setValue(IntervalTypeEnum.CLOSED);
		refreshing=false;
	}

	@Override
	public void refreshFields()
	{
		if (getSubject() == null)
			refreshWithNoSubject();
		else
		{
			refreshing=true;
			compositeField.setEnabled(true);
			// The type is set before the text, and the text field is disabled when the bound is
			// INFINITE.
			if (getSubject().getLowerLimit() != null)
			{
				lowerLimitTypeChoice.setValue(getSubject().getLowerLimit().getIntervalType());
				lowerLimitText.setValue(getSubject().getLowerLimit().getText());
				lowerLimitText.setEnabled(getSubject().getLowerLimit().getIntervalType() != IntervalTypeEnum.INFINITE);
			}
			else
			{
				lowerLimitTypeChoice.setValue(IntervalTypeEnum.CLOSED);
				lowerLimitText.setValue(null);
				lowerLimitText.setEnabled(true);
			}
			if (getSubject().getUpperLimit() != null)
			{
				upperLimitTypeChoice.setValue(getSubject().getUpperLimit().getIntervalType());
				upperLimitText.setValue(getSubject().getUpperLimit().getText());
				upperLimitText.setEnabled(getSubject().getUpperLimit().getIntervalType() != IntervalTypeEnum.INFINITE);
			}
			else
			{
				upperLimitTypeChoice.setValue(IntervalTypeEnum.CLOSED);
				upperLimitText.setValue(null);
				upperLimitText.setEnabled(true);
			}
			refreshing=false;
		}
	}

	@Override
	public boolean updateModel(IField field)
	{
		if(getSubject()==null || refreshing)
			return false;
		// An edit to either field of a bound writes both its text and its type, and creates the
		// Limit on first edit. refreshFields then reapplies the enabled state; for example,
		// switching the type to INFINITE disables the text.
		if (field == lowerLimitText || field == lowerLimitTypeChoice)
		{
			if(getSubject().getLowerLimit()==null)
				getSubject().setLowerLimit(Autosar20Factory.eINSTANCE.createLimit());
			getSubject().getLowerLimit().setText(lowerLimitText.getValue());
			getSubject().getLowerLimit().setIntervalType(lowerLimitTypeChoice.getValue());
			refreshFields();
			return true;
		}
		else if (field == upperLimitText || field == upperLimitTypeChoice)
		{
			if(getSubject().getUpperLimit()==null)
				getSubject().setUpperLimit(Autosar20Factory.eINSTANCE.createLimit());
			getSubject().getUpperLimit().setText(upperLimitText.getValue());
			getSubject().getUpperLimit().setIntervalType(upperLimitTypeChoice.getValue());
			refreshFields();
			return true;
		}
		return false;
	}

	@Override
	public void setSubject(IntegerType subject)
	{
		// Class.isInstance(null) is false, so a null argument leaves the current subject in place.
		if(IntegerType.class.isInstance(subject))
			super.setSubject(subject);
	}

}
