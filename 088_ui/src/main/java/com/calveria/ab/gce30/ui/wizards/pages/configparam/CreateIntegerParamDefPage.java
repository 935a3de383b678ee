package com.calveria.ab.gce30.ui.wizards.pages.configparam;

import autosar3x.ecucparameterdef.ParamConfContainerDef;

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
 * Wizard page for an integer parameter definition. Min, max and default are entered as text and
 * parsed only when a getter is called.
 */
public class CreateIntegerParamDefPage extends BasicCreateConfigParamPage
{
	/** constant : name of the page */
	static final String PAGE_NAME = "com.calveria.ab.gce30.ui.wizards.pages.CreateConfigParamPage_IntegerParamDef";	//$NON-NLS-1$

    /** private fields: */
    /** minIntValue field */
    private StringDialogField minIntValueField;
    /** maxIntValue field */
    private StringDialogField maxIntValueField;
    /** defaultIntValue field */
    private StringDialogField defaultIntValueField;

	/*-----------------------------------------------------------------*/
	/*                       Default value                             */
	/*-----------------------------------------------------------------*/
	/**
	 * Create the default value controls
	 * @param parent
	 */
	private void createDefaultValueControls(Composite parent, int nbCol)
	{
		defaultIntValueField.fillIntoGrid(parent, nbCol);
		Text text = defaultIntValueField.getTextControl(null);
	    LayoutUtil.setHorizontalGrabbing(text);
	}

	/*-----------------------------------------------------------------*/
	/*                  Min integer value                              */
	/*-----------------------------------------------------------------*/
	/**
	 * Create the min integer value controls
	 * @param parent
	 */
	private void createMinIntegerValueControls(Composite parent, int nbCol)
	{
		minIntValueField.fillIntoGrid(parent, nbCol);
		Text text = minIntValueField.getTextControl(null);
	    LayoutUtil.setHorizontalGrabbing(text);
	}

	/*-----------------------------------------------------------------*/
	/*                  Max integer value                              */
	/*-----------------------------------------------------------------*/
	/**
	 * Create the max integer value controls
	 * @param parent
	 */
	private void createMaxIntegerValueControls(Composite parent, int nbCol)
	{
		maxIntValueField.fillIntoGrid(parent, nbCol);
		Text text = maxIntValueField.getTextControl(null);
	    LayoutUtil.setHorizontalGrabbing(text);
	}

	/**
	 * @see com.calveria.ab.gce30.ui.wizards.pages.configparam.BasicCreateConfigParamPage#createContent()
	 */
	@Override
	protected void createContent()
	{
		super.createContent();


		//Integer type
	    minIntValueField = new StringDialogField();
	    minIntValueField.setDialogFieldListener(stringAdapter);
	    minIntValueField.setLabelText(CommonUIMessages.label_minValue + ":");	//$NON-NLS-1$

	    maxIntValueField = new StringDialogField();
	    maxIntValueField.setDialogFieldListener(stringAdapter);
	    maxIntValueField.setLabelText(CommonUIMessages.label_maxValue + ":");	//$NON-NLS-1$

	    defaultIntValueField = new StringDialogField();
	    defaultIntValueField.setDialogFieldListener(stringAdapter);
	    defaultIntValueField.setLabelText(CommonUIMessages.label_defaultValue + ":");	//$NON-NLS-1$
	}

	/**
	 * @see com.calveria.ab.gce30.ui.wizards.pages.configparam.BasicCreateConfigParamPage#createSpecificControl(org.eclipse.swt.widgets.Composite, int)
	 */
	@Override
	protected void createSpecificControl(Composite parent, int nbColumns)
	{
		createSeparator(parent, nbColumns);
		// Min and max share one row, each taking half the columns. With an odd count, integer
		// division drops one column; for example 5 gives 2 and 2.
		createMinIntegerValueControls(parent, nbColumns/2);
		createMaxIntegerValueControls(parent, nbColumns/2);
		createDefaultValueControls(parent, nbColumns);
	}

