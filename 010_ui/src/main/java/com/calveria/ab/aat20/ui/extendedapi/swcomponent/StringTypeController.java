/*
 * Edits the maximum number of characters of a StringType and its optional encoding, chosen from
 * IdentifiableUtil20.encodings. refreshFields loads both values from the subject, and updateModel
 * writes back only the field that changed.
 */
package com.calveria.ab.aat20.ui.extendedapi.swcomponent;

import autosar20.swcomponent.datatype.datatypes.StringType;

import com.calveria.ab.aat20.ui.extendedapi.ABController;
import com.calveria.ab.common20.utils.IdentifiableUtil20;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.RegexValidator;

import org.eclipse.jface.dialogs.IMessageProvider;

import java.util.Arrays;

/**
 * Controller StringType extension
 */
public class StringTypeController extends ABController<StringType> {

    protected TextField maxLengthTextField;
    protected ChoiceField<String> encodingChoiceField;
    protected CompositeField compositeField;

    @Override
    public CompositeField createFields() {
        maxLengthTextField = new TextField("Max length");
        maxLengthTextField.setValidator(new RegexValidator("[1-9]|[0-9]{2,}$", "Max length must be a positive not null integer", IMessageProvider.ERROR));
        // The encoding starts as null and is optional, so a string type can be left with no
        // encoding.
        encodingChoiceField = new ChoiceField<String>("Encoding", null, Arrays.asList(IdentifiableUtil20.encodings));
        encodingChoiceField.setOptional(true);
        compositeField = new CompositeField("String", new IField[] { maxLengthTextField, encodingChoiceField });
        return compositeField;
    }

    public void refreshWithNoSubject() {
        compositeField.setEnabled(false);
        maxLengthTextField.setValue(null);
        encodingChoiceField.setValue(null);
    }

    @Override
    public void refreshFields() {
        if (getSubject() == null) {
            refreshWithNoSubject();
            return;
        }
        compositeField.setEnabled(true);
        // The maximum length is shown through the field's integer accessor, and updateModel reads
        // it back the same way.
        maxLengthTextField.setIntegerValue(getSubject().getMaxNumberOfChars());
        encodingChoiceField.setValue(getSubject().getEncoding());
    }

    @Override
    public boolean updateModel(IField field) {
        // Without a subject, no field change is written.
        if (getSubject() == null) {
            return false;
        }
        if (field == maxLengthTextField) {
            getSubject().setMaxNumberOfChars(maxLengthTextField.getIntegerValue());
            return true;
        }
        if (field == encodingChoiceField) {
            // The chosen encoding, possibly null, replaces the subject's encoding.
            getSubject().setEncoding(encodingChoiceField.getValue());
            return true;
        }
        return false;
    }

    @Override
    public void setSubject(StringType subject) {
        // Filter subject class
        if (StringType.class.isInstance(subject)) {
            // A null or non-StringType subject is ignored, keeping the previous one.
            super.setSubject(subject);
        }
    }
}
