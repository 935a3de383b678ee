/*
 * Edits the queue length of a ServerComSpec through one text field that accepts only positive,
 * non-zero integers. refreshFields disables and blanks the field when there is no subject, and
 * updateModel copies the integer back into the subject.
 */
package com.calveria.ab.common30.ui.controller.swcomponent;

import autosar3x.swcomponent.communication.ServerComSpec;

import com.calveria.ab.common30.ui.controller.ABController;
import com.calveria.ab.common30.ui.treeitems.DialogUtils;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

public class ServerComSpecController extends ABController<ServerComSpec> {

    protected TextField queueLengthTextField;

    protected CompositeField compositeField;

    public CompositeField getCompositeField() {
        return compositeField;
    }

    @Override
    public CompositeField createFields() {

        queueLengthTextField = new TextField("Queue Length");
        queueLengthTextField.setValidator(DialogUtils.getNonZeroPositiveIntegerValidator());
        compositeField = new CompositeField("ModeSwitchComSpec", queueLengthTextField);
        return compositeField;
    }

    @Override
    public void refreshFields() {
        if (getSubject() == null) {
            compositeField.setEnabled(false);
            queueLengthTextField.setValue(null);
        } else {
            compositeField.setEnabled(true);

            // The integer from the subject is shown as the field text.
            queueLengthTextField.setIntegerValue(getSubject().getQueueLength());
        }
    }

    @Override
    public boolean updateModel(IField field) {

        if (field == queueLengthTextField) {
            getSubject().setQueueLength(queueLengthTextField.getIntegerValue());
            return true;
        }
        return false;
    }

    @Override
    public void setSubject(ServerComSpec subject) {
        // isInstance is false for null, so a null subject is ignored and the previous subject
        // stays.
        if (ServerComSpec.class.isInstance(subject)) {
            super.setSubject(subject);
        }
    }
}
