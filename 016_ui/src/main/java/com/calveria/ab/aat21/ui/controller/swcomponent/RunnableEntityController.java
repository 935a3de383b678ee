/*
 * Edits a RunnableEntity in a dialog or form. createFields builds a symbol text field, a "symbol
 * same as shortname" checkbox and two ordered lists of InterRunnableVariable references, one for
 * read variables and one for written variables. refreshFields copies the subject's values into
 * these fields, and updateModel writes an edited field back to the subject. Two per-subject maps
 * remember the checkbox state and the last hand-typed symbol, so refreshSymbolField can switch the
 * symbol between the short name and that remembered text. The list buttons create or pick
 * variables from the InternalBehavior passed to setCurrentInternalBehavior, which must be set
 * before those buttons are used.
 */
package com.calveria.ab.aat21.ui.controller.swcomponent;

import autosar21.genericstructure.infrastructure.autosar.ARPackage;
import autosar21.swcomponent.internalbehavior.InternalBehavior;
import autosar21.swcomponent.internalbehavior.RunnableEntity;
import autosar21.swcomponent.internalbehavior.interrunnablecommunication.InterRunnableVariable;

import com.calveria.ab.aat21.ui.controller.ABController;
import com.calveria.ab.aat21.ui.controller.ABSelectionController;
import com.calveria.ab.aat21.ui.controller.ABStyles;
import com.calveria.ab.aat21.ui.extendedapi.swcomponent.InterRunnableVariable_ExtendedApi;
import com.calveria.ab.common.ui.dialogs.ABControllerDialog;
import com.calveria.ab.common.ui.dialogs.fields.ListFieldStandardActions;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.eclipse.dialogs.CheckBoxField;
import com.calveria.eclipse.dialogs.CompositeField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.ListField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.RegexValidator;

import org.eclipse.jface.window.Window;
import org.eclipse.jface.dialogs.IMessageProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The style bits set by the constructor decide the field layout in createFields, whether the list
 * buttons exist, whether the checkbox logic runs in refreshFields, and whether updateModel writes
 * anything beyond the base class.
 */
public class RunnableEntityController extends ABController<RunnableEntity> {

	public RunnableEntityController() {
		this(ABStyles.DEFAULT);
	}

	public RunnableEntityController(int style) {
		this.style = style;
	}


	/**
	 * When checked, refreshSymbolField overwrites the subject's symbol with its short name and
	 * disables symbolField. It is only laid out when the style is neither 0 nor FORM_EDITOR.
	 */
	public CheckBoxField symbolSameAsShortnameField;
	protected TextField symbolField;

	/**
	 * Checkbox state per RunnableEntity. A subject with no entry is treated as checked.
	 */
	protected Map<RunnableEntity, Boolean> symbolCache = new HashMap<RunnableEntity, Boolean>();
	/**
	 * Last symbol typed for each RunnableEntity outside FORM_EDITOR style, restored when the
	 * checkbox is cleared. Example: typing "Run_A" stores it; checking the box sets the symbol to
	 * the short name; clearing the box sets "Run_A" again.
	 */
	protected Map<RunnableEntity, String> symbolValueCache = new HashMap<RunnableEntity, String>();

	protected ListField<InterRunnableVariable> readVariablesField;
	protected ListField<InterRunnableVariable> writtenVariablesField;

	/**
	 * This is initialized with the InternalBehavior in which the InterRunnableVariable
	 * must be created when using the "New" button. 
	 */
	protected InternalBehavior currentInternalBehavior;


