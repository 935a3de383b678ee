/*
 * Provides an editor for DiagnosticCommunicationNeeds with no fields of its own; createFields
 * returns an empty Common Setting group. Refreshing and model updates therefore go entirely
 * through the base controller.
 */
package com.calveria.ab.common30.ui.controller.commonstructure;

import autosar3x.commonstructure.serviceneeds.DiagnosticCommunicationNeeds;
import autosar3x.genericstructure.infrastructure.autosar.ARPackage;

import com.calveria.ab.common30.ui.controller.ABController;
import com.calveria.ab.common30.ui.controller.ABStyles;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;

public class DiagnosticCommunicationNeedsController extends ABController<DiagnosticCommunicationNeeds> {

	public DiagnosticCommunicationNeedsController() {
		this(ABStyles.DEFAULT);
	}

	public DiagnosticCommunicationNeedsController(int style) {
		this.style = style;
	}

	@Override
	public CompositeField createFields() {
		CompositeField fields = new CompositeField("Common Setting");
		return fields;
	}

	@Override
	public void refreshFields() {
		// With no subject even the base refresh is skipped.
		if (subject == null)
			return;
		super.refreshFields();
	}

	@Override
	public boolean updateModel(IField field) {
		// Only fields the base controller handles return true; every other field returns false,
		// with or without READ_ONLY.
		if (super.updateModel(field))
			return true;
		// read-only style
		if (hasStyle(ABStyles.READ_ONLY))
			return false;
		return false;
	}

	protected ARPackage getARPackage() {
		// Returns the controller context only when it is an ARPackage, otherwise null.
		if (getControllerContext() instanceof ARPackage)
			return (ARPackage) getControllerContext();
		else
			return null;
	}
}
