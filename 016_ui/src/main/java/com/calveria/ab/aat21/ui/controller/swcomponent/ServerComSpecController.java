/*
 * Edits the queue length of a ServerComSpec through one integer text field, which is disabled and
 * empty while no subject is set.
 */
package com.calveria.ab.aat21.ui.controller.swcomponent;

import autosar21.swcomponent.communication.ServerComSpec;

import com.calveria.ab.aat21.ui.controller.ABController;
import com.calveria.ab.common21.ui.treeitems.DialogUtils;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

public class ServerComSpecController extends ABController<ServerComSpec> {

    protected TextField             queueLengthTextField         ;
    protected CompositeField        compositeField               ;

    public CompositeField getCompositeField() {
		return compositeField;
	}

	@Override
    public CompositeField createFields() {
        queueLengthTextField = new TextField("Queue Length");
        queueLengthTextField.setValidator(DialogUtils.getNonZeroPositiveIntegerValidator());
        compositeField = new CompositeField("ServerComSpec",
                 queueLengthTextField
                 ); 
        return compositeField;
    }

    @Override
    public void refreshFields() {
    	if (getSubject() == null){
      	   compositeField.setEnabled(false);
    	   queueLengthTextField.setValue(null);
    	} else {
    		compositeField.setEnabled(true);
	        // The model's queue length is shown as an integer in the text field.
	        queueLengthTextField.setIntegerValue(this.getSubject().getQueueLength());
    	}
    }

    @Override
    public boolean updateModel(IField field) {
        if (field == queueLengthTextField){
            // There is no subject check here; without a subject, refreshFields disables the group,
            // so edits normally arrive only while a subject is set.
            this.getSubject().setQueueLength(queueLengthTextField.getIntegerValue());
            return true;
        }
        return false;
    }

    @Override
    public void setSubject(ServerComSpec subject) {
        // isInstance is false for null, so passing null keeps the previous subject.
        if (ServerComSpec.class.isInstance(subject)) {
            super.setSubject(subject);
        }
    }

}
