/*
 * Edits the integer value of an IntegerLiteral from the properties view, accepting it only when it
 * is a decimal integer within the limits of the literal's IntegerType. The setter builds a
 * compound of two validators and checks the value's decimal text against it. It stores the value
 * only when that check passes and refreshes the current form in both cases. The datatype hook ties
 * this controller to IntegerType.
 */
package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.datatype.constants;

import autosar20.swcomponent.datatype.constants.IntegerLiteral;
import autosar20.swcomponent.datatype.datatypes.Datatype;
import autosar20.swcomponent.datatype.datatypes.IntegerType;
import autosar20.swcomponent.datatype.localconstraints.IntervalTypeEnum;

import com.calveria.ab.common20.ui.properties.Methods;
import com.calveria.eclipse.dialogs.validators.CompoundValidator;
import com.calveria.eclipse.dialogs.validators.IValueValidator;
import com.calveria.eclipse.dialogs.validators.RegexValidator;
import com.calveria.eclipse.dialogs.validators.ValueValidator;

import java.math.BigInteger;

import org.eclipse.jface.dialogs.IMessageProvider;

/**
 * Controller for properties View of IntegerSpecification.
 */
public class IntegerLiteralController extends PrimitiveSpecificationController {

	@Override
	protected Class<? extends Datatype> getDataType() {
		return IntegerType.class;
	}

	/** 
	 * @param value Integer value of this IntegerSpecification
	 */
	
	public void setValue(final IntegerLiteral literal, BigInteger value) {
		
		//Validate the value format and the bounds of its type
		CompoundValidator<String> result = new CompoundValidator<String>();
		// Accepts only an optional minus sign followed by decimal digits; BigInteger.toString
		// always yields this form, e.g. "-42".
		result.addValidator((IValueValidator) new RegexValidator("^-?[0-9]+$", "Value must be an integer",IMessageProvider.ERROR));
		result.addValidator(new ValueValidator<String>("Value doesn't fit to bounds",IMessageProvider.ERROR) {
			
			@Override
			public boolean isValid(String value) {
				// A literal with no type has no limits to test against, so the value is refused
				// rather than accepted.
				IntegerType type = (IntegerType)literal.getType();
				if (type == null)
					return false;
				long intValue;
				try {
					// Values outside the long range throw here and are rejected, e.g. 10000000000000000000
					// passes the regex but fails this parse.
					intValue = Long.valueOf(value);
				} catch (NumberFormatException e) {
					return false;
				}
				
				
				// A missing limit, or one whose interval is INFINITE, leaves that side unbounded.
				if (type.getLowerLimit() != null) {
					if (type.getLowerLimit().getIntervalType() != IntervalTypeEnum.INFINITE) {
						// The limit text is parsed as a double, and the long is widened to double
						// for the comparisons. With a lower limit of "0", the value 0 passes when
						// the interval is closed and fails when it is OPEN.
						double lowerLimit = Double.valueOf(type.getLowerLimit().getText());
						if (intValue < lowerLimit) {
							return false;
						}
						if (intValue == lowerLimit) {
							if (type.getLowerLimit().getIntervalType() == IntervalTypeEnum.OPEN)
								return false;
						}
					}
				}
				
				if (type.getUpperLimit() != null) {
					if (type.getUpperLimit().getIntervalType() != IntervalTypeEnum.INFINITE) {
						double upperLimit = Double.valueOf(type.getUpperLimit().getText());
						if (intValue > upperLimit) {
							return false;
						}
						if (intValue == upperLimit) {
							if (type.getUpperLimit().getIntervalType() == IntervalTypeEnum.OPEN)
								return false;
						}
					}
				}
				
				return true;
			}
		});
		
		// A failed check leaves the stored value unchanged, and the form is refreshed either way.
		if (result.isValid(value.toString()))
		{
			literal.setValue(value);
		}
		Methods.refreshCurrentForm(literal);
	}
	
	/** 
	 * @return the integer value attached to this IntegerSpecification
	 */
	public BigInteger getValue(IntegerLiteral literal) {
		return literal.getValue();
	}
	
}
