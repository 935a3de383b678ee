/*
 * Wizard page that adds enumeration literals and a default literal to the base config-param page.
 * createContent builds an editable list, whose add button appends the typed text, and a read-only
 * combo. Each list change copies the elements into listFieldContent, refills the combo with their
 * strings, reselects the previous combo text and reports the list change to the page.
 * doValidateRules checks the pending text and every stored literal against a name pattern.
 * getEnumLiterals and getDefaultValue read the cached list and combo text, so they depend on
 * createContent having wired the listeners.
 */
package com.calveria.ab.gce21.ui.wizards.pages.configparam;

import autosar21.ecucparameterdef.ParamConfContainerDef;

import com.calveria.ab.common.ui.dialogfields.ComboDialogField;
import com.calveria.ab.common.ui.dialogfields.DialogField;
import com.calveria.ab.common.ui.dialogfields.EditableListDialogField;
import com.calveria.ab.common.ui.dialogfields.IStringButtonAdapter;
import com.calveria.ab.common.ui.dialogfields.LayoutUtil;
import com.calveria.ab.common.ui.messages.CommonUIMessages;
import com.calveria.ab.common.ui.wizards.pages.AbstractPage;
import com.calveria.ab.common.validators.BasicStringValidator;
import com.calveria.ab.gce.ui.GceUI;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;

public class CreateEnumParamDefPage extends BasicCreateConfigParamPage {
	/** Page id. */
	static final String PAGE_NAME = "com.calveria.ab.gce21.ui.wizards.pages.CreateConfigParamPage_EnumParamDef"; //$NON-NLS-1$

	/** Selecting list item. */
	private ComboDialogField defaultEnumValueField;
	/** Enumeration text list. */
	private EditableListDialogField enumListField;

	/**
	 * Combo text cached by the combo listener. It stays null until the user picks an item and is
	 * read by getDefaultValue.
	 */
	private Object defaultEnumValue;

	/**
	 * Fields that are not editable lists are ignored. Otherwise the current text is appended
	 * as-is, with no empty or duplicate check here; doValidateRules reports bad literals later.
	 */
	private class ButtonAddAdapter implements IStringButtonAdapter {
		/**
		 * Adds the text of the list field as a new element.
		 */
		public void changeControlPressed(DialogField field) {
			if (!(field instanceof EditableListDialogField)) {
				return;
			}

			EditableListDialogField listField = (EditableListDialogField) field;

			String element = listField.getText();

			listField.addElement(element);
		}
	}

	/**
	 * Snapshot of the list elements, replaced on every list change. It starts empty so validation
	 * and getEnumLiterals work before any literal exists.
	 */
	private List<Object> listFieldContent = new ArrayList<Object>();
	/**
	 * The pattern needs a letter followed by up to 31 letters, digits or underscores, so 1 to 32
	 * characters: "Mode_1" matches, "1Mode" does not.
	 */
	private BasicStringValidator validator_EnumValue = new BasicStringValidator(
			CommonUIMessages.label_enumLiterals, "[a-zA-Z][a-zA-Z0-9_]{0,31}"); //$NON-NLS-1$

	private void createDefaultValueControls(Composite parent, int nbCol) {
		defaultEnumValueField.fillIntoGrid(parent, nbCol);
		// The combo is tuned after fillIntoGrid has placed it: eight visible items and the page's
		// maximum field width.
		Combo combo = defaultEnumValueField.getComboControl(null);
		combo.setVisibleItemCount(8);
		LayoutUtil.setWidthHint(combo, getMaxFieldWidth());
	}

	private void createEnumValuesControls(Composite parent, int nbCol) {
		enumListField.fillIntoGrid(parent, nbCol);
	}

