/*
 * Builds the dialogs that create AUTOSAR system signals and pick existing ones.
 * createSeveralSystemSignals runs a multiple-creation dialog that keeps its two fields in step
 * with the selected signal and adds every created signal to the package. createSystemSignal builds
 * one signal from a form in which the type choice controls the init-value picker.
 * createInitValueField returns that same picker, bound to a type choice owned by the caller. The
 * four insert methods share insertSystemSignalsPage, which returns the filter field first and the
 * list field second, and callers read the list back by that position.
 */
package com.calveria.ab.aat21.ui.extendedapi.system;

import autosar21.genericstructure.infrastructure.ARObject;
import autosar21.genericstructure.infrastructure.autosar.ARPackage;
import autosar21.swcomponent.datatype.constants.ValueSpecification;
import autosar21.swcomponent.datatype.datatypes.BooleanType;
import autosar21.swcomponent.datatype.datatypes.CharType;
import autosar21.swcomponent.datatype.datatypes.IntegerType;
import autosar21.swcomponent.datatype.datatypes.OpaqueType;
import autosar21.swcomponent.datatype.datatypes.PrimitiveType;
import autosar21.swcomponent.datatype.datatypes.RealType;
import autosar21.swcomponent.datatype.datatypes.StringType;
import autosar21.system.systemsignal.SystemSignal;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.aat21.project.ui.mainBrowser.software.ARPackageConstantsCategory;
import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common.ui.dialogs.MultipleCreationDialog;
import com.calveria.ab.common.ui.dialogs.fields.DynamicListField;
import com.calveria.ab.common21.print.PrintService;
import com.calveria.ab.common21.ui.treeitems.DialogUtils;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.CustomDialog;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.ListField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.swt.actions.Action;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.window.Window;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SystemSignal_ExtendedApi {

	public static List<SystemSignal> createSeveralSystemSignals(final ARPackage currentPackage, DialogToolkit dialogUtil) {

		final TextField shortNameField = UiUtil.createShortNameTextField(currentPackage);

		// The length is optional, so an empty field is accepted; any text that is entered must
		// pass the integer validator.
		final TextField signalLengthField = new TextField("Length (in Bit)", "", DialogUtils.getIntegerValidator(1));
		signalLengthField.setOptional(true);

		// The anonymous subclass supplies the dialog's callbacks: newObject makes each entry,
		// refreshFields and updateObject copy values between one signal and the two fields, and
		// addObjectsToModel attaches the results.
		MultipleCreationDialog<SystemSignal> dialog = new MultipleCreationDialog<SystemSignal>(dialogUtil.getShell(),
				"Create System Signals", new IField[] { shortNameField, signalLengthField }) {

			@Override
			public SystemSignal newObject() {
				return Autosar21Factory.eINSTANCE.createSystemSignal();
			}

			@Override
			public void addObjectsToModel() {
				// newObject leaves signals detached, so this loop is the only place they join
				// currentPackage's elements.
				for (SystemSignal onesystemSignal : getCreatedObjectList()) {
					currentPackage.getElements().add(onesystemSignal);
				}
			}

			@Override
			public void refreshFields(SystemSignal subject) {
				shortNameField.setValue(subject.getShortName());
				// Loads the selected signal's values into the shared fields, so the form always
				// shows the subject now being edited.
				signalLengthField.setIntegerValue(subject.getSignalLength());
			}

			@Override
			public void updateObject(SystemSignal subject, IField field) {
				// Both properties are written back whatever field triggered the update; the field
				// argument is not consulted.
				subject.setShortName(shortNameField.getValue());
				subject.setSignalLength(signalLengthField.getIntegerValue());
			}

			public String getText(SystemSignal object) {
				return object.getShortName();
			}

		};
		dialog.open();
		return dialog.getCreatedObjectList();
	}

	/**
	 * typeChoiceField is owned by the caller and is read each time the button is pressed, so the
	 * picker always follows the current type.
	 */
	public static TextField createInitValueField(final ARPackage currentPackage, final DialogToolkit dialogUtil,
			final ChoiceField<PrimitiveType> typeChoiceField) {

		final TextField initValueTextField = new TextField("Init Value");
		initValueTextField.setReadOnly(true);
		initValueTextField.addAction(new Action.Stub("\u2026") {
			public int getVisibility() {
				// The button stays disabled until a type is chosen, because the candidate list is
				// filtered by that type.
				return typeChoiceField.getValue() == null ? Action.DISABLED : Action.VISIBLE;
			}

			@Override
			public void run() {
				// Candidates are computed when the button is pressed, not when the field is built,
				// so constants added since then are included.
				List<ValueSpecification> values = getAvailableConstants();

				// let's display a list of candidates
				final ListField<ValueSpecification> valuesFields = new ListField<ValueSpecification>("Constants",
						values) {
					public String getText(ValueSpecification element) {
						return PrintService.instance.print(element);
					}
				};

				// let's provide a "add" button
				valuesFields.addAction(new Action.Stub("New\u2026") {
					@Override
					public void run() {
						// add a new constant
						ARPackageConstantsCategory constantCategory = new ARPackageConstantsCategory();
						try {
							// The branch is chosen by the runtime class of the selected type; a
							// PrimitiveType that matches none of the six creates nothing, but the
							// list is still re-queried.
							if (typeChoiceField.getValue() instanceof BooleanType) {
								constantCategory.createBooleanConstant(currentPackage);
							} else if (typeChoiceField.getValue() instanceof CharType) {
								constantCategory.createCharConstant(currentPackage);
							} else if (typeChoiceField.getValue() instanceof IntegerType) {
								constantCategory.createIntegerConstant(currentPackage);
							} else if (typeChoiceField.getValue() instanceof OpaqueType) {
								constantCategory.createOpaqueConstant(currentPackage);
							} else if (typeChoiceField.getValue() instanceof RealType) {
								constantCategory.createRealConstant(currentPackage);
							} else if (typeChoiceField.getValue() instanceof StringType) {
								constantCategory.createStringConstant(currentPackage);
							}

							// The list is rebuilt by a full new query, so a constant created just
							// now shows up only if its type is the selected type object.
							valuesFields.setValue(getAvailableConstants());
							valuesFields.refresh(true);
						} catch (OperationCanceledException exc) {
							// nothing to do in cancel case
						}
					}
				});

				CustomDialog dialog = new CustomDialog(dialogUtil.getShell(), "Constants", "Select initial value", null,
						new IField[] { valuesFields });
				// The field is written only when the dialog returns Window.OK.
				if (dialog.open() == Window.OK) {
					// Only the reference name of the chosen constant is stored, as text, because
					// the field is read-only and holds strings.
					initValueTextField.setValue(IdentifiableUtil21.getRefName(valuesFields.getSelection()));
				}
			}

			/**
			 * Return the list of constants available in this project matching
			 * previously selected type of the data type
			 * 
			 * @return the list of allowed constants
			 */
			List<ValueSpecification> getAvailableConstants() {
				List<ValueSpecification> values = new ArrayList<ValueSpecification>();
				for (ValueSpecification spec : ARPackageUtil.getAllIdentifiablesSorted(currentPackage,
						ValueSpecification.class)) {
					// The comparison uses identity, so a constant qualifies only if its type is
					// the exact object selected, not an equal copy.
					if (spec.getType() == typeChoiceField.getValue())
						values.add(spec);
				}
				return values;
			}
		});
		return initValueTextField;
	}

	/**
	 * A new signal is created first so its short name can seed the name field. The dialog's values
	 * are copied onto it, and it is then placed in currentPackage.
	 */
	public static SystemSignal createSystemSignal(ARPackage currentPackage, DialogToolkit dialogUtil) {
		SystemSignal newSystemSignal = Autosar21Factory.eINSTANCE.createSystemSignal();

		// The name field receives the package's existing identifiables together with the signal's
		// current name.
		final TextField fShortName = UiUtil.createShortNameTextField(newSystemSignal.getShortName(),
				IdentifiableUtil21.getIdentifiables(currentPackage));

		final ChoiceField<PrimitiveType> typeChoiceField = new ChoiceField<PrimitiveType>("Type") {
			@Override
			public String getText(PrimitiveType element) {
				return IdentifiableUtil21.getRefName(element) + " (" + PrintService.instance.print(element) + ")";
			}
		};
		// Every PrimitiveType element found under currentPackage is offered as a type.
		typeChoiceField.setValueRange(ARPackageUtil.getAllElements(currentPackage, PrimitiveType.class));

		final TextField initValueTextField = new TextField("Init Value");
		initValueTextField.setReadOnly(true);
		// This action behaves like the one in createInitValueField, so a change to either picker
		// has to be repeated in the other.
		initValueTextField.addAction(new Action.Stub("\u2026") {
			public int getVisibility() {
				return typeChoiceField.getValue() == null ? Action.DISABLED : Action.VISIBLE;
			}

			@Override
			public void run() {
				List<ValueSpecification> values = getAvailableConstants();

				// let's display a list of candidates
				final ListField<ValueSpecification> valuesFields = new ListField<ValueSpecification>("Constants",
						values) {
					public String getText(ValueSpecification element) {
						return PrintService.instance.print(element);
					}
				};

				// let's provide a "add" button
				valuesFields.addAction(new Action.Stub("New") {
					@Override
					public void run() {
						// add a new constant
						ARPackageConstantsCategory constantCategory = new ARPackageConstantsCategory();
						try {
							if (typeChoiceField.getValue() instanceof BooleanType) {
								constantCategory.createBooleanConstant(currentPackage);
							} else if (typeChoiceField.getValue() instanceof CharType) {
								constantCategory.createCharConstant(currentPackage);
							} else if (typeChoiceField.getValue() instanceof IntegerType) {
								constantCategory.createIntegerConstant(currentPackage);
							} else if (typeChoiceField.getValue() instanceof OpaqueType) {
								constantCategory.createOpaqueConstant(currentPackage);
							} else if (typeChoiceField.getValue() instanceof RealType) {
								constantCategory.createRealConstant(currentPackage);
							} else if (typeChoiceField.getValue() instanceof StringType) {
								constantCategory.createStringConstant(currentPackage);
							}

							valuesFields.setValue(getAvailableConstants());
							valuesFields.refresh(true);
						} catch (OperationCanceledException exc) {
							// nothing to do in cancel case
						}
					}
				});

				CustomDialog dialog = new CustomDialog(dialogUtil.getShell(), "Constants", "Select initial value", null,
						new IField[] { valuesFields });
				// The field is written only when the dialog returns Window.OK.
				if (dialog.open() == Window.OK) {
					initValueTextField.setValue(IdentifiableUtil21.getRefName(valuesFields.getSelection()));
				}
			}

			/**
			 * Return the list of constants available in this project matching
			 * the selected type
			 * 
			 * @return the list of allowed constants
			 */
			List<ValueSpecification> getAvailableConstants() {
				List<ValueSpecification> values = new ArrayList<ValueSpecification>();
				for (ValueSpecification spec : ARPackageUtil.getAllIdentifiablesSorted(currentPackage,
						ValueSpecification.class)) {
					if (spec.getType() == typeChoiceField.getValue())
						values.add(spec);
				}
				return values;
			}
		});
		// When the type changes, the toolbar is refreshed so the button's enabled state is
		// re-evaluated. The init value is cleared because a constant picked for the old type may
		// not match the new one.
		typeChoiceField.addPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				initValueTextField.refreshToolBar();
				initValueTextField.setValue("");
			}
		});

		final TextField fSignalLength = new TextField("Length (in Bit)", "", DialogUtils.getIntegerValidator(1));
		fSignalLength.setOptional(true);
		
		// Only the short name and the length are read back after this call; the type choice and
		// init value fields are not written to the signal.
		dialogUtil.openDialog(DialogToolkit.CREATE_DLG, "Create System Signals",
				new IField[] { fShortName, typeChoiceField, initValueTextField, fSignalLength });

		newSystemSignal.setShortName(fShortName.getValue());
		newSystemSignal.setSignalLength(fSignalLength.getIntegerValue());

		// computeIdentifiers runs after setARPackage, so the signal is already in its package when
		// its identifiers are computed.
		newSystemSignal.setARPackage(currentPackage);
		IdentifiableUtil21.computeIdentifiers(newSystemSignal);

		return newSystemSignal;
	}

	/**
	 * Display a dialog to select existing system signals under the context
	 * object
	 * 
	 * @param context
	 * @param dialogUtil
	 * @return the selected system signals
	 */
	public static List<SystemSignal> insertSystemSignals(ARObject context, DialogToolkit dialogUtil) {
		// Passing an empty exclusion list means no signal is hidden.
		List<SystemSignal> signalsToExclude = new ArrayList<SystemSignal>();
		return insertSystemSignals(signalsToExclude, context, dialogUtil);
	}

	/**
	 * Display a dialog to select existing system signals under the context
	 * object: this excludes signalsToExclude from the list displayed to
	 * the end user
	 * 
	 * @param context
	 * @param dialogUtil
	 * @return the selected system signals
	 */
	public static List<SystemSignal> insertSystemSignals(List<SystemSignal> signalsToExclude, ARObject context,
			DialogToolkit dialogUtil) {

		// Passing true makes the list multi-select. Index 1 is the list field because
		// insertSystemSignalsPage adds the filter field first and the list second.
		List<IField> ifields = insertSystemSignalsPage(signalsToExclude, context, dialogUtil, true);
		@SuppressWarnings("unchecked")
		ListField<SystemSignal> fSignals = (ListField<SystemSignal>) ifields.get(1);
		dialogUtil.openDialog(DialogToolkit.DO_DLG, "Insert", ifields.toArray(new IField[ifields.size()]));

		// getSelections returns every signal chosen in the multi-select list.
		return fSignals.getSelections();
	}

	/**
	 * Display a dialog to select an existing system signal under the context
	 * object
	 * 
	 * @param context
	 * @param dialogUtil
	 * @return selected system signal or null if object was not selected
	 */
	public static SystemSignal insertSystemSignal(ARObject context, DialogToolkit dialogUtil) {
		List<SystemSignal> signalsToExclude = new ArrayList<SystemSignal>();
		return insertSystemSignal(signalsToExclude, context, dialogUtil);
	}

	/**
	 * Display a dialog to select an existing system signal under the context
	 * object: this excludes signalsToExclude from the list displayed to
	 * the end user
	 * 
	 * @param context
	 * @param dialogUtil
	 * @return selected system signal or null if object was not selected
	 */
	public static SystemSignal insertSystemSignal(List<SystemSignal> signalsToExclude, ARObject context,
			DialogToolkit dialogUtil) {

		// Passing false keeps the list single-select, so getSelection below returns at most the
		// one chosen signal.
		List<IField> ifields = insertSystemSignalsPage(signalsToExclude, context, dialogUtil, false);
		@SuppressWarnings("unchecked")
		ListField<SystemSignal> fSignals = (ListField<SystemSignal>) ifields.get(1);
		dialogUtil.openDialog(DialogToolkit.DO_DLG, "Insert", ifields.toArray(new IField[ifields.size()]));

		return fSignals.getSelection();
	}

	/**
	 * multipleList only switches the list to multi-select; the returned list always holds the
	 * filter TextField at index 0 and the signal ListField at index 1.
	 */
	private static List<IField> insertSystemSignalsPage(final List<SystemSignal> signalsToExclude, ARObject context,
			DialogToolkit dialogUtil, boolean multipleList) {

		List<IField> iFields = new ArrayList<IField>();

		// Signals are collected and sorted once, when the page is built; the filter then narrows
		// this fixed snapshot.
		final List<SystemSignal> signals = ARPackageUtil.getAllIdentifiablesSorted(context, SystemSignal.class);

		// name matching
		String match = "*";
		// The filter field starts with "*" as its pattern.
		final TextField fSignalsmatching = new TextField("signals matching", match);

		ListField<SystemSignal> fSignals = new DynamicListField<SystemSignal>("signals") {
			public String getText(SystemSignal s) {
				return s.getShortName() + " [" + IdentifiableUtil21.getPath(s) + "]";
			}

			@Override
			protected List<SystemSignal> getDynamicValue() {
				// A null filter value produces an empty list rather than a failure in the matcher.
				if (fSignalsmatching.getValue() == null)
					return Collections.emptyList();

				List<SystemSignal> result = new ArrayList<SystemSignal>();
				// A signal is listed when its short name matches the pattern and it is not
				// excluded. A null exclusion list is allowed and hides nothing.
				for (SystemSignal ss : signals)
					if (UiUtil.matches(ss.getShortName(), fSignalsmatching.getValue())
							&& (signalsToExclude == null || !signalsToExclude.contains(ss)))
						result.add(ss);

				return result;
			}
		}.refreshFor(fSignalsmatching);
		if (multipleList) {
			fSignals.setMultiple(true);
		}
		// The list shows 15 rows at a time.
		fSignals.setNumLines(15);

		// The order of these two adds is what callers rely on when they cast ifields.get(1).
		iFields.add(fSignalsmatching);
		iFields.add(fSignals);

		return iFields;
	}

}
