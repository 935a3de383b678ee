package com.calveria.ab.common30.ui.properties.controllers;

import autosar3x.swcomponent.datatype.datatypes.RealType;
import autosar3x.swcomponent.datatype.datatypes.RealTypeEncodingEnum;
import autosar3x.swcomponent.datatype.localconstraints.IntervalTypeEnum;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common30.ui.properties.Methods;
import com.calveria.eclipse.dialogs.validators.CompoundValidator;
import com.calveria.eclipse.dialogs.validators.IValueValidator;
import com.calveria.eclipse.dialogs.validators.RegexValidator;

import java.util.List;

import org.eclipse.jface.dialogs.IMessageProvider;

/**
 * Controller for RealType limits, interval types, encoding and the NaN flag. Limit values are kept
 * as strings.
 */
public class RealTypeController extends PrimitiveTypeController {

    public int getLowerLimitValueVisibility(RealType currentRealType) {
        // Only an INFINITE limit changes the visibility. A missing limit is treated like a finite
        // one.
        return (currentRealType.getLowerLimit() != null) && (currentRealType.getLowerLimit().getIntervalType() == IntervalTypeEnum.INFINITE) ? 3 : 1;
    }

    public java.lang.String getLowerLimitValue(RealType currentRealType) {
        // A missing limit is shown as an empty string.
        return (currentRealType.getLowerLimit() == null) ? "" : currentRealType.getLowerLimit().getValue();
    }

    /**
     * The value is stored only if it is a real that is consistent with the current upper limit.
     * Otherwise the old value stays. A missing lower limit object is created when the value is
     * stored.
     */
    public void setLowerLimitValue(final RealType currentRealType, String currentString) {
        // create a compound validator to validate the value of the real lower limit
        CompoundValidator<String> lowerLimitValidator = new CompoundValidator<String>();

        // 1. Regular Expression for real
        lowerLimitValidator.addValidator((IValueValidator) new RegexValidator("^-?([0-9]*\\.[0-9]+|[0-9]+\\.[0-9]*|[0-9]+)([eE]-?[0-9]+)?$",
        "Value must be a real", IMessageProvider.ERROR));

        // 2. check the value against the upper limit
        lowerLimitValidator.addValidator(new IValueValidator<String>() {
            /**
             * {@inheritDoc}
             */
            public boolean isValid(String value) {

                double intLower;

                // check upper and lower limits
                try {
                    intLower = Double.valueOf(value);
                } catch (NumberFormatException nfe) {

                    return false;
                }
                double intUpper;

                try {
                    // A missing upper limit, a missing upper value or an unparseable upper value
                    // places no constraint on the lower limit.
                    if (currentRealType.getUpperLimit() == null || currentRealType.getUpperLimit().getValue() == null)
                        return true;
                    intUpper = Double.valueOf(currentRealType.getUpperLimit().getValue());
                } catch (NumberFormatException nfe) {
                    // No upper limit is set
                    return true;
                }

                // With an upper limit of 2.0: a lower of 1.0 is accepted, and 2.0 only if both
                // sides are CLOSED. Any lower value is accepted if either side is INFINITE.
                if (intLower < intUpper) {
                    return true;
                } else if (intLower == intUpper && getLowerLimitIntervalType(currentRealType) == IntervalTypeEnum.CLOSED
                        && currentRealType.getUpperLimit().getIntervalType() == IntervalTypeEnum.CLOSED) {
                    return true;
                } else if (currentRealType.getUpperLimit().getIntervalType() == IntervalTypeEnum.INFINITE
                        || getLowerLimitIntervalType(currentRealType) == IntervalTypeEnum.INFINITE) {
                    return true;
                } else
                    return false;
            }

            public String getMessage() {
                return "Invalid lower limit";
            }

            public int getMessageType() {
                return 3;
            }
        });

        // If the value has been validated, set the value
        if (lowerLimitValidator.isValid(currentString)) {
            if (currentRealType.getLowerLimit() == null) {
                currentRealType.setLowerLimit(Autosar3xFactory.eINSTANCE.createARLimit());
            }
            currentRealType.getLowerLimit().setValue(currentString);
        }

        Methods.refreshCurrentForm(currentRealType);
    }

    public void lowerLimitValueReplaceAction(final RealType currentRealType) {
        currentRealType.getLowerLimit().getValue();
    }

    public IntervalTypeEnum getLowerLimitIntervalType(RealType currentRealType) {
        return (currentRealType.getLowerLimit() == null) ? null : currentRealType.getLowerLimit().getIntervalType();
    }

    /**
     * Creates the limit on first use, so the value setter can dereference it.
     */
    public void setLowerLimitIntervalType(RealType currentRealType, IntervalTypeEnum currentIntervalTypeEnum) {
        if (currentRealType.getLowerLimit() == null) {
            currentRealType.setLowerLimit(Autosar3xFactory.eINSTANCE.createARLimit());
        }
        // Set the interval type limit to the selected value
        currentRealType.getLowerLimit().setIntervalType(currentIntervalTypeEnum);

        // if limit is now infinite, the value has to be deleted, if browse to and fro
        // this happens
        if (currentIntervalTypeEnum == IntervalTypeEnum.INFINITE) {
            currentRealType.getLowerLimit().setValue(null);
        }

        // if the limit is now valued and no recent value is entered, the minimum value
        // is set
        if ((currentIntervalTypeEnum == IntervalTypeEnum.CLOSED || currentIntervalTypeEnum == IntervalTypeEnum.OPEN)
                && (currentRealType.getLowerLimit().getValue() == null || currentRealType.getLowerLimit().getValue().trim().isEmpty())) {
            // 1.4E-45 equals Float.MIN_VALUE, the smallest positive float. A freshly bounded lower
            // limit therefore starts just above zero.
            currentRealType.getLowerLimit().setValue("1.4E-45");
        }
        Methods.refreshCurrentForm(currentRealType);
    }

