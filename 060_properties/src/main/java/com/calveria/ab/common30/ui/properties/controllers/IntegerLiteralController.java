/*
 * Edits integer literals. It reports IntegerType as its datatype and validates a new value before
 * storing it. setValue chains a regex check with a bounds check against the limits of the
 * literal's IntegerType, writes the value only if both pass, and refreshes the form either way.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.swcomponent.datatype.constants.IntegerLiteral;
import autosar3x.swcomponent.datatype.datatypes.Datatype;
import autosar3x.swcomponent.datatype.datatypes.IntegerType;
import autosar3x.swcomponent.datatype.localconstraints.IntervalTypeEnum;

import com.calveria.ab.common30.ui.properties.Methods;
import com.calveria.eclipse.dialogs.validators.CompoundValidator;
import com.calveria.eclipse.dialogs.validators.RegexValidator;
import com.calveria.eclipse.dialogs.validators.ValueValidator;

import java.math.BigInteger;

import org.eclipse.jface.dialogs.IMessageProvider;

public class IntegerLiteralController extends PrimitiveSpecificationController {

	@Override
	protected Class<? extends Datatype> getDataType() {
		return IntegerType.class;
	}
	
	public void setValue(final IntegerLiteral literal, BigInteger value) {
		CompoundValidator<String> result=new CompoundValidator<String>();
		// BigInteger.toString always yields an optional minus followed by digits, so in practice
		// the bounds check decides the result.
		result.addValidator(new RegexValidator("^-?[0-9]+$","Value must be an integer",IMessageProvider.ERROR));
		result.addValidator(new ValueValidator<String>("Value doesn't fit to bounds",IMessageProvider.ERROR){
			@Override
			public boolean isValid(String value) {
				IntegerType type=(IntegerType)literal.getType();
				// Without an IntegerType there are no bounds to check, so any value is rejected.
				if(type == null) return false;
				long intValue;
				try{
					// Values outside the long range fail to parse and are rejected, even though
					// BigInteger holds them.
					intValue=Long.valueOf(value).longValue();
				} catch(NumberFormatException e){
					return false;
				}
				// A missing or INFINITE limit is skipped. Limit strings are parsed as double and
				// the long is widened for the comparison. A closed limit accepts equality and an
				// open one rejects it: with a lower limit of "0" OPEN, 0 fails and 1 passes.
				if(type.getLowerLimit()!=null && type.getLowerLimit().getIntervalType()!=IntervalTypeEnum.INFINITE){
					double lowerLimit=Double.valueOf(type.getLowerLimit().getValue()).doubleValue();
					if(intValue<lowerLimit) return false;
					if(intValue==lowerLimit){
						if(type.getLowerLimit().getIntervalType()==IntervalTypeEnum.OPEN) return false;
					}
				}
				if(type.getUpperLimit()!=null && type.getUpperLimit().getIntervalType()!=IntervalTypeEnum.INFINITE){
					double upperLimit=Double.valueOf(type.getUpperLimit().getValue()).doubleValue();
					if(intValue>upperLimit) return false;
					if(intValue==upperLimit){
						if(type.getUpperLimit().getIntervalType()==IntervalTypeEnum.OPEN) return false;
					}
				}
				return true;
			}
		});
    // On failure the literal keeps its old value. The refresh runs in both cases, so the form
    // shows the stored value again.
    if(result.isValid(value.toString()))
      literal.setValue(value);
  	
  	Methods.refreshCurrentForm(literal);
	}

	public BigInteger getValue(IntegerLiteral o) {
		return o.getValue();
	}
}