	/**
	 * createSpecificControl lays out both fields built here, so this must run before it. super
	 * runs first so the base fields and adapters exist.
	 */
	protected void createContent() {
		super.createContent();

		AbstractPage.DialogFieldAdapter defaultEnumValueAdapter = new AbstractPage.DialogFieldAdapter(this) {
			public void dialogFieldChanged(DialogField field) {
				// Combo changes only update defaultEnumValue and are not passed to the base
				// adapter. Every other field falls through to super.
				if (field.equals(CreateEnumParamDefPage.this.defaultEnumValueField)) {
					defaultEnumValue = CreateEnumParamDefPage.this.defaultEnumValueField.getText();
				} else {
					super.dialogFieldChanged(field);
				}
			}
		};

		defaultEnumValueField = new ComboDialogField(SWT.READ_ONLY);
		defaultEnumValueField.setDialogFieldListener(defaultEnumValueAdapter);
		defaultEnumValueField
				.setLabelText(CommonUIMessages.label_defaultValue + ":"); //$NON-NLS-1$

		AbstractPage.DialogFieldAdapter enumListAdapter = new AbstractPage.DialogFieldAdapter(this) {
			@SuppressWarnings("unchecked")
			public void dialogFieldChanged(DialogField field) {
					if (field.equals(CreateEnumParamDefPage.this.enumListField)) {
						// The selection is saved because setItems replaces the combo's items. For
						// example, with [A, B] and B selected, adding C gives items A, B, C with B
						// reselected.
						String previousComboSelection = CreateEnumParamDefPage.this.defaultEnumValueField
								.getText();

						List<String> items = new ArrayList<String>();
						CreateEnumParamDefPage.this.listFieldContent = CreateEnumParamDefPage.this.enumListField
								.getElements();
						for (Object o : CreateEnumParamDefPage.this.listFieldContent) {
							items.add(o.toString());
						}
						CreateEnumParamDefPage.this.defaultEnumValueField.setItems(items
								.toArray(new String[0]));

						CreateEnumParamDefPage.this.defaultEnumValueField
								.selectItem(previousComboSelection);

						// Reports the list change to the page; needsValidation returns true for
						// this field, so the literals get checked.
						CreateEnumParamDefPage.this.fireDialogFieldChanged(CreateEnumParamDefPage.this.enumListField);
					} else {
						super.dialogFieldChanged(field);
					}
			}
		};
		// Clicks on the add button go through ButtonAddAdapter.
		enumListField = new EditableListDialogField(new ButtonAddAdapter(), true, false);
		enumListField.setDialogFieldListener(enumListAdapter);
		enumListField
				.setLabelText(CommonUIMessages.label_enumLiterals + ":"); //$NON-NLS-1$
	}

	/**
	 * Creates controls specifics.
	 * 
	 * @param parent the parent control.
	 * @param nbColumns the number of columns.
	 */
	protected void createSpecificControl(Composite parent, int nbColumns) {
		// From top to bottom: separator, literal list, then default combo.
		createSeparator(parent, nbColumns);

		createEnumValuesControls(parent, nbColumns);

		createDefaultValueControls(parent, nbColumns);
	}

	/**
	 * Apply validation rules.
	 * 
	 * @return <code>IStatus</code>
	 */
	protected IStatus doValidateRules() {
		// Literals are checked only when the base rules pass.
		IStatus status = super.doValidateRules();

		if (status.getSeverity() == IStatus.OK) {

			// Checks the text typed in the list field and the literals already added.
			IStatus lStatus = this.validator_EnumValue.validate(this.enumListField.getText());
			// Keeps the most severe status among the typed text and every literal. Only a strictly
			// higher severity replaces it, so the earliest worst status wins.
			for (Object literal : this.listFieldContent) {
				IStatus literalStatus = this.validator_EnumValue.validate(literal.toString());
				if (literalStatus.getSeverity() > lStatus.getSeverity()) {
					lStatus = literalStatus;
				}
			}

			// An INFO result is dropped and the base status kept; any other severity replaces it.
			if (lStatus.getSeverity() != IStatus.INFO) {
				status = lStatus;
			}
		}

		return status;
	}

	@Override
	protected String getParameterDefinitionType() {
		return GceUI.configParam_enumParamDef;
	}

	protected boolean needsValidation(DialogField field) {
		if (super.needsValidation(field)) {
			return true;
		}

		// List changes always trigger validation; combo changes are not listed here.
		if (field.equals(this.enumListField)) {
			return true;
		}

		return false;
	}

	public CreateEnumParamDefPage(ParamConfContainerDef containerDef) {
		super(PAGE_NAME, containerDef);
	}

	/**
	 * Used only by inheritance.
	 * 
	 * @param pageName page name.
	 */
	protected CreateEnumParamDefPage(String pageName, ParamConfContainerDef containerDef) {
		super(pageName, containerDef);
	}

	/**
	 * Returns default enumeration value.
	 * 
	 * @return default value.
	 */
	public String getDefaultValue() {
		// Returns null when no item has been chosen or the chosen text is empty; otherwise it
		// returns the literal.
		String defaultValue = null;

		if (this.defaultEnumValue != null) {
			defaultValue = this.defaultEnumValue.toString();
			if (defaultValue.isEmpty()) {
				defaultValue = null;
			}
		}

		return defaultValue;
	}

	/**
	 * Returns enumeration literals.
	 * 
	 * @return enumeration literals.
	 */
	public String[] getEnumLiterals() {
		// Built from the snapshot taken at the last list change. The result is an empty array if
		// no literal was added.
		List<String> literals = new ArrayList<String>();

		for (Object obj : this.listFieldContent) {
			literals.add(obj.toString());
		}

		return literals.toArray(new String[0]);
	}
}
