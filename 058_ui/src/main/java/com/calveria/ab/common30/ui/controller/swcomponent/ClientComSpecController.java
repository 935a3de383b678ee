/*
 * Gives a ClientComSpec a page that holds only a static note and no editable field.
 */
package com.calveria.ab.common30.ui.controller.swcomponent;

import autosar3x.swcomponent.communication.ClientComSpec;

import com.calveria.ab.common30.ui.controller.ABController;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.StaticText;

public class ClientComSpecController extends ABController<ClientComSpec> {

	protected CompositeField compositeField;

	/**
	 * Returns null until createFields has run.
	 */
	public CompositeField getCompositeField() {
		return compositeField;
	}

	@Override
	public CompositeField createFields() {
		compositeField = new CompositeField("ClientComSpec", new IField[] { new StaticText("Nothing specific for ClientComSpec.")});
		return compositeField;
	}

	@Override
	public void setSubject(ClientComSpec subject) {
		// Null and other types are ignored, and the previous subject stays.
		if (ClientComSpec.class.isInstance(subject))
			super.setSubject(subject);
	}



}
