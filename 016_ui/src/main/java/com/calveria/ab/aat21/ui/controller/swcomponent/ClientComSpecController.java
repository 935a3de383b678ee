/*
 * Supplies a form for a client com spec that holds only a static note and no editable fields.
 * getCompositeField returns that form, which stays null until createFields has run.
 */
package com.calveria.ab.aat21.ui.controller.swcomponent;

import autosar21.swcomponent.communication.ClientComSpec;

import com.calveria.ab.aat21.ui.controller.ABController;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.StaticText;

public class ClientComSpecController extends ABController<ClientComSpec> {


	protected CompositeField compositeField;
	public CompositeField getCompositeField() {
		return compositeField;
	}

	@Override
	public CompositeField createFields() {
		compositeField = new CompositeField("ClientComSpec",new StaticText("Nothing specific for ClientComSpec."));
		return compositeField;
	}

	@Override
	public void setSubject(ClientComSpec subject) {
		// A null argument is ignored through isInstance, so the current com spec remains.
		if (ClientComSpec.class.isInstance(subject)) {
			super.setSubject(subject);
		}
	}
	

}
