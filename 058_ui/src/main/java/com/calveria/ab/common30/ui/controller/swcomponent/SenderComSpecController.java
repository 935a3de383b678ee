/*
 * Edits the timeout of a SenderComSpec's transmission acknowledgement request through one text
 * field. refreshFields shows the timeout, or an empty field when no request exists. updateModel
 * creates or removes the request depending on the typed value.
 */
package com.calveria.ab.common30.ui.controller.swcomponent;

import autosar3x.swcomponent.communication.SenderComSpec;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common30.ui.controller.ABController;
import com.calveria.ab.common30.ui.treeitems.DialogUtils;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.RegexValidator;

import org.eclipse.jface.dialogs.IMessageProvider;

public class SenderComSpecController extends ABController<SenderComSpec> {

    protected TextField timeoutFieldField;

    protected CompositeField compositeField;

    @Override
    public CompositeField createFields() {

        timeoutFieldField = new TextField("Timeout");
        // The pattern accepts an optionally signed decimal with an optional exponent, such as
        // -2.5, .5 or 3e-2.
        timeoutFieldField
                .setValidator(new RegexValidator("^-?([0-9]*\\.[0-9]+|[0-9]+\\.[0-9]*|[0-9]+)([eE]-?[0-9]+)?$", "Timeout must be a valid real value.", IMessageProvider.ERROR));
        timeoutFieldField.setValidator(DialogUtils.getNonZeroPositiveDoubleValidator());
        compositeField = new CompositeField("SenderComSpec", timeoutFieldField);
        return compositeField;
    }

    public CompositeField getCompositeField() {
        return compositeField;
    }

    @Override
    public void refreshFields() {
        // With no subject, the field is disabled and blanked.
        if (getSubject() == null) {
            compositeField.setEnabled(false);
            timeoutFieldField.setValue((String) null);
        } else {
            compositeField.setEnabled(true);
            // The timeout text is cleared when no acknowledgement request exists.
            if (getSubject().getTransmissionAcknowledge() != null) {
                timeoutFieldField.setDoubleValue(getSubject().getTransmissionAcknowledge().getTimeout());
            } else {
                timeoutFieldField.setValue((String) null);
            }
        }
    }

    @Override
    public boolean updateModel(IField field) {
        if (field == timeoutFieldField) {
            // A non-empty, non-zero value creates the request on first use and stores the timeout,
            // so 0.5 sets a timeout of 0.5. An empty field or 0 removes the request entirely.
            if ((timeoutFieldField.getDoubleValue() != null) && (timeoutFieldField.getDoubleValue() != 0.0)) {
                if ((getSubject().getTransmissionAcknowledge() == null)) {
                    getSubject().setTransmissionAcknowledge(Autosar3xFactory.eINSTANCE.createTransmissionAcknowledgementRequest());
                }
                getSubject().getTransmissionAcknowledge().setTimeout((timeoutFieldField.getDoubleValue()));
            } else {
                getSubject().setTransmissionAcknowledge(null);
            }
            return true;
        }
        return false;
    }

    @Override
    public void setSubject(SenderComSpec subject) {
        // isInstance is false for null, so a null subject is ignored and the previous subject
        // stays.
        if (SenderComSpec.class.isInstance(subject)) {
            super.setSubject(subject);
        }
    }
}
