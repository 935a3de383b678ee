/*
 * Gives FunctionInhibitionNeeds an editor with an empty Common Setting group, leaving refreshing
 * and model updates to the base controller alone.
 */
package com.calveria.ab.common30.ui.controller.commonstructure;

import autosar3x.commonstructure.serviceneeds.FunctionInhibitionNeeds;
import autosar3x.genericstructure.infrastructure.autosar.ARPackage;

import com.calveria.ab.common30.ui.controller.ABController;
import com.calveria.ab.common30.ui.controller.ABStyles;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;

public class FunctionInhibitionNeedsController extends ABController<FunctionInhibitionNeeds> {

	public FunctionInhibitionNeedsController() {
		this(ABStyles.DEFAULT);
	}

	public FunctionInhibitionNeedsController(int style) {
		this.style = style;
	}

	@Override
	public CompositeField createFields() {
		CompositeField fields = new CompositeField("Common Setting");
		return fields;
	}

	@Override
	public void refreshFields() {
		// A null subject returns early, skipping the base refresh too.
		if (subject == null)
			return;
		super.refreshFields();
	}

	@Override
	public boolean updateModel(IField field) {
		// True only when the base controller handles the field; any other field gives false
		// regardless of style.
		if (super.updateModel(field))
			return true;
		// read-only style
		if (hasStyle(ABStyles.READ_ONLY))
			return false;
		return false;
	}

	protected ARPackage getARPackage() {
		// Yields the controller context when it is an ARPackage, otherwise null.
		if (getControllerContext() instanceof ARPackage)
			return (ARPackage) getControllerContext();
		else
			return null;
	}
}
