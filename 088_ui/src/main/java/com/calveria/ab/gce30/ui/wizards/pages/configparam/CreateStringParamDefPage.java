/*
 * Wizard page for a string parameter definition that adds a single free-text default-value field
 * to the common page. createContent creates the field and attaches the shared stringAdapter
 * listener, createSpecificControl lays it out under a separator, and getDefaultValue returns its
 * text. The function-name and linker-symbol pages reuse it through the protected constructor and
 * override only the page name and the reported definition type.
 */
package com.calveria.ab.gce30.ui.wizards.pages.configparam;

import autosar3x.ecucparameterdef.ParamConfContainerDef;

import com.calveria.ab.common.ui.dialogfields.LayoutUtil;
import com.calveria.ab.common.ui.dialogfields.StringDialogField;
import com.calveria.ab.common.ui.messages.CommonUIMessages;
import com.calveria.ab.gce.ui.GceUI;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

public class CreateStringParamDefPage extends BasicCreateConfigParamPage
{
	/** constant : name of the page */
	static final String PAGE_NAME = "com.calveria.ab.gce30.ui.wizards.pages.CreateConfigParamPage_StringParamDef";	//$NON-NLS-1$

	/*** GUI fields ***/
	/** defaultValue fields */
	private StringDialogField defaultValueField;

	/*-----------------------------------------------------------------*/
	/*                       Default value                             */
	/*-----------------------------------------------------------------*/
	/**
	 * Create the default value controls
	 * @param parent
	 */
	private void createDefaultValueControls(Composite parent, int nbCol)
	{
		defaultValueField.fillIntoGrid(parent, nbCol);
		Text text = defaultValueField.getTextControl(null);
	    // The text box takes the spare horizontal space, so it widens with the page.
	    LayoutUtil.setHorizontalGrabbing(text);
	}

	/**
	 * @see com.calveria.ab.gce30.ui.wizards.pages.configparam.BasicCreateConfigParamPage#createContent()
	 */
	@Override
	protected void createContent()
	{
		super.createContent();

	    // Must run before createSpecificControl, which lays this field out.
	    defaultValueField = new StringDialogField();
	    defaultValueField.setDialogFieldListener(stringAdapter);
	    defaultValueField.setLabelText(CommonUIMessages.label_defaultValue + ":");	//$NON-NLS-1$
	}

	/**
	 * @see com.calveria.ab.gce30.ui.wizards.pages.configparam.BasicCreateConfigParamPage#createSpecificControl(org.eclipse.swt.widgets.Composite, int)
	 */
	@Override
	protected void createSpecificControl(Composite parent, int nbColumns)
	{
		createSeparator(parent, nbColumns);
		createDefaultValueControls(parent, nbColumns);
	}

	/**
	 * @see com.calveria.ab.gce30.ui.wizards.pages.configparam.BasicCreateConfigParamPage#getParameterDefinitionType()
	 */
	@Override
	protected String getParameterDefinitionType()
	{
		return GceUI.configParam_stringParamDef;
	}

    /**
     * Constructor
     */
	public CreateStringParamDefPage(ParamConfContainerDef containerDef)
	{
		super(CreateStringParamDefPage.PAGE_NAME, containerDef);
	}

	/**
	 * Constructor
	 * @param pageName
	 * @param containerDef
	 */
	protected CreateStringParamDefPage(String pageName, ParamConfContainerDef containerDef)
	{
		super(pageName, containerDef);
	}

    /**
     * @return String default value
     */
    public String getDefaultValue()
    {
        // This page does not override doValidateRules, so the text is returned as typed, with no
        // check of its own.
        return defaultValueField.getText();
    }
}
