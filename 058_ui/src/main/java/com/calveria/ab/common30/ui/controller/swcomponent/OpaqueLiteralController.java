/*
 * Edits an opaque literal's value as one text field checked against a hex byte pattern, disabling
 * the field group while there is no subject.
 */
package com.calveria.ab.common30.ui.controller.swcomponent;

import autosar3x.swcomponent.datatype.constants.OpaqueLiteral;

import com.calveria.ab.common30.ui.controller.ABController;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.RegexValidator;

import org.eclipse.jface.dialogs.IMessageProvider;

public class OpaqueLiteralController extends ABController<OpaqueLiteral> {

    protected TextField valueField;

    protected CompositeField compositeField;

    public CompositeField createFields() {

        valueField = new TextField("Value");
        // Accepts colon-separated groups of one or two hex digits: 'ae:05:fe' and 'a:5' pass,
        // while 'abc' (three digits in one group), 'ae:' and empty text fail.
        valueField.setValidator(
                new RegexValidator("^[0-9a-fA-F]{1,2}(:[0-9a-fA-F]{1,2})*$",
                        "Value must be an array of bytes as 'ae:05:fe'", IMessageProvider.ERROR));

        compositeField = new CompositeField("OpaqueLiteral", new IField[] { valueField });

        return compositeField;
    }
    
    public void refreshFields() {        
        if (getSubject() == null) {
            compositeField.setEnabled(false);
            valueField.setValue(null);
        } else {
            compositeField.setEnabled(true);
            valueField.setValue(getSubject().getValue());
        }        
    }

    public boolean updateModel(IField field) {
        if (field == valueField) {
            getSubject().setValue(valueField.getValue());
            return true;
        }
        return false;
    }

    /**
     * Only a null argument fails the instance check, so setting null keeps the previous subject
     * and the disabled state in refreshFields is seen only before any subject was set.
     */
    public void setSubject(OpaqueLiteral subject) {
    	if (OpaqueLiteral.class.isInstance(subject) == true) {
    		super.setSubject(subject);
        }
    }
}