	@Override
	protected IStatus doValidateRules()
	{
		IStatus status = super.doValidateRules();

		// The checks run in order, and each runs only while the status is still OK, so the first
		// failure is the one reported. The order is the min/max range, then the default, then the
		// default within min and max.
		if (status.getSeverity() == IStatus.OK)
		{
			//No error so far, validate the min/max value
			status = IntegerRangeValidator.validate(CommonUIMessages.label_minValue,
												  CommonUIMessages.label_maxValue,
												  minIntValueField.getText(),
												  maxIntValueField.getText());
		}

		if (status.getSeverity() == IStatus.OK && getDefaultValue() == null)
		{
			//We have two integer
			//Validation for the defaultValue int, only when it is not an integer (negative values are allowed)
			status = IntegerPositiveValidator.validate(CommonUIMessages.label_defaultValue, defaultIntValueField.getText());
		}

		if (status.getSeverity() == IStatus.OK)
		{
			//No error so far; need to check if there is an error on the default
			status = ValueInRangeValidator.validate(CommonUIMessages.label_defaultValue,
													defaultIntValueField.getText(),
													new String[] { minIntValueField.getText(), maxIntValueField.getText() },
													Integer.class);
		}

		return status;
	}

	/**
	 * @see com.calveria.ab.gce30.ui.wizards.pages.configparam.BasicCreateConfigParamPage#getParameterDefinitionType()
	 */
	@Override
	protected String getParameterDefinitionType()
	{
		return GceUI.configParam_integerParamDef;
	}

	/**
	 * @see com.calveria.ab.gce30.ui.wizards.pages.configparam.BasicCreateConfigParamPage#needsValidation()
	 */
	@Override
	protected boolean needsValidation(DialogField field)
	{
		if (super.needsValidation(field))
		{
			return true;
		}

		// The value fields trigger validation only once a short name is entered, so value errors
		// are not shown while the page has no name yet.
		if (field.equals(defaultIntValueField) ||
			(field.equals(minIntValueField) ||
			(field.equals(maxIntValueField))))
		{
			//At least one of the fields used in the validation has been modified
			if (shortNameField.getText().isEmpty() == false)
			{
				return true;
			}
		}

		return false;
	}

    /**
     * Constructor
     */
	public CreateIntegerParamDefPage(ParamConfContainerDef containerDef)
	{
		super(CreateIntegerParamDefPage.PAGE_NAME, containerDef);
	}

    /**
     * Constructor
     */
	protected CreateIntegerParamDefPage(String pageName, ParamConfContainerDef containerDef)
	{
		super(pageName, containerDef);
	}
	
    /**
     * @return default BigInteger value
     */
    public BigInteger getDefaultValue()
    {
        // BigInteger has no size limit, so large values do not overflow. Text such as "1.5", " 7"
        // or an empty field gives null.
        BigInteger defaultValue = null;
        try
        {
        	defaultValue = new BigInteger(defaultIntValueField.getText());
        }
        catch (NumberFormatException e)
        {
            // not a number: no value
        }
        return defaultValue;
    }

    /**
     * @return min BigInteger value
     */
    public BigInteger getMinValue()
    {
    	// Parsed like the default: null when the text is not an integer.
    	BigInteger minValue = null;
        try
        {
        	minValue = new BigInteger(minIntValueField.getText());
        }
        catch (NumberFormatException e)
        {
            // not a number: no value
        }
        return minValue;
    }

    /**
     * @return max BigInteger value
     */
    public BigInteger getMaxValue()
    {
    	// Parsed like the default: null when the text is not an integer.
    	BigInteger maxValue = null;
        try
        {
        	maxValue = new BigInteger(maxIntValueField.getText());
        }
        catch (NumberFormatException e)
        {
            // not a number: no value
        }
        return maxValue;
    }
}
