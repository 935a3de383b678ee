/*
 * Edits the value of a StringLiteral in a single text field, checked by a validator derived from
 * the literal's StringType. refreshFields fills the field and, when the subject has changed since
 * the last refresh, installs a validator built from that type. updateModel writes the text back
 * into the subject.
 */
package com.calveria.ab.common30.ui.controller.swcomponent;

import autosar3x.swcomponent.datatype.constants.StringLiteral;
import autosar3x.swcomponent.datatype.datatypes.StringType;

import com.calveria.ab.common30.ui.controller.ABController;
import com.calveria.ab.common30.ui.extendedapi.swcomponent.ValueSpecification_ExtendedApi;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

public class StringLiteralController extends ABController<StringLiteral> {

    protected TextField valueField;

    protected CompositeField compositeField;

    @Override
    public CompositeField createFields() {

        valueField = new TextField("Value");
        compositeField = new CompositeField("StringLiteral", valueField);
        return compositeField;
    }

    @Override
    public void refreshFields() {

        // With no subject, the field is disabled and blanked.
        if (getSubject() == null) {
            compositeField.setEnabled(false);
            valueField.setValue(null);
        } else {
            compositeField.setEnabled(true);
            valueField.setValue(getSubject().getValue());

            // The validator is rebuilt only after a subject change and only for a StringType.
            // Otherwise the field keeps whatever validator it already had.
            if (subjectchangedSinceLastRefresh && getSubject().getType() instanceof StringType) {
                StringType stringType = (StringType) getSubject().getType();
                valueField.setValidator(ValueSpecification_ExtendedApi.createStringLiteralValueValidator(stringType));
            }

        }
    }

    @Override
    public boolean updateModel(IField field) {

        if (field == valueField) {
            getSubject().setValue(valueField.getValue());
            return true;
        }
        return false;
    }

    @Override
    public void setSubject(StringLiteral subject) {
        // isInstance is false for null, so a null subject is ignored and the previous subject
        // stays.
        if (StringLiteral.class.isInstance(subject)) {
            super.setSubject(subject);
        }
    }
}
