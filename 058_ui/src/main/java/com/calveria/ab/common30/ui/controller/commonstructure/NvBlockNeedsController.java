/*
 * Edits the non-volatile block needs of an NvBlockNeeds object: two numeric text fields, four
 * check boxes and two enum choices in one Common Setting group. createFields builds each field and
 * attaches the model documentation for its attribute. refreshFields copies every model value into
 * its field, and updateModel writes back only the one field passed in. createFields must come
 * first, since the other two methods dereference the fields it creates.
 */
package com.calveria.ab.common30.ui.controller.commonstructure;

import autosar3x.commonstructure.serviceneeds.NvBlockNeeds;
import autosar3x.commonstructure.serviceneeds.NvBlockNeedsReliabilityEnum;
import autosar3x.commonstructure.serviceneeds.NvBlockNeedsWritingPriorityEnum;
import autosar3x.genericstructure.infrastructure.autosar.ARPackage;

import com.calveria.ab.common30.ui.controller.ABController;
import com.calveria.ab.common30.ui.controller.ABStyles;
import com.calveria.eclipse.dialogs.CheckBoxField;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.TextWithRadixChooserField;

public class NvBlockNeedsController extends ABController<NvBlockNeeds> {

	protected TextField nDataSetsField;
	protected CheckBoxField readonlyField;
	protected ChoiceField<NvBlockNeedsReliabilityEnum> reliabilityField;
	protected CheckBoxField resistantToChangedSwField;
	protected CheckBoxField restoreAtStartField;
	protected CheckBoxField writeOnlyOnceField;
	protected TextField writingFrequencyField;
	protected ChoiceField<NvBlockNeedsWritingPriorityEnum> writingPriorityField;

	public NvBlockNeedsController() {
		this(ABStyles.DEFAULT);
	}

	public NvBlockNeedsController(int style) {
		this.style = style;
	}

	@Override
	public CompositeField createFields() {
		// The two integer attributes use a radix-chooser text field and are moved with
		// setIntegerValue and getIntegerValue rather than setValue.
		nDataSetsField = new TextWithRadixChooserField("N Data Sets");
		installAutosarDocumentation(nDataSetsField, NvBlockNeeds.class, "nDataSets");
		readonlyField = new CheckBoxField("Readonly");
		installAutosarDocumentation(readonlyField, NvBlockNeeds.class, "readonly");
		// Offers every reliability enum value as a choice.
		reliabilityField = new ChoiceField<NvBlockNeedsReliabilityEnum>("Reliability", null, NvBlockNeedsReliabilityEnum.VALUES);
		installAutosarDocumentation(reliabilityField, NvBlockNeeds.class, "reliability");
		resistantToChangedSwField = new CheckBoxField("Resistant To Changed Sw");
		installAutosarDocumentation(resistantToChangedSwField, NvBlockNeeds.class, "resistantToChangedSw");
		restoreAtStartField = new CheckBoxField("Restore At Start");
		installAutosarDocumentation(restoreAtStartField, NvBlockNeeds.class, "restoreAtStart");
		writeOnlyOnceField = new CheckBoxField("Write Only Once");
		installAutosarDocumentation(writeOnlyOnceField, NvBlockNeeds.class, "writeOnlyOnce");
		writingFrequencyField = new TextWithRadixChooserField("Writing Frequency");
		installAutosarDocumentation(writingFrequencyField, NvBlockNeeds.class, "writingFrequency");
		writingPriorityField = new ChoiceField<NvBlockNeedsWritingPriorityEnum>("Writing Priority", null, NvBlockNeedsWritingPriorityEnum.VALUES);
		installAutosarDocumentation(writingPriorityField, NvBlockNeeds.class, "writingPriority");
		CompositeField fields = new CompositeField("Common Setting",
				nDataSetsField,
				readonlyField,
				reliabilityField,
				resistantToChangedSwField,
				restoreAtStartField,
				writeOnlyOnceField,
				writingFrequencyField,
				writingPriorityField);
		return fields;
	}

	@Override
	public void refreshFields() {
		// Without a subject nothing is refreshed, not even the base fields.
		if (subject == null)
			return;
		// A missing integer attribute leaves the field with a null value.
		nDataSetsField.setIntegerValue((subject.getNDataSets() == null) ? null : subject.getNDataSets());
		// A missing boolean shows as an unchecked box, e.g. getReadonly() null gives false; the
		// model keeps null until updateModel writes the box state for that field.
		readonlyField.setValue((subject.getReadonly() == null) ? false : subject.getReadonly());
		reliabilityField.setValue((subject.getReliability() == null) ? null : subject.getReliability());
		resistantToChangedSwField.setValue((subject.getResistantToChangedSw() == null) ? false : subject.getResistantToChangedSw());
		restoreAtStartField.setValue((subject.getRestoreAtStart() == null) ? false : subject.getRestoreAtStart());
		writeOnlyOnceField.setValue((subject.getWriteOnlyOnce() == null) ? false : subject.getWriteOnlyOnce());
		writingFrequencyField.setIntegerValue((subject.getWritingFrequency() == null) ? null : subject.getWritingFrequency());
		writingPriorityField.setValue((subject.getWritingPriority() == null) ? null : subject.getWritingPriority());
		super.refreshFields();
	}

	@Override
	public boolean updateModel(IField field) {
		// The base controller gets the field first; READ_ONLY then blocks every write below.
		if (super.updateModel(field))
			return true;
		// read-only style
		if (hasStyle(ABStyles.READ_ONLY))
			return false;
		// Each field is matched by identity to exactly one setter, and the first match returns
		// true; a field not created here falls through to false.
		if (field == nDataSetsField) {
			subject.setNDataSets(nDataSetsField.getIntegerValue());
			return true;
		}
		if (field == readonlyField) {
			subject.setReadonly(readonlyField.getValue());
			return true;
		}
		if (field == reliabilityField) {
			subject.setReliability(reliabilityField.getValue());
			return true;
		}
		if (field == resistantToChangedSwField) {
			subject.setResistantToChangedSw(resistantToChangedSwField.getValue());
			return true;
		}
		if (field == restoreAtStartField) {
			subject.setRestoreAtStart(restoreAtStartField.getValue());
			return true;
		}
		if (field == writeOnlyOnceField) {
			subject.setWriteOnlyOnce(writeOnlyOnceField.getValue());
			return true;
		}
		if (field == writingFrequencyField) {
			subject.setWritingFrequency(writingFrequencyField.getIntegerValue());
			return true;
		}
		if (field == writingPriorityField) {
			subject.setWritingPriority(writingPriorityField.getValue());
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
