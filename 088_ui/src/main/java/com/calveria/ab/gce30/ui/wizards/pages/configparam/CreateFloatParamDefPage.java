package com.calveria.ab.gce30.ui.wizards.pages.configparam;

import autosar3x.ecucparameterdef.ParamConfContainerDef;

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
 * Wizard page for a float parameter definition. Min, max and default are entered as text and
 * parsed only when a getter is called.
 */
public class CreateFloatParamDefPage extends BasicCreateConfigParamPage
{
	/** constant : name of the page */
	static final String PAGE_NAME = "com.calveria.ab.gce30.ui.wizards.pages.CreateConfigParamPage_FloatParamDef";	//$NON-NLS-1$

    /** minFloatValue field */
    private StringDialogField minFloatValueField;
    /** maxFloatValue field */
    private StringDialogField maxFloatValueField;
    /** defaultFloatValue field */
    private StringDialogField defaultFloatValueField;

	/*-----------------------------------------------------------------*/
	/*                       Default value                             */
	/*-----------------------------------------------------------------*/
	/**
	 * Create the default value controls
	 * @param parent
	 */
	private void createDefaultValueControls(Composite parent, int nbCol)
	{
		defaultFloatValueField.fillIntoGrid(parent, nbCol);
		Text text = defaultFloatValueField.getTextControl(null);
	    LayoutUtil.setHorizontalGrabbing(text);
	}

	/*-----------------------------------------------------------------*/
	/*                  Min float value                                */
	/*-----------------------------------------------------------------*/
	/**
	 * Create the min float value controls
	 * @param parent
	 */
	private void createMinFloatValueControls(Composite parent, int nbCol)
	{
		minFloatValueField.fillIntoGrid(parent, nbCol);
		Text text = minFloatValueField.getTextControl(null);
	    LayoutUtil.setHorizontalGrabbing(text);
	}

	/*-----------------------------------------------------------------*/
	/*                  Max float value                                */
	/*-----------------------------------------------------------------*/
	/**
	 * Create the max float value controls
	 * @param parent
	 */
	private void createMaxFloatValueControls(Composite parent, int nbCol)
	{
		maxFloatValueField.fillIntoGrid(parent, nbCol);
		Text text = maxFloatValueField.getTextControl(null);
	    LayoutUtil.setHorizontalGrabbing(text);
	}

	/**
	 * @see com.calveria.ab.gce30.ui.wizards.pages.configparam.BasicCreateConfigParamPage#createContent()
	 */
	@Override
	protected void createContent()
	{
		super.createContent();


		//Float type
	    minFloatValueField = new StringDialogField();
	    minFloatValueField.setDialogFieldListener(stringAdapter);
	    minFloatValueField.setLabelText(CommonUIMessages.label_minValue + ":");	//$NON-NLS-1$

	    maxFloatValueField = new StringDialogField();
	    maxFloatValueField.setDialogFieldListener(stringAdapter);
	    maxFloatValueField.setLabelText(CommonUIMessages.label_maxValue + ":");	//$NON-NLS-1$

	    defaultFloatValueField = new StringDialogField();
	    defaultFloatValueField.setDialogFieldListener(stringAdapter);
	    defaultFloatValueField.setLabelText(CommonUIMessages.label_defaultValue + ":");	//$NON-NLS-1$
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
		createMinFloatValueControls(parent, nbColumns/2);
		createMaxFloatValueControls(parent, nbColumns/2);
		createDefaultValueControls(parent, nbColumns);
	}

	@Override
	protected IStatus doValidateRules()
	{
		IStatus status = super.doValidateRules();

		// The checks run in order, and each runs only while the status is still OK, so the first
		// failure is the one reported. The order is the min/max range, then the default as a
		// number, then the default within min and max.
		if (status.getSeverity() == IStatus.OK)
		{
			//No error so far, validate the min/max value
			status = FloatRangeValidator.validate(CommonUIMessages.label_minValue,
												  CommonUIMessages.label_maxValue,
												  minFloatValueField.getText(),
												  maxFloatValueField.getText());
		}

		if (status.getSeverity() == IStatus.OK)
		{
			//We have numbers
			//Validation for the defaultValue Float
			status = FloatValueValidator.validate(CommonUIMessages.label_defaultValue, defaultFloatValueField.getText());
		}

		// This step relies on the earlier steps having already accepted both bounds and the
		// default as numbers.
		if (status.getSeverity() == IStatus.OK)
		{
			//No error so far; need to check if there is an error on the default
			status = ValueInRangeValidator.validate(CommonUIMessages.label_defaultValue,
													defaultFloatValueField.getText(),
													new String[] { minFloatValueField.getText(), maxFloatValueField.getText() },
													Float.class);
		}

		return status;
	}

	/**
	 * @see com.calveria.ab.gce30.ui.wizards.pages.configparam.BasicCreateConfigParamPage#getParameterDefinitionType()
	 */
	@Override
	protected String getParameterDefinitionType()
	{
		return GceUI.configParam_floatParamDef;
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
		if (field.equals(defaultFloatValueField) ||
			(field.equals(minFloatValueField) ||
			(field.equals(maxFloatValueField))))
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
	public CreateFloatParamDefPage(ParamConfContainerDef containerDef)
	{
		super(CreateFloatParamDefPage.PAGE_NAME, containerDef);
	}

    /**
     * Constructor
     */
    protected CreateFloatParamDefPage(String pageName, ParamConfContainerDef containerDef)
	{
		super(pageName, containerDef);
	}
	
    /**
     * @return default Double value
     */
    public Double getDefault()
    {
        // Unparsable text, including an empty field, gives null rather than an exception. Exponent
        // notation is accepted, so "1e3" gives 1000.0.
        Double defaultValue = null;
        try
        {
        	defaultValue = new Double(defaultFloatValueField.getText());
        }
        catch (NumberFormatException e)
        {
            // not a number: no value
        }
        return defaultValue;
    }

    /**
     * @return min Double value
     */
    public Double getMin()
    {
        // Parsed like the default: null when the text is not a number.
        Double minValue = null;
        try
        {
        	minValue = new Double(minFloatValueField.getText());
        }
        catch (NumberFormatException e)
        {
            // not a number: no value
        }
        return minValue;
    }

    /**
     * @return max Double value
     */
    public Double getMax()
    {
        // Parsed like the default: null when the text is not a number.
        Double maxValue = null;
        try
        {
        	maxValue = new Double(maxFloatValueField.getText());
        }
        catch (NumberFormatException e)
        {
            // not a number: no value
        }
        return maxValue;
    }
}