	@Override
	public CompositeField createFields() {

		symbolSameAsShortnameField = new CheckBoxField("Symbol same as shortname");
		symbolSameAsShortnameField.setValue(true);

		// Symbol
		symbolField = new TextField("Symbol");
		installAutosarDocumentation(symbolField, RunnableEntity.class, "symbol");
		// Only letters, digits and underscore match. The pattern ends in *, so an empty symbol
		// also passes.
		symbolField.setValidator(new RegexValidator("[a-zA-Z0-9_]*", "Symbol must be a valid C name.", IMessageProvider.ERROR));


		// Read Variables
		readVariablesField = new ListField<InterRunnableVariable>("Read Variables") {
			@Override
			public String getText(InterRunnableVariable element) {
				return element.getShortName();
			}
		};
		// The buttons are only added when READ_ONLY is not set.
		if (!hasStyle(ABStyles.READ_ONLY)) {
			new ListFieldStandardActions<InterRunnableVariable>(readVariablesField) {

				public List<InterRunnableVariable> addElements() {
					// Opens a read-only selection dialog listing the behavior's inter-runnable
					// variables minus those already read. Cancelling returns an empty list, so
					// nothing is added.
					ABSelectionController<InterRunnableVariable> controller =
						new ABSelectionController<InterRunnableVariable>(new InterRunnableVariableController(ABStyles.READ_ONLY)){

							@Override
							public List<InterRunnableVariable> getElements() {
								List<InterRunnableVariable> list = new ArrayList<InterRunnableVariable>();
								list.addAll(RunnableEntityController.this.getCurrentInternalBehavior().getInterRunnableVariables());
								list.removeAll(RunnableEntityController.this.getSubject().getReadVariables());
								return list;
							}
					};
					controller.setActionExecuter(RunnableEntityController.this.getActionExecuter());
					ABControllerDialog dialog = new ABControllerDialog(
							"Add InterRunnableVariable to RunnableEntity", controller);
					if (dialog.open() != Window.OK) {
						return Collections.emptyList();
					} else {
						return controller.getSelection();
					}
				}

				// Add is offered only when a subject exists and some InterRunnableVariable
				// reachable from the controller context is not yet in the read list.
				public boolean canAdd() {
					if (RunnableEntityController.this.getSubject() == null)
						return false;
					List<InterRunnableVariable> list = ARPackageUtil.getAllElements(
							RunnableEntityController.this.getControllerContext(), InterRunnableVariable.class);
					list.removeAll(RunnableEntityController.this.getSubject().getReadVariables());
					return !list.isEmpty();
				}

				@Override
				public InterRunnableVariable newElement() {
					// The new variable is created inside the current InternalBehavior, so this
					// needs setCurrentInternalBehavior to have been called.
					return InterRunnableVariable_ExtendedApi.createInterRunnableVariable(RunnableEntityController.this.getCurrentInternalBehavior());
				}
			}.addNewButton()
			.addAddButton()
			.addRemoveButton()
			.addUpDownButtons()
			 ;
		}
		readVariablesField.setNumLines(6);
		readVariablesField.setMultiple(true);
		readVariablesField.setActionExecuter(getActionExecuter());
		installAutosarDocumentation(readVariablesField, RunnableEntity.class, "readVariables");


		// Written Variables
		writtenVariablesField = new ListField<InterRunnableVariable>("Written Variables") {
			@Override
			public String getText(InterRunnableVariable element) {
				return element.getShortName();
			}
		};
		if (!hasStyle(ABStyles.READ_ONLY)) {
			new ListFieldStandardActions<InterRunnableVariable>(writtenVariablesField) {

				// Mirrors the read-variable actions, but filters candidates against the subject's
				// written variables.
				public List<InterRunnableVariable> addElements() {
					ABSelectionController<InterRunnableVariable> controller =
						new ABSelectionController<InterRunnableVariable>(new InterRunnableVariableController(ABStyles.READ_ONLY)){

							@Override
							public List<InterRunnableVariable> getElements() {
								List<InterRunnableVariable> list = new ArrayList<InterRunnableVariable>();
								list.addAll(RunnableEntityController.this.getCurrentInternalBehavior().getInterRunnableVariables());
								list.removeAll(RunnableEntityController.this.getSubject().getWrittenVariables());
								return list;
							}
					};
					controller.setActionExecuter(RunnableEntityController.this.getActionExecuter());
					ABControllerDialog dialog = new ABControllerDialog(
							"Add InterRunnableVariable to RunnableEntity", controller);
					if (dialog.open() != Window.OK) {
						return Collections.emptyList();
					} else {
						return controller.getSelection();
					}
				}

				public boolean canAdd() {
					if (RunnableEntityController.this.getSubject() == null)
						return false;
					List<InterRunnableVariable> list = ARPackageUtil.getAllElements(
							RunnableEntityController.this.getControllerContext(), InterRunnableVariable.class);
					list.removeAll(RunnableEntityController.this.getSubject().getWrittenVariables());
					return !list.isEmpty();
				}

				@Override
				public InterRunnableVariable newElement() {
					return InterRunnableVariable_ExtendedApi.createInterRunnableVariable(RunnableEntityController.this.getCurrentInternalBehavior());
				}
			}.addNewButton()
			.addAddButton()
			.addRemoveButton()
			.addUpDownButtons()
			;
		}
		writtenVariablesField.setNumLines(6);
		writtenVariablesField.setMultiple(true);
		writtenVariablesField.setActionExecuter(getActionExecuter());
		installAutosarDocumentation(writtenVariablesField, RunnableEntity.class, "writtenVariables");

		CompositeField fields;

		// A style of 0 shows only the two lists. FORM_EDITOR adds the symbol field without the
		// checkbox. Any other style shows the checkbox, the symbol field and both lists. Because 0
		// is tested first, a zero style never reaches the FORM_EDITOR check.
		if (this.style == 0) {
			fields = new CompositeField("Common Setting",
					readVariablesField,
					writtenVariablesField
					);
		} else if (hasStyle(ABStyles.FORM_EDITOR)) {
			fields = new CompositeField("Common Setting",
					symbolField,
					readVariablesField,
					writtenVariablesField
					);
		} else {
			fields = new CompositeField("Common Setting",
					symbolSameAsShortnameField,
					symbolField,
					readVariablesField,
					writtenVariablesField
					);
		}
		return fields;
	}


