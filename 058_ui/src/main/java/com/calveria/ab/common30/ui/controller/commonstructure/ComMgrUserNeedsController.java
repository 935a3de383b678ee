/*
 * Edits the maximum communication mode of a ComMgrUserNeeds object through one choice field in a
 * Common Setting group. refreshFields copies the model value into the field. updateModel writes it
 * back, unless the base controller handled the field already or the READ_ONLY style is set.
 */
package com.calveria.ab.common30.ui.controller.commonstructure;

import autosar3x.commonstructure.serviceneeds.ComMgrUserNeeds;
import autosar3x.commonstructure.serviceneeds.MaxCommModeEnum;
import autosar3x.genericstructure.infrastructure.autosar.ARPackage;

import com.calveria.ab.common30.ui.controller.ABController;
import com.calveria.ab.common30.ui.controller.ABStyles;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;

/**
 * This controller implements the graphical representation and functionality
 * associated to the specific needs in terms of communication management
 * implemented by ComMgrUserNeeds.
 *
 */
public class ComMgrUserNeedsController extends ABController<ComMgrUserNeeds> {

	protected ChoiceField<MaxCommModeEnum> maxCommModeField;

	public ComMgrUserNeedsController() {
		this(ABStyles.DEFAULT);
	}

	public ComMgrUserNeedsController(int style) {
		this.style = style;
	}

	@Override
	public CompositeField createFields() {
		maxCommModeField = new ChoiceField<MaxCommModeEnum>("Max Comm Mode", null, MaxCommModeEnum.VALUES);
		installAutosarDocumentation(maxCommModeField, ComMgrUserNeeds.class, "maxCommMode");
		CompositeField fields = new CompositeField("Common Setting", maxCommModeField);
		return fields;
	}

	@Override
	public void refreshFields() {
		// With no subject the method returns before super.refreshFields, so the base refresh is
		// skipped as well.
		if (subject == null)
			return;
		maxCommModeField.setValue((subject.getMaxCommMode() == null) ? null : subject.getMaxCommMode());
		super.refreshFields();
	}

	@Override
	public boolean updateModel(IField field) {
		if (super.updateModel(field))
			return true;
		// read-only style
		if (hasStyle(ABStyles.READ_ONLY))
			return false;
		// Fields are matched by identity, so only the instance made in createFields is written;
		// any other field yields false.
		if (field == maxCommModeField) {
			subject.setMaxCommMode(maxCommModeField.getValue());
			return true;
		}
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
