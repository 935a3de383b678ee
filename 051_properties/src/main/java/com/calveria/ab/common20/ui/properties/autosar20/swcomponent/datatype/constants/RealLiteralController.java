/*
 * Edits the real value of a RealLiteral, accepting it only when its text is a decimal real within
 * the limits of the literal's RealType. The setter checks the value's string form against a
 * compound of a format validator and a bounds validator. It stores the value only when the
 * compound check passes and refreshes the current form in both cases. The datatype hook ties this
 * controller to RealType.
 */
package com.calveria.ab.common20.ui.properties.autosar20.swcomponent.datatype.constants;

import autosar20.swcomponent.datatype.constants.RealLiteral;
import autosar20.swcomponent.datatype.datatypes.Datatype;
import autosar20.swcomponent.datatype.datatypes.RealType;
import autosar20.swcomponent.datatype.localconstraints.IntervalTypeEnum;

import com.calveria.ab.common20.ui.properties.Methods;
import com.calveria.eclipse.dialogs.validators.CompoundValidator;
import com.calveria.eclipse.dialogs.validators.IValueValidator;
import com.calveria.eclipse.dialogs.validators.RegexValidator;
import com.calveria.eclipse.dialogs.validators.ValueValidator;

import org.eclipse.jface.dialogs.IMessageProvider;

/**
 * Controller for properties View of RealSpecification.
 */
public class RealLiteralController extends PrimitiveSpecificationController {

	@Override
	protected Class<? extends Datatype> getDataType() {
		return RealType.class;
	}

	/** 
	 * @param value real value of this RealSpecification
	 */
	public void setValue(final RealLiteral literal, Double value) {
		
		//Validate the value format and the bounds of its type
		CompoundValidator<String> result = new CompoundValidator<String>();
		// Accepts forms such as "5", "5.", ".5" and "1.0E10". Double.toString gives "NaN",
		// "Infinity" and "-Infinity" for the special values, and these fail here, so they are
		// never stored.
		result.addValidator((IValueValidator) new RegexValidator("^-?([0-9]*\\.[0-9]+|[0-9]+\\.[0-9]*|[0-9]+)([eE]-?[0-9]+)?$", "Value must be a real",IMessageProvider.ERROR));
		result.addValidator(new ValueValidator<String>("Value doesn't fit to bounds",IMessageProvider.ERROR) {
			
			@Override
			public boolean isValid(String value) {
				RealType type = (RealType) literal.getType();
				// A literal with no type has no limits to test, so the value is refused.
				if (type == null)
					return false;
				double doubleValue;
				try {
					doubleValue = Double.valueOf(value);
				} catch (NumberFormatException e) {
					return false;
				}
				
				
				if (type.getLowerLimit() != null) {
					if (type.getLowerLimit().getIntervalType() != IntervalTypeEnum.INFINITE) {
						// A missing or INFINITE limit leaves that side open-ended. Otherwise the
						// limit text is parsed as a double, and an equal value is refused only for
						// an OPEN interval: an upper limit of "1.5" that is OPEN rejects 1.5,
						// while a CLOSED one accepts it.
						double lowerLimit = Double.valueOf(type.getLowerLimit().getText());
						if (doubleValue < lowerLimit) {
							return false;
						}
						if (doubleValue == lowerLimit) {
							if (type.getLowerLimit().getIntervalType() == IntervalTypeEnum.OPEN)
								return false;
						}
					}
				}
				
				if (type.getUpperLimit() != null) {
					if (type.getUpperLimit().getIntervalType() != IntervalTypeEnum.INFINITE) {
						double upperLimit = Double.valueOf(type.getUpperLimit().getText());
						if (doubleValue > upperLimit) {
							return false;
						}
						if (doubleValue == upperLimit) {
							if (type.getUpperLimit().getIntervalType() == IntervalTypeEnum.OPEN)
								return false;
						}
					}
				}
				
				return true;
			}
		});
		
		// A rejected value leaves the literal unchanged, and the form is refreshed in both cases.
		if (result.isValid(value.toString()))
		{
			literal.setValue(value);
		}
		Methods.refreshCurrentForm(literal);
	}
	
	/** 
	 * @return the real value of this RealSpecification
	 */
	public Double getValue(RealLiteral literal) {
		return literal.getValue();
	}
	
}
