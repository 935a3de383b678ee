/*
 * Edits the value of a StringLiteral in a single text field, written straight to the model on each
 * change. After a subject change, if the literal's type is a StringType, the field gets a
 * validator built from that type.
 */
package com.calveria.ab.aat20.ui.extendedapi.swcomponent;

import autosar20.swcomponent.datatype.constants.StringLiteral;
import autosar20.swcomponent.datatype.datatypes.StringType;

import com.calveria.ab.aat20.ui.extendedapi.ABController;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

/**
 * Controller StringLiteral extension
 */
public class StringLiteralController extends ABController<StringLiteral> {

    protected TextField valueField;
    protected CompositeField compositeField;

    @Override
    public CompositeField createFields() {
        valueField = new TextField("Value");
        compositeField = new CompositeField("StringLiteral", new IField[] { valueField });
        return compositeField;
    }

    @Override
    public void refreshFields() {
        if (getSubject() == null) {
            compositeField.setEnabled(false);
            valueField.setValue(null);
        } else {
            compositeField.setEnabled(true);
            valueField.setValue(getSubject().getValue());
            // The validator is replaced only when the subject has changed. If the type is not a
            // StringType, the field keeps whatever validator it already had.
            if (subjectchangedSinceLastRefresh && (getSubject().getType() instanceof StringType)) {
                valueField.setValidator(ValueSpecification_ExtendedApi.createStringLiteralValueValidator((StringType) getSubject().getType()));
            }
        }
    }

    @Override
    public boolean updateModel(IField field) {
        if (field == valueField) {
            // Each edit is written straight to the subject's value without further checks here.
            getSubject().setValue(valueField.getValue());
            return true;
        }
        return false;
    }

    @Override
    public void setSubject(StringLiteral subject) {
        // Filter subject class
        if (StringLiteral.class.isInstance(subject)) {
            // A null or non-StringLiteral subject is ignored, keeping the previous one.
            super.setSubject(subject);
        }
    }

}
