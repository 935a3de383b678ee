/*
 * Edits the timeout of a SenderComSpec's transmission acknowledgement request through one text
 * field. refreshFields shows the timeout, or an empty field when no request exists. updateModel
 * creates the request for a non-zero value and removes it when the value is empty or zero.
 */
package com.calveria.ab.aat21.ui.controller.swcomponent;

import autosar21.swcomponent.communication.SenderComSpec;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.aat21.ui.controller.ABController;
import com.calveria.ab.common21.ui.treeitems.DialogUtils;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

public class SenderComSpecController extends ABController<SenderComSpec> {

	protected TextField             timeoutFieldField            ;
	protected CompositeField        compositeField               ;

	@Override
	public CompositeField createFields() {
		timeoutFieldField = new TextField("Timeout");
		timeoutFieldField.setValidator(DialogUtils.getNonZeroPositiveDoubleValidator());
		compositeField = new CompositeField("SenderComSpec", 
				 timeoutFieldField 
				 ); 
		return compositeField;
	}
	
	public CompositeField getCompositeField() {
		return compositeField;
	}

	@Override
	public void refreshFields() {
		// With no subject, the group is disabled and emptied.
		if (getSubject() == null){
			compositeField.setEnabled(false);
			timeoutFieldField.setValue(null);
		} else {
			compositeField.setEnabled(true);
			if (this.getSubject().getTransmissionAcknowledge() != null) {
				timeoutFieldField.setDoubleValue(this.getSubject().getTransmissionAcknowledge().getTimeout());
			} else {
				timeoutFieldField.setValue(null);
			}
		}
	}

	@Override
	public boolean updateModel(IField field) {
		if (field == timeoutFieldField){
			// Example: entering 0.5 creates the request if absent and sets its timeout to 0.5.
			// Clearing the field or entering 0 sets the request to null rather than storing a zero
			// timeout.
			if (timeoutFieldField.getDoubleValue() != null && timeoutFieldField.getDoubleValue() != 0) {
				if (this.getSubject().getTransmissionAcknowledge() == null) {
					this.getSubject().setTransmissionAcknowledge(Autosar21Factory.eINSTANCE.createTransmissionAcknowledgementRequest());
				}
				this.getSubject().getTransmissionAcknowledge().setTimeout(timeoutFieldField.getDoubleValue());
			} else {
				this.getSubject().setTransmissionAcknowledge(null);
			}
			return true;
		}
		return false;
	}


	@Override
	public void setSubject(SenderComSpec subject) {
		// isInstance is false for null, so passing null leaves the current subject in place.
		if (SenderComSpec.class.isInstance(subject)) {
			super.setSubject(subject);
		}
	}
	
}
