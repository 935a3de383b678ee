/*
 * Edits the integer value of an IntegerLiteral through one text field. createFields builds the
 * field and its section. refreshFields copies the subject's value in as a BigInteger and, after a
 * subject change, installs a validator built from the literal's IntegerType. updateModel writes
 * the field's BigInteger back. Because setSubject filters what reaches the superclass, the fields
 * keep showing the last IntegerLiteral that was set.
 */
package com.calveria.ab.aat21.ui.controller.swcomponent;

import autosar21.swcomponent.datatype.constants.IntegerLiteral;
import autosar21.swcomponent.datatype.datatypes.IntegerType;

import com.calveria.ab.aat21.ui.controller.ABController;
import com.calveria.ab.aat21.ui.extendedapi.swcomponent.ValueSpecification_ExtendedApi;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

/**
 * Controller for IntegerLiteral
 */
public class IntegerLiteralController extends ABController<IntegerLiteral> {

    /**
     * Read and written only through the BigInteger accessors, so the field and the model exchange
     * the value without going through a narrower integer type.
     */
    protected TextField valueField;

    /**
     * Kept as a field so refreshFields can enable or disable the whole section in one call.
     */
    protected CompositeField compositeField;

    /**
     * {@inheritDoc}
     */
    @Override
    public CompositeField createFields() {

        // "Value" field
        valueField = new TextField("Value");

        // "IntegerLiteral" field section
        compositeField = new CompositeField("IntegerLiteral", new IField[] { valueField });
        // Both fields are assigned here before any refresh can run, which matters because
        // refreshFields uses them without null checks.
        return compositeField;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void refreshFields() {
        // Normally reached only before any literal is set, because setSubject never passes null
        // on.
        if (getSubject() == null) {
            // The section is disabled and emptied together, so no earlier literal's number stays
            // visible or editable.
            compositeField.setEnabled(false);
            valueField.setValue(null);
        }
        else {
            compositeField.setEnabled(true);
            valueField.setBigIntegerValue(getSubject().getValue());
            // The validator is rebuilt only when the subject changed and its type is an
            // IntegerType. Otherwise the previous validator stays in place.
            if (subjectchangedSinceLastRefresh && getSubject().getType() instanceof IntegerType) {
                // The validator is built from the literal's own IntegerType, so the check follows
                // that type rather than one fixed rule.
                valueField.setValidator(ValueSpecification_ExtendedApi
                    .createIntegerLiteralValueValidator((IntegerType) getSubject().getType()));
            }
        }
    }

    @Override
    public boolean updateModel(IField field) {
        // The value is written straight to the model, without consulting super.updateModel.
        if (field == valueField) {
            // Returning true marks the field as handled; any other field gives false, with no
            // superclass fallback.
            getSubject().setValue(valueField.getBigIntegerValue());
            return true;
        }
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setSubject(IntegerLiteral subject) {

        // Null or non-IntegerLiteral arguments are ignored, leaving the current subject in place.
        if (IntegerLiteral.class.isInstance(subject)) {
            super.setSubject(subject);
        }
    }

}
