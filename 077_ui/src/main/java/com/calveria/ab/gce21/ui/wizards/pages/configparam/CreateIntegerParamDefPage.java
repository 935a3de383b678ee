package com.calveria.ab.gce21.ui.wizards.pages.configparam;

import autosar21.ecucparameterdef.ParamConfContainerDef;

import com.calveria.ab.common.ui.dialogfields.DialogField;
import com.calveria.ab.common.ui.dialogfields.LayoutUtil;
import com.calveria.ab.common.ui.dialogfields.StringDialogField;
import com.calveria.ab.common.ui.messages.CommonUIMessages;
import com.calveria.ab.common.validators.IntegerPositiveValidator;
import com.calveria.ab.common.validators.IntegerRangeValidator;
import com.calveria.ab.common.validators.ValueInRangeValidator;
import com.calveria.ab.gce.ui.GceUI;

import java.math.BigInteger;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

/**
 * Wizard page for an integer parameter definition with minimum, maximum and default values, each
 * entered as text.
 */
public class CreateIntegerParamDefPage extends BasicCreateConfigParamPage {
	/** Page id. */
	static final String PAGE_NAME = "com.calveria.ab.gce21.ui.wizards.pages.CreateConfigParamPage_IntegerParamDef"; //$NON-NLS-1$

	/** Numeric integer value lower limit. */
	private StringDialogField minIntValueField;
	/** Numeric integer value upper limit. */
	private StringDialogField maxIntValueField;
	/** Default Integer value field. */
	private StringDialogField defaultIntValueField;

	private void createDefaultValueControls(Composite parent, int nbCol) {
		defaultIntValueField.fillIntoGrid(parent, nbCol);
		Text text = defaultIntValueField.getTextControl(null);
		LayoutUtil.setHorizontalGrabbing(text);
	}

	private void createMinIntegerValueControls(Composite parent, int nbCol) {
		minIntValueField.fillIntoGrid(parent, nbCol);
		Text text = minIntValueField.getTextControl(null);
		LayoutUtil.setHorizontalGrabbing(text);
	}

	private void createMaxIntegerValueControls(Composite parent, int nbCol) {
		maxIntValueField.fillIntoGrid(parent, nbCol);
		Text text = maxIntValueField.getTextControl(null);
		LayoutUtil.setHorizontalGrabbing(text);
	}

	protected void createContent() {
		super.createContent();

		minIntValueField = new StringDialogField();
		minIntValueField.setDialogFieldListener(stringAdapter);
		minIntValueField
				.setLabelText(CommonUIMessages.label_minValue + ":"); //$NON-NLS-1$

		maxIntValueField = new StringDialogField();
		maxIntValueField.setDialogFieldListener(stringAdapter);
		maxIntValueField
				.setLabelText(CommonUIMessages.label_maxValue + ":"); //$NON-NLS-1$

		defaultIntValueField = new StringDialogField();
		defaultIntValueField.setDialogFieldListener(stringAdapter);
		defaultIntValueField
				.setLabelText(CommonUIMessages.label_defaultValue + ":"); //$NON-NLS-1$
	}

	/**
	 * Creates controls specifics.
	 * 
	 * @param parent the parent control.
	 * @param nbColumns the number of columns.
	 */
	protected void createSpecificControl(Composite parent, int nbColumns) {
		createSeparator(parent, nbColumns);

		// Min and max share one row at half the columns each; 4 columns gives 2 each, and with 5
		// one column is left unused.
		createMinIntegerValueControls(parent, nbColumns / 2);
		createMaxIntegerValueControls(parent, nbColumns / 2);

		createDefaultValueControls(parent, nbColumns);
	}

	/**
	 * Apply validation rules.
	 * 
	 * @return <code>IStatus</code>
	 */
	protected IStatus doValidateRules() {
		IStatus status = super.doValidateRules();

		// Each check runs only if the previous one returned OK: the min/max range, then, when the
		// default is no integer, the default through IntegerPositiveValidator, then the default
		// within min..max compared as Integer.
		if (status.getSeverity() == IStatus.OK) {
			status = IntegerRangeValidator.validate(CommonUIMessages.label_minValue,
					CommonUIMessages.label_maxValue, this.minIntValueField.getText(),
					this.maxIntValueField.getText());
		}

		if (status.getSeverity() == IStatus.OK && getDefaultValue() == null) {
			status = IntegerPositiveValidator.validate(CommonUIMessages.label_defaultValue,
					this.defaultIntValueField.getText());
		}

		if (status.getSeverity() == IStatus.OK) {
			status = ValueInRangeValidator.validate(CommonUIMessages.label_defaultValue,
					this.defaultIntValueField.getText(), new String[] {
							this.minIntValueField.getText(), this.maxIntValueField.getText() },
					Integer.class);
		}
		return status;
	}

	@Override
	protected String getParameterDefinitionType() {
		return GceUI.configParam_integerParamDef;
	}

	protected boolean needsValidation(DialogField field) {
		if (super.needsValidation(field)) {
			return true;
		}

		// These three fields trigger validation only after a short name has been entered.
		if (field.equals(this.defaultIntValueField) || field.equals(this.minIntValueField)
				|| field.equals(this.maxIntValueField)) {
			// The default value depends at least on the short name field.
			if (!this.shortNameField.getText().isEmpty()) {
				return true;
			}

		}

		return false;
	}

	public CreateIntegerParamDefPage(ParamConfContainerDef containerDef) {
		super(PAGE_NAME, containerDef);
	}

	/**
	 * Used only by inheritance.
	 * 
	 * @param pageName page name.
	 */
	protected CreateIntegerParamDefPage(String pageName, ParamConfContainerDef containerDef) {
		super(pageName, containerDef);
	}

	/**
	 * Returns default integer value.
	 * 
	 * @return default value, or <code>null</code> if field is empty or contain an invalid
	 *         expression.
	 */
	public BigInteger getDefaultValue() {
		BigInteger defaultValue = null;
		try {
			// BigInteger has no size limit and accepts a leading sign, but rejects decimals,
			// spaces and empty text, which all give null.
			defaultValue = new BigInteger(this.defaultIntValueField.getText());
		} catch (NumberFormatException ex) {
		}
		return defaultValue;
	}

	/**
	 * Returns integer value lower limit.
	 * 
	 * @return minimum value, or <code>null</code> if field is empty or contain an invalid
	 *         expression.
	 */
	public BigInteger getMinValue() {
		BigInteger minValue = null;
		try {
			// Same parsing rule as getDefaultValue; an empty field gives null.
			minValue = new BigInteger(this.minIntValueField.getText());
		} catch (NumberFormatException ex) {
		}
		return minValue;
	}

	/**
	 * Returns integer value upper limit.
	 * 
	 * @return maximum value, or <code>null</code> if field is empty or contain an invalid
	 *         expression.
	 */
	public BigInteger getMaxValue() {
		BigInteger maxValue = null;
		try {
			// Same parsing rule as getDefaultValue; an empty field gives null.
			maxValue = new BigInteger(this.maxIntValueField.getText());
		} catch (NumberFormatException ex) {
		}
		return maxValue;
	}
}
