/*
 * Edits an opaque type's bit count as a single text field that must hold decimal digits,
 * converting between text and integer on refresh and update.
 */
package com.calveria.ab.common30.ui.controller.swcomponent;

import autosar3x.swcomponent.datatype.datatypes.OpaqueType;

import com.calveria.ab.common30.ui.controller.ABController;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.RegexValidator;

import org.eclipse.jface.dialogs.IMessageProvider;

public class OpaqueTypeController extends ABController<OpaqueType> {

	protected TextField bitsTextField;

	protected CompositeField compositeField;

	public CompositeField createFields() {

		bitsTextField = new TextField("Number of bits");

		// Accepts only runs of decimal digits such as '8' or '16'; '-8', '8.0' and empty text are
		// rejected.
		bitsTextField.setValidator(new RegexValidator("^[0-9]+$",
				"Bits number must be a positive integer",
				IMessageProvider.ERROR));

		compositeField = new CompositeField("Opaque", new IField[] { bitsTextField });

		return compositeField;
	}

	public void refreshWithNoSubject() {
		compositeField.setEnabled(false);
		bitsTextField.setValue(null);
	}
	
	public void refreshFields() {
		if (getSubject() == null) {
			refreshWithNoSubject();
			return;
		}
		compositeField.setEnabled(true);
		bitsTextField.setIntegerValue(getSubject().getNumberOfBits());
    }
	
	public boolean updateModel(IField field) {
    	// Without a subject nothing is written back, and false tells the caller the field was not
    	// handled.
    	if (getSubject() == null) {
            return false;
        }
        
        if (field == bitsTextField) {
            getSubject().setNumberOfBits(bitsTextField.getIntegerValue());
            return true;
        } 
        return false;
    }
    
    /**
     * A null argument fails the instance check and leaves the current subject in place.
     */
    public void setSubject(OpaqueType subject) {
    	if (OpaqueType.class.isInstance(subject) == true) {
    		super.setSubject(subject);
        }
    }
}
