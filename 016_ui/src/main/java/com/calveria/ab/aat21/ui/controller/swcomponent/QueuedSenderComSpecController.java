/*
 * Edits the transmission-acknowledgement timeout of a queued sender com spec through a single text
 * field. A timeout of zero, or an empty field, means the com spec has no acknowledgement request,
 * while any other value creates the request if it is missing and stores the timeout on it.
 * createFields must run before refreshFields or updateModel.
 */
package com.calveria.ab.aat21.ui.controller.swcomponent;

import autosar21.genericstructure.infrastructure.autosar.ARPackage;
import autosar21.swcomponent.communication.QueuedSenderComSpec;
import autosar21.swcomponent.communication.TransmissionAcknowledgementRequest;
import autosar21.swcomponent.components.ComponentType;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.aat21.ui.controller.ABController;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.IValueValidator;
import com.calveria.eclipse.dialogs.validators.RegexValidator;
import org.eclipse.jface.dialogs.IMessageProvider;

public class QueuedSenderComSpecController extends ABController<QueuedSenderComSpec> {

	// Fields
	protected TextField timeoutFieldField;
	protected CompositeField compositeField;

	@Override
	public CompositeField createFields() {
		timeoutFieldField = new TextField("Timeout");
		// Accepts an optional leading minus, digits with an optional decimal point and an optional
		// exponent: "-1.5e3", ".5" and "2." pass, while "+1" and "1e+3" fail because only a minus
		// sign is allowed.
		timeoutFieldField.setValidator((IValueValidator) new RegexValidator("^-?([0-9]*\\.[0-9]+|[0-9]+\\.[0-9]*|[0-9]+)([eE]-?[0-9]+)?$","Timeout must be a valid real value.", IMessageProvider.ERROR));
		installAutosarDocumentation(timeoutFieldField, TransmissionAcknowledgementRequest.class, "timeout");

		// Composite field
		compositeField = new CompositeField("QueuedSenderComSpec",new IField[] {
				timeoutFieldField
		});
		return compositeField;
	}

	
	public CompositeField getCompositeField() {
		return compositeField;
	}

	public void refreshWithNoSubject() {
		compositeField.setEnabled(false);
		timeoutFieldField.setValue((String)null);
	}
	
	/**
	 * A missing acknowledgement request is shown as 0.0, the same value that removes the request
	 * in updateModel, so the display and the model agree. super.refreshFields runs only when a
	 * subject is set.
	 */
	@Override
	public void refreshFields() {
		if (getSubject() == null) {
			refreshWithNoSubject();
		} else {
			compositeField.setEnabled(true);
			
			if (getSubject().getTransmissionAcknowledge() != null) {
				timeoutFieldField.setDoubleValue(getSubject().getTransmissionAcknowledge().getTimeout());
			} else {
				timeoutFieldField.setDoubleValue(0.0d);
			}
			super.refreshFields();
		}
	}

	@Override
	public boolean updateModel(IField field) {
		if (field == timeoutFieldField) {
			// An empty field or 0.0 removes the request. For "2.5", a request is created from the
			// factory if the com spec has none, and its timeout is then set to 2.5.
			if (timeoutFieldField.getDoubleValue() == null || timeoutFieldField.getDoubleValue() == 0.0d) {
				getSubject().setTransmissionAcknowledge(null);
			} else {
				if (getSubject().getTransmissionAcknowledge() == null) {
					getSubject().setTransmissionAcknowledge(Autosar21Factory.eINSTANCE.createTransmissionAcknowledgementRequest());
				}
				getSubject().getTransmissionAcknowledge().setTimeout(timeoutFieldField.getDoubleValue());
			}
			return true;
		}
		return super.updateModel(field);
	}

	/**
	 * isInstance is false for null, so a null subject is ignored and the previous subject stays.
	 */
	public void setSubject(QueuedSenderComSpec subject) {
		if (QueuedSenderComSpec.class.isInstance(subject)) {
			super.setSubject(subject);
		}
	}

	/**
	 * Falls back through the com spec's own port prototype to that port's component type when the
	 * context is neither a package nor a component type.
	 */
	protected ARPackage getARPackage() {
		if (getControllerContext() instanceof ARPackage) {
			return (ARPackage) getControllerContext();
		} else if (getControllerContext() instanceof ComponentType) {
			return ((ComponentType) getControllerContext()).getARPackage();
		} else {
			return getSubject().getPPortPrototype().getComponentType().getARPackage();
		}
	}
}
