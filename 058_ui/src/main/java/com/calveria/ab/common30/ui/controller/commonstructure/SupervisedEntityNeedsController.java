/*
 * Binds a SupervisedEntityNeeds model object to a panel of two check boxes and four text fields
 * grouped under "Common Setting". createFields builds the fields, refreshFields copies the
 * subject's values into them, and updateModel writes back the single field that changed.
 * createFields must run before the other two methods, because they use the field members it
 * assigns. Missing booleans are shown as unchecked, missing numbers are passed on as null, and
 * edits are not written when the controller has the READ_ONLY style.
 */
package com.calveria.ab.common30.ui.controller.commonstructure;

import autosar3x.commonstructure.serviceneeds.SupervisedEntityNeeds;
import autosar3x.genericstructure.infrastructure.autosar.ARPackage;

import com.calveria.ab.common30.ui.controller.ABController;
import com.calveria.ab.common30.ui.controller.ABStyles;
import com.calveria.eclipse.dialogs.CheckBoxField;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.TextWithRadixChooserField;

public class SupervisedEntityNeedsController extends
		ABController<SupervisedEntityNeeds> {

	protected CheckBoxField activateAtStartField;
	protected CheckBoxField enableDeactivationField;
	protected TextField expectedAliveCycleField;
	protected TextField maxAliveCycleField;
	protected TextField minAliveCycleField;
	/**
	 * Declared as a plain TextField but created as a TextWithRadixChooserField, and always read
	 * and written through the integer accessors.
	 */
	protected TextField toleratedFailedCyclesField; // int

	public SupervisedEntityNeedsController() {
		// Uses the ABStyles.DEFAULT bits, which updateModel later checks for READ_ONLY.
		this(ABStyles.DEFAULT);
	}

	public SupervisedEntityNeedsController(int style) {
		this.style = style;
	}

	public CompositeField createFields() {
		activateAtStartField = new CheckBoxField("Activate At Start");
		// Each field is registered under the SupervisedEntityNeeds attribute it edits, identified
		// by class and attribute name.
		installAutosarDocumentation(activateAtStartField,SupervisedEntityNeeds.class, "activateAtStart");
		enableDeactivationField = new CheckBoxField("Enable Deactivation");
		installAutosarDocumentation(enableDeactivationField,SupervisedEntityNeeds.class, "enableDeactivation");
		expectedAliveCycleField = new TextField("Expected Alive Cycle");
		installAutosarDocumentation(expectedAliveCycleField,SupervisedEntityNeeds.class, "expectedAliveCycle");
		maxAliveCycleField = new TextField("Max Alive Cycle");
		installAutosarDocumentation(maxAliveCycleField,SupervisedEntityNeeds.class, "maxAliveCycle");
		minAliveCycleField = new TextField("Min Alive Cycle");
		installAutosarDocumentation(minAliveCycleField,SupervisedEntityNeeds.class, "minAliveCycle");
		toleratedFailedCyclesField = new TextWithRadixChooserField(
				"Tolerated Failed Cycles");
		installAutosarDocumentation(toleratedFailedCyclesField,SupervisedEntityNeeds.class, "toleratedFailedCycles");
		// The array order is the order in which the six fields are handed to the composite.
		CompositeField fields = new CompositeField("Common Setting",
				new IField[] { activateAtStartField, enableDeactivationField,
						expectedAliveCycleField, maxAliveCycleField,
						minAliveCycleField, toleratedFailedCyclesField });
		return fields;
	}

	public void refreshFields() {
		// With no subject the fields keep their last values, and super.refreshFields is skipped as
		// well.
		if (subject == null)
			return;
		// A null Boolean is shown as false, so an unset flag and an explicit false look the same
		// in the check box.
		activateAtStartField
				.setValue(subject
						.getActivateAtStart() == null ? false
						: subject
								.getActivateAtStart().booleanValue());
		enableDeactivationField
				.setValue(subject
						.getEnableDeactivation() == null ? false
						: subject
								.getEnableDeactivation().booleanValue());
		// A non-null number is copied into a new Double through doubleValue, while null stays null
		// so the field can show the value as unset.
		expectedAliveCycleField
				.setDoubleValue(subject
						.getExpectedAliveCycle() == null ? null
						: Double.valueOf(subject
								.getExpectedAliveCycle().doubleValue()));
		maxAliveCycleField.setDoubleValue(subject
				.getMaxAliveCycle() == null ? null : Double.valueOf(
				subject.getMaxAliveCycle()
						.doubleValue()));
		minAliveCycleField.setDoubleValue(subject
				.getMinAliveCycle() == null ? null : Double.valueOf(
				subject.getMinAliveCycle()
						.doubleValue()));
		// The getter's result is passed straight to setIntegerValue, including null.
		toleratedFailedCyclesField
				.setIntegerValue(subject
						.getToleratedFailedCycles() == null ? null
						: subject
								.getToleratedFailedCycles());
		super.refreshFields();
	}

	public boolean updateModel(IField field) {
		// The base class gets the first chance to handle the field, and if it claims the field no
		// attribute here is touched.
		if (super.updateModel(field))
			return true;
		// This check comes after the super call, so the base class still handles its own fields in
		// read-only mode.
		if (hasStyle(ABStyles.READ_ONLY))
			return false;
		if (field == activateAtStartField) {
			subject
					.setActivateAtStart(activateAtStartField.getValue());
			return true;
		}
		if (field == enableDeactivationField) {
			subject
					.setEnableDeactivation(enableDeactivationField.getValue());
			return true;
		}
		// For example, a field holding 2.5 sets the attribute to Double 2.5, and a field whose
		// double value is null clears the attribute to null.
		if (field == expectedAliveCycleField) {
			subject
					.setExpectedAliveCycle((expectedAliveCycleField
							.getDoubleValue() == null ? null : Double.valueOf(
							expectedAliveCycleField.getDoubleValue()
									.doubleValue())));
			return true;
		}
		if (field == maxAliveCycleField) {
			subject
					.setMaxAliveCycle((maxAliveCycleField.getDoubleValue() == null ? null
							: Double.valueOf(maxAliveCycleField.getDoubleValue()
									.doubleValue())));
			return true;
		}
		if (field == minAliveCycleField) {
			subject
					.setMinAliveCycle((minAliveCycleField.getDoubleValue() == null ? null
							: Double.valueOf(minAliveCycleField.getDoubleValue()
									.doubleValue())));
			return true;
		}
		if (field == toleratedFailedCyclesField) {
			subject
					.setToleratedFailedCycles(toleratedFailedCyclesField
							.getIntegerValue());
			return true;
		}
		// Fields that belong to neither this controller nor its base class report false, meaning
		// nothing changed.
		return false;
	}

	/**
	 * Returns the controller context only when it is an ARPackage, and null for any other context.
	 */
	protected ARPackage getARPackage() {
		if (getControllerContext() instanceof ARPackage) {
			return (ARPackage) getControllerContext();
		}
		return null;
	}

}
