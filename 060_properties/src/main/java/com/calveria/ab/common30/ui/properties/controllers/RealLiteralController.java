/*
 * Backs the property form of a real literal. A value comes in as a Double and is stored only if
 * its text passes a compound check: real number syntax, then the limits of the literal's RealType.
 * The form is refreshed after every attempt, whether or not the value was stored.
 */
package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.swcomponent.datatype.constants.RealLiteral;
import autosar3x.swcomponent.datatype.datatypes.Datatype;
import autosar3x.swcomponent.datatype.datatypes.RealType;
import autosar3x.swcomponent.datatype.localconstraints.IntervalTypeEnum;

import com.calveria.ab.common30.ui.properties.Methods;
import com.calveria.eclipse.dialogs.validators.CompoundValidator;
import com.calveria.eclipse.dialogs.validators.IValueValidator;
import com.calveria.eclipse.dialogs.validators.RegexValidator;
import com.calveria.eclipse.dialogs.validators.ValueValidator;

import org.eclipse.jface.dialogs.IMessageProvider;

public class RealLiteralController extends PrimitiveSpecificationController {

    @Override
    protected Class<? extends Datatype> getDataType() {
        return RealType.class;
    }

    public void setValue(final RealLiteral o, Double s) {

        // create a compound validator to validate the value of the real literal
        CompoundValidator<String> result = new CompoundValidator<String>();

        // 1. Regular Expression for real
        result.addValidator((IValueValidator) new RegexValidator("^-?([0-9]*\\.[0-9]+|[0-9]+\\.[0-9]*|[0-9]+)([eE]-?[0-9]+)?$",
        "Value must be a real", IMessageProvider.ERROR));

        // 2. check if value fits into bounds
        result.addValidator(new ValueValidator<String>("Value doesn't fit to bounds", IMessageProvider.ERROR) {

            // A literal with no type fails the check, so no value is stored until a RealType is
            // set.
            public boolean isValid(String value) {

                RealType type = (RealType) o.getType();
                if (type == null)
                    return false;

                double doubleValue;

                // check upper and lower limits
                try {
                    doubleValue = Double.valueOf(value);
                } catch (NumberFormatException nfe) {
                    return false;
                }

                // An INFINITE lower limit is not checked. With a lower limit value of 0, a value
                // of 0.0 passes if the interval is CLOSED and fails if it is OPEN.
                if (type.getLowerLimit() != null) {
                    if (type.getLowerLimit().getIntervalType() != IntervalTypeEnum.INFINITE) {
                        double lowerLimit = Double.valueOf(type.getLowerLimit().getValue());
                        if (doubleValue < lowerLimit)
                            return false;

                        if (doubleValue == lowerLimit && type.getLowerLimit().getIntervalType() == IntervalTypeEnum.OPEN)
                            return false;
                    }
                }

                // The upper limit is checked the same way: with 10 OPEN, 10.0 fails and 9.5
                // passes.
                if (type.getUpperLimit() != null) {
                    if (type.getUpperLimit().getIntervalType() != IntervalTypeEnum.INFINITE) {
                        double upperLimit = Double.valueOf(type.getUpperLimit().getValue());
                        if (doubleValue > upperLimit)
                            return false;

                        if (doubleValue == upperLimit && type.getUpperLimit().getIntervalType() == IntervalTypeEnum.OPEN)
                            return false;
                    }
                }
                return true;
            }
        });

        // If the value has been validated, set the value
        if (result.isValid(s.toString())) {
            o.setValue(s);
        }
        // The refresh also runs after a rejected value, so the form shows the stored value again.
        Methods.refreshCurrentForm(o);
    }

    public java.lang.Double getValue(RealLiteral o) {
        return o.getValue();
    }
}