	/**
	 * Reentrancy guard: refreshFields calls refreshSymbolField, which calls refreshFields again.
	 * That nested call sees true and returns at once.
	 */
	protected boolean refreshing = false;

	@Override
	public void refreshFields() {
		if (subject == null || refreshing)
			return;
		refreshing = true;

		symbolField.setValue(subject.getSymbol() == null ? null
				: subject.getSymbol());

		readVariablesField.setValue(subject.getReadVariables());
		if (readVariablesField.getSelection() == null) {
			readVariablesField.setSelection(null);
		}
		writtenVariablesField.setValue(subject.getWrittenVariables());
		if (writtenVariablesField.getSelection() == null) {
			writtenVariablesField.setSelection(null);
		}


		// The checkbox logic runs only in the layout that actually contains the checkbox.
		if (!hasStyle(ABStyles.FORM_EDITOR) && this.style != 0) {
			refreshSymbolField();
		}

		super.refreshFields();

		refreshing = false;
	}

	@Override
	public boolean updateModel(IField field) {

		// First try from base class
		if (super.updateModel(field))
			return true;

		// With READ_ONLY only the base class updates the model. None of the fields below are
		// written.
		if (hasStyle(ABStyles.READ_ONLY)) {
			return false;
		}

		// Symbol same as shortname
		if (field == symbolSameAsShortnameField) { 
			// Stores the choice for this subject. refreshSymbolField then copies either the short
			// name or the cached symbol into the subject and refreshes the fields.
			symbolCache.put(this.getSubject(), symbolSameAsShortnameField.getValue());
			refreshSymbolField();
		}

		// Symbol
		if (field == symbolField) {
			subject.setSymbol(symbolField.getValue());
			// FORM_EDITOR style has no checkbox, so there is nothing to restore and the typed
			// symbol is not cached.
			if (!hasStyle(ABStyles.FORM_EDITOR)){
				symbolValueCache.put(this.getSubject(), symbolField.getValue());
			}

			return true;
		}

		// Read Variables
		if (field == readVariablesField) {

			// remove all elements from the list
			for (int i = subject.getReadVariables().size() - 1; i >= 0; i--) {
				subject.getReadVariables().remove(i);
			}

			subject.getReadVariables().addAll(readVariablesField.getValue());
			return true;
		}

		// Written Variables
		if (field == writtenVariablesField) {

			// remove all elements from the list
			for (int i = subject.getWrittenVariables().size() - 1; i >= 0; i--) {
				subject.getWrittenVariables().remove(i);
			}

			subject.getWrittenVariables().addAll(writtenVariablesField.getValue());
			return true;
		}


		return false;

	}


	/**
	 * Returns the controller context if it is an ARPackage.
	 * @return the ARPackage, or null if the context is not an ARPackage.
	 */
	protected ARPackage getARPackage() {
		if (getControllerContext() instanceof ARPackage) {
			ARPackage pack = (ARPackage) getControllerContext();
			return pack;
		}
		return null;
	}


	protected void refreshSymbolField() {
		// Reapplies the cached checkbox state for the subject, defaulting to checked when none is
		// stored.
		if (getSubject() != null && symbolCache.get(getSubject()) != null) {
			symbolSameAsShortnameField.setValue(symbolCache.get(getSubject()));
		} else {
			symbolSameAsShortnameField.setValue(true);
		}
		if (symbolSameAsShortnameField.getValue()) {
			this.getSubject().setSymbol(getSubject().getShortName());
			symbolField.setEnabled(false);
		} else {

			if (this.getSubject() != null) {
				// With no cached symbol the map returns null, so the symbol becomes null.
				this.getSubject().setSymbol(symbolValueCache.get(this.getSubject()));
			}

			symbolField.setEnabled(true);
		}

		// Reloads the fields so symbolField shows the symbol just set. When reached from
		// refreshFields, this call returns at once because refreshing is true.
		refreshFields();

	}


	/**
	 * @return Returns the currentInternalBehavior.
	 */
	public InternalBehavior getCurrentInternalBehavior() {
		return currentInternalBehavior;
	}

	/**
	 * @param currentInternalBehavior The currentInternalBehavior to set.
	 */
	public void setCurrentInternalBehavior(InternalBehavior currentInternalBehavior) {
		this.currentInternalBehavior = currentInternalBehavior;
	}
}
