/*
 * Edits the lower and upper limits of a RealType, with a text field and an interval-type choice
 * for each bound. createFields builds the four fields and their validators, then calls
 * refreshWithNoSubject so the form starts disabled and blank. refreshFields copies the subject's
 * limits into the fields while the refreshing flag is set. updateModel writes a changed bound back
 * into the model, creating the Limit on first use, and then refreshes. The lower-limit validator
 * reads the other three fields, so it judges the lower bound against the current upper bound and
 * both interval types.
 */
package com.calveria.ab.aat20.ui.extendedapi.swcomponent;

import autosar20.swcomponent.datatype.datatypes.RealType;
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

/**
 * Controller RealType extension
 */
public class RealTypeController extends ABController<RealType> {

    /** Real match regex, may start with -, may be suffixed by an exponent that may start with a -, can begin with a decimal, contain a decimal, and/or end with a decimal */
    public static final String REAL_REGEX = "^-?([0-9]*\\.[0-9]+|[0-9]+\\.[0-9]*|[0-9]+)([eE]-?[0-9]+)?$";

    /**
     * Holds the lower bound as text; its validator checks both the number format and the ordering
     * against the upper bound.
     */
    protected TextField lowerLimitText;
    protected ChoiceField<IntervalTypeEnum> lowerLimitTypeChoice;
    protected TextField upperLimitText;
    protected ChoiceField<IntervalTypeEnum> upperLimitTypeChoice;
    protected CompositeField compositeField;

    @Override
    public CompositeField createFields() {
        lowerLimitText = new TextField("Lower limit");
        CompoundValidator<String> lowerLimitValidator = new CompoundValidator<String>();
        // REAL_REGEX accepts texts such as "-1.5e-3", ".5" and "5.", but rejects a leading "+" or
        // an exponent written "e+3", because only "-" is allowed as a sign.
        lowerLimitValidator.addValidator(new RegexValidator(REAL_REGEX, "Lower limit must be a real", IMessageProvider.ERROR));
        lowerLimitValidator.addValidator(new IValueValidator<String>() {
            public String getMessage() {
                // The strict wording is used when either bound is OPEN, which matches isValid:
                // equal bounds pass only when both are CLOSED.
                if ((lowerLimitTypeChoice.getValue() == IntervalTypeEnum.OPEN) || (upperLimitTypeChoice.getValue() == IntervalTypeEnum.OPEN)) {
                    return "Lower limit must smaller than " + upperLimitText.getValue();
                }
                return "Lower limit must smaller or equals than " + upperLimitText.getValue();
            }

            public int getMessageType() {
                return IMessageProvider.ERROR;
            }

            // Returns false only when the lower text does not parse, or when it is not below the
            // upper bound and neither the equal-and-both-CLOSED case nor the INFINITE case
            // applies.
            public boolean isValid(String value) {
                double doubleLower;
                try {
                    doubleLower = Double.valueOf(value);
                } catch (NumberFormatException e) {
                    // Lower limit not a number
                    return false;
                }
                double doubleUpper;
                try {
                    // With no upper text there is nothing to compare against, so any parsable
                    // lower value is accepted.
                    if (upperLimitText.getValue() == null) {
                        // No upper limit
                        return true;
                    }
                    // If the upper text does not parse, the lower value still passes; the upper
                    // field's own regex validator reports that error.
                    doubleUpper = Double.valueOf(upperLimitText.getValue());
                } catch (NumberFormatException e) {
                    // Upper limit not a number
                    return true;
                }
                // Both lower and upper limit are numbers, test lower < upper or if both are equals and closed
                if (doubleLower < doubleUpper) {
                    // Lower value is inferior, it's valid
                    return true;
                }
                // Test if values are equals
                if ((doubleLower == doubleUpper) && (lowerLimitTypeChoice.getValue() == IntervalTypeEnum.CLOSED) && (upperLimitTypeChoice.getValue() == IntervalTypeEnum.CLOSED)) {
                    // Lower and upper value are equals and both closed it's valid
                    return true;
                }
                // For example, lower 5 with upper 3 passes if either type is INFINITE, while lower
                // 2 OPEN with upper 2 CLOSED reaches the false below.
                if ((upperLimitTypeChoice.getValue() == IntervalTypeEnum.INFINITE) || (lowerLimitTypeChoice.getValue() == IntervalTypeEnum.INFINITE)) {
                    // Interval is +oo, -oo or +oo,-oo
                    return true;
                }
                return false;
            }
        });
        lowerLimitText.setValidator(lowerLimitValidator);
        // Both interval choices default to CLOSED and offer every IntervalTypeEnum value.
        lowerLimitTypeChoice = new ChoiceField<IntervalTypeEnum>("Lower type", IntervalTypeEnum.CLOSED, IntervalTypeEnum.VALUES);

        upperLimitText = new TextField("Upper limit");
        upperLimitText.setValidator(new RegexValidator(REAL_REGEX, "Upper limit must be a real", IMessageProvider.ERROR));
        upperLimitTypeChoice = new ChoiceField<IntervalTypeEnum>("Upper type", IntervalTypeEnum.CLOSED, IntervalTypeEnum.VALUES);
        compositeField = new CompositeField("Real", new IField[] { lowerLimitText, lowerLimitTypeChoice, upperLimitText, upperLimitTypeChoice });
        // Runs only now that compositeField exists, since refreshWithNoSubject disables it and
        // clears every field.
        refreshWithNoSubject();
        return compositeField;
    }

