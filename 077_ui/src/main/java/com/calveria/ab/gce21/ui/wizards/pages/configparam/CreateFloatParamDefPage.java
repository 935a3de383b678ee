package com.calveria.ab.gce21.ui.wizards.pages.configparam;

import autosar21.ecucparameterdef.ParamConfContainerDef;

import com.calveria.ab.common.ui.dialogfields.DialogField;
import com.calveria.ab.common.ui.dialogfields.LayoutUtil;
import com.calveria.ab.common.ui.dialogfields.StringDialogField;
import com.calveria.ab.common.ui.messages.CommonUIMessages;
import com.calveria.ab.common.validators.FloatRangeValidator;
import com.calveria.ab.common.validators.FloatValueValidator;
import com.calveria.ab.common.validators.ValueInRangeValidator;
import com.calveria.ab.gce.ui.GceUI;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

/**
 * Wizard page for a float parameter definition with minimum, maximum and default values, each
 * entered as text.
 */
public class CreateFloatParamDefPage extends BasicCreateConfigParamPage {
	/** Page id. */
	static final String PAGE_NAME = "com.calveria.ab.gce21.ui.wizards.pages.CreateConfigParamPage_FloatParamDef"; //$NON-NLS-1$

	/** Numeric Float value lower limit. */
	private StringDialogField minFloatValueField;
	/** Numeric Float value upper limit. */
	private StringDialogField maxFloatValueField;
	/** Default Float value field. */
	private StringDialogField defaultFloatValueField;

	private void createDefaultValueControls(Composite parent, int nbCol) {
		defaultFloatValueField.fillIntoGrid(parent, nbCol);
		Text text = defaultFloatValueField.getTextControl(null);
		LayoutUtil.setHorizontalGrabbing(text);
	}

	private void createMinFloatValueControls(Composite parent, int nbCol) {
		minFloatValueField.fillIntoGrid(parent, nbCol);
		Text text = minFloatValueField.getTextControl(null);
		LayoutUtil.setHorizontalGrabbing(text);
	}

	private void createMaxFloatValueControls(Composite parent, int nbCol) {
		maxFloatValueField.fillIntoGrid(parent, nbCol);
		Text text = maxFloatValueField.getTextControl(null);
		LayoutUtil.setHorizontalGrabbing(text);
	}

	protected void createContent() {
		super.createContent();

		minFloatValueField = new StringDialogField();
		minFloatValueField.setDialogFieldListener(stringAdapter);
		minFloatValueField
				.setLabelText(CommonUIMessages.label_minValue + ":"); //$NON-NLS-1$

		maxFloatValueField = new StringDialogField();
		maxFloatValueField.setDialogFieldListener(stringAdapter);
		maxFloatValueField
				.setLabelText(CommonUIMessages.label_maxValue + ":"); //$NON-NLS-1$

		defaultFloatValueField = new StringDialogField();
		defaultFloatValueField.setDialogFieldListener(stringAdapter);
		defaultFloatValueField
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
		createMinFloatValueControls(parent, nbColumns / 2);
		createMaxFloatValueControls(parent, nbColumns / 2);

		createDefaultValueControls(parent, nbColumns);
	}

	/**
	 * Apply validation rules.
	 * 
	 * @return <code>IStatus</code>
	 */
	protected IStatus doValidateRules() {
		IStatus status = super.doValidateRules();

		// Each check runs only if the previous one returned OK: the min/max range first, then the
		// default format, then whether the default lies within min..max.
		if (status.getSeverity() == IStatus.OK) {
			status = FloatRangeValidator.validate(CommonUIMessages.label_minValue,
					CommonUIMessages.label_maxValue, this.minFloatValueField.getText(),
					this.maxFloatValueField.getText());
		}

		if (status.getSeverity() == IStatus.OK) {
			status = FloatValueValidator.validate(CommonUIMessages.label_defaultValue,
					this.defaultFloatValueField.getText());
		}

		if (status.getSeverity() == IStatus.OK) {
			status = ValueInRangeValidator.validate(CommonUIMessages.label_defaultValue,
					this.defaultFloatValueField.getText(), new String[] {
							this.minFloatValueField.getText(), this.maxFloatValueField.getText() },
					Float.class);
		}
		return status;
	}

	@Override
	protected String getParameterDefinitionType() {
		return GceUI.configParam_floatParamDef;
	}

	protected boolean needsValidation(DialogField field) {
		if (super.needsValidation(field)) {
			return true;
		}

		// These three fields trigger validation only after a short name has been entered.
		if (field.equals(this.defaultFloatValueField) || field.equals(this.minFloatValueField)
				|| field.equals(this.maxFloatValueField)) {
			// The default value depends at least on the short name field.
			if (!this.shortNameField.getText().isEmpty()) {
				return true;
			}

		}

		return false;
	}

	public CreateFloatParamDefPage(ParamConfContainerDef containerDef) {
		super(PAGE_NAME, containerDef);
	}

	/**
	 * Used only by inheritance.
	 * 
	 * @param pageName page name.
	 */
	protected CreateFloatParamDefPage(String pageName, ParamConfContainerDef containerDef) {
		super(pageName, containerDef);
	}

	/**
	 * Return default float value.
	 * 
	 * @return default value, or <code>null</code> if field is empty or contain an invalid
	 *         expression.
	 */
	public Double getDefault() {
		Double defaultValue = null;
		try {
			// Empty or unparsable text gives null. Double parsing also accepts forms such as
			// "1e3", "NaN" and "Infinity".
			defaultValue = new Double(this.defaultFloatValueField.getText());
		} catch (NumberFormatException ex) {
		}
		return defaultValue;
	}

	/**
	 * Return float value lower limit.
	 * 
	 * @return minimum value, or <code>null</code> if field is empty or contain an invalid
	 *         expression.
	 */
	public Double getMin() {
		Double minValue = null;
		try {
			// Same parsing rule as getDefault; an empty field means no lower limit is returned.
			minValue = new Double(this.minFloatValueField.getText());
		} catch (NumberFormatException ex) {
		}
		return minValue;
	}

	/**
	 * Return float value upper limit.
	 * 
	 * @return maximum value, or <code>null</code> if field is empty or contain an invalid
	 *         expression.
	 */
	public Double getMax() {
		Double maxValue = null;
		try {
			// Same parsing rule as getDefault; an empty field means no upper limit is returned.
			maxValue = new Double(this.maxFloatValueField.getText());
		} catch (NumberFormatException ex) {
		}
		return maxValue;
	}
}
