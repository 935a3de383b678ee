/*
 * Edits the queue length of a queued receiver com spec through one text field that starts at "1"
 * and is checked by the DialogUtils integer validator. createFields must run before refreshFields
 * or updateModel.
 */
package com.calveria.ab.aat21.ui.controller.swcomponent;

import autosar21.swcomponent.communication.QueuedReceiverComSpec;

import com.calveria.ab.aat21.ui.controller.ABController;
import com.calveria.ab.common21.ui.treeitems.DialogUtils;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

public class QueuedReceiverComSpecController extends ABController<QueuedReceiverComSpec> {

	protected TextField queueLengthTextField;

	protected CompositeField compositeField;

	public CompositeField getCompositeField() {
		return compositeField;
 	}
	
	public CompositeField createFields() {
		queueLengthTextField = new TextField("Queue Length","1");
		queueLengthTextField.setValidator(DialogUtils.getNonZeroPositiveIntegerValidator());

		compositeField = new CompositeField("QueuedReceiverComSpec", new IField[]{
				queueLengthTextField
		});

		return compositeField;
	}
	
	/**
	 * Without a subject the field is disabled and cleared; otherwise it shows the com spec's queue
	 * length.
	 */
	public void refreshFields() {
		if (getSubject() == null) {
			compositeField.setEnabled(false);

			queueLengthTextField.setValue(null);
		} else {
			compositeField.setEnabled(true);

			queueLengthTextField.setIntegerValue(getSubject().getQueueLength());
		}
	}

	/**
	 * Only the queue-length field writes to the model; any other field returns false without
	 * calling super.
	 */
	public boolean updateModel(IField field) {
		if (field == queueLengthTextField) {
			getSubject().setQueueLength(queueLengthTextField.getIntegerValue());
			return true;
		}
		return false;
	}
	
	/**
	 * isInstance is false for null, so passing null leaves the previous subject in place.
	 */
	public void setSubject(QueuedReceiverComSpec subject) {
		if (QueuedReceiverComSpec.class.isInstance(subject)) {
			super.setSubject(subject);
		}
	}

}