    public java.util.List<IntervalTypeEnum> getLowerLimitIntervalTypeRange(RealType currentRealType) {
        // Every interval type is offered, INFINITE included.
        return IntervalTypeEnum.VALUES;
    }

    public int getUpperLimitValueVisibility(RealType currentRealType) {
        return (currentRealType.getUpperLimit() != null) && (currentRealType.getUpperLimit().getIntervalType() == IntervalTypeEnum.INFINITE) ? 3 : 1;
    }

    public java.lang.String getUpperLimitValue(RealType currentRealType) {
        return (currentRealType.getUpperLimit() == null) ? "" : currentRealType.getUpperLimit().getValue();
    }

    /**
     * The value is stored only if it is a real that is consistent with the current lower limit.
     * Otherwise the old value stays. A missing upper limit object is created when the value is stored.
     */
    public void setUpperLimitValue(final RealType currentRealType, String currentString) {
        // create a compound validator to validate the value of the real upper limit
        CompoundValidator<String> upperLimitValidator = new CompoundValidator<String>();

        // 1. Regular Expression for real
        upperLimitValidator.addValidator((IValueValidator) new RegexValidator("^-?([0-9]*\\.[0-9]+|[0-9]+\\.[0-9]*|[0-9]+)([eE]-?[0-9]+)?$",
        "Value must be a real", IMessageProvider.ERROR));

        // 2. check the value against the lower limit
        upperLimitValidator.addValidator(new IValueValidator<String>() {
            /**
             * {@inheritDoc}
             */
            public boolean isValid(String value) {
                double intUpper;

                // check upper and lower limits
                try {
                    intUpper = Double.valueOf(value);
                } catch (NumberFormatException nfe) {

                    return false;
                }
                double intLower;

                try {
                    // A missing lower limit, a missing lower value or an unparseable lower value
                    // places no constraint on the upper limit.
                    if (currentRealType.getLowerLimit() == null || currentRealType.getLowerLimit().getValue() == null)
                        return true;
                    intLower = Double.valueOf(currentRealType.getLowerLimit().getValue());
                } catch (NumberFormatException nfe) {
                    // No lower limit is set
                    return true;
                }

                // With a lower limit of 1.0: an upper of 2.0 is accepted, and 1.0 only if both
                // sides are CLOSED. Any upper value is accepted if either side is INFINITE.
                if (intUpper > intLower) {
                    return true;
                } else if (intUpper == intLower && currentRealType.getLowerLimit().getIntervalType() == IntervalTypeEnum.CLOSED
                        && getUpperLimitIntervalType(currentRealType) == IntervalTypeEnum.CLOSED) {
                    return true;
                } else if (currentRealType.getLowerLimit().getIntervalType() == IntervalTypeEnum.INFINITE
                        || getUpperLimitIntervalType(currentRealType) == IntervalTypeEnum.INFINITE) {
                    return true;
                } else
                    return false;
            }

            public String getMessage() {
                return "Invalid upper limit";
            }

            public int getMessageType() {
                return 3;
            }
        });

        // If the value has been validated, set the value
        if (upperLimitValidator.isValid(currentString)) {
            if (currentRealType.getUpperLimit() == null) {
                currentRealType.setUpperLimit(Autosar3xFactory.eINSTANCE.createARLimit());
            }
            currentRealType.getUpperLimit().setValue(currentString);
        }

        Methods.refreshCurrentForm(currentRealType);
    }

    public void upperLimitValueReplaceAction(final RealType currentRealType) {
        currentRealType.getUpperLimit().getValue();
    }

    public IntervalTypeEnum getUpperLimitIntervalType(RealType currentRealType) {
        return (currentRealType.getUpperLimit() == null) ? null : currentRealType.getUpperLimit().getIntervalType();
    }

    /**
     * Creates the limit on first use, so the value setter can dereference it.
     */
    public void setUpperLimitIntervalType(RealType currentRealType, IntervalTypeEnum currentIntervalTypeEnum) {
        if (currentRealType.getUpperLimit() == null) {
            currentRealType.setUpperLimit(Autosar3xFactory.eINSTANCE.createARLimit());
        }
        // Set the interval type limit to the selected value
        currentRealType.getUpperLimit().setIntervalType(currentIntervalTypeEnum);

        // if limit is now infinite, the value has to be deleted, if browse to and fro
        // this happens
        if (currentIntervalTypeEnum == IntervalTypeEnum.INFINITE) {
            currentRealType.getUpperLimit().setValue(null);
        }

        // if the limit is now valued and no recent value is entered, the maximum value
        // is set
        if ((currentIntervalTypeEnum == IntervalTypeEnum.CLOSED || currentIntervalTypeEnum == IntervalTypeEnum.OPEN)
                && (currentRealType.getUpperLimit().getValue() == null || currentRealType.getUpperLimit().getValue().trim().isEmpty())) {
            // 3.4028235E38 equals Float.MAX_VALUE, the largest finite float.
            currentRealType.getUpperLimit().setValue("3.4028235E38");
        }
        Methods.refreshCurrentForm(currentRealType);
    }

    public java.util.List<IntervalTypeEnum> getUpperLimitIntervalTypeRange(RealType currentRealType) {
        return IntervalTypeEnum.VALUES;
    }

    public RealTypeEncodingEnum getEncoding(RealType type) {
        return type.getEncoding();
    }

    public void setEncoding(RealType type, RealTypeEncodingEnum encoding) {
        type.setEncoding(encoding);
    }

    public void setAllowNaN(RealType currentRealType, Boolean b) {
        currentRealType.setAllowNaN(b);
    }
}