    /**
     * Set while refreshFields pushes model values into the fields, so that any updateModel call
     * made during the refresh returns false instead of writing back.
     */
    protected boolean refreshing = false;

    public void refreshWithNoSubject() {
        // Also clears a refreshing flag that a previous refresh may have left set.
        refreshing = false;
        compositeField.setEnabled(false);
        lowerLimitText.setValue(null);
        lowerLimitTypeChoice.setValue(IntervalTypeEnum.CLOSED);
        upperLimitText.setValue(null);
        upperLimitTypeChoice.setValue(IntervalTypeEnum.CLOSED);
    }

    @Override
    public void refreshFields() {
        if (getSubject() == null) {
            refreshWithNoSubject();
        } else {
            // Block model updates while the fields are being set
            refreshing = true;
            compositeField.setEnabled(true);

            if (getSubject().getLowerLimit() != null) {
                lowerLimitTypeChoice.setValue(getSubject().getLowerLimit().getIntervalType());
                lowerLimitText.setValue(getSubject().getLowerLimit().getText());
                // An INFINITE bound keeps its text shown but disables editing of it.
                lowerLimitText.setEnabled(getSubject().getLowerLimit().getIntervalType() != IntervalTypeEnum.INFINITE);
            } else {
                lowerLimitTypeChoice.setValue(IntervalTypeEnum.CLOSED);
                lowerLimitText.setValue(null);
                lowerLimitText.setEnabled(true);
            }
            if (getSubject().getUpperLimit() != null) {
                upperLimitTypeChoice.setValue(getSubject().getUpperLimit().getIntervalType());
                upperLimitText.setValue(getSubject().getUpperLimit().getText());
                upperLimitText.setEnabled(getSubject().getUpperLimit().getIntervalType() != IntervalTypeEnum.INFINITE);
            } else {
                upperLimitTypeChoice.setValue(IntervalTypeEnum.CLOSED);
                upperLimitText.setValue(null);
                upperLimitText.setEnabled(true);
            }
            // Refresh finish allow model update
            refreshing = false;
        }
    }

    @Override
    public boolean updateModel(IField field) {
        // While refreshing, nothing is written, so loading the fields cannot feed their values
        // back into the model.
        if ((getSubject() == null) || refreshing) {
            return false;
        }
        if ((field == lowerLimitText) || (field == lowerLimitTypeChoice)) {
            if (getSubject().getLowerLimit() == null) {
                // The Limit is created lazily with the factory the first time that bound is
                // edited.
                getSubject().setLowerLimit(Autosar20Factory.eINSTANCE.createLimit());
            }
            // Text and interval type are both written, whichever of the two fields changed, so the
            // Limit always mirrors both fields.
            getSubject().getLowerLimit().setText(lowerLimitText.getValue());
            getSubject().getLowerLimit().setIntervalType(lowerLimitTypeChoice.getValue());
            // Refreshing right away applies the enabled state, so choosing INFINITE disables the
            // text field at once.
            refreshFields();
            return true;
        }
        if ((field == upperLimitText) || (field == upperLimitTypeChoice)) {
            if (getSubject().getUpperLimit() == null) {
                getSubject().setUpperLimit(Autosar20Factory.eINSTANCE.createLimit());
            }
            getSubject().getUpperLimit().setText(upperLimitText.getValue());
            getSubject().getUpperLimit().setIntervalType(upperLimitTypeChoice.getValue());
            refreshFields();
            return true;
        }
        return false;
    }

    @Override
    public void setSubject(RealType subject) {
        // Filter subject class
        if (RealType.class.isInstance(subject)) {
            // Class.isInstance is false for null, so setSubject(null) is ignored and the previous
            // subject stays.
            super.setSubject(subject);
        }
    }

}
