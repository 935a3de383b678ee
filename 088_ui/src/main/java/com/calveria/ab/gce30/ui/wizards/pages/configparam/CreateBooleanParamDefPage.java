package com.calveria.ab.gce30.ui.wizards.pages.configparam;

import autosar3x.ecucparameterdef.ParamConfContainerDef;

import com.calveria.ab.common.ui.dialogfields.ComboDialogField;
import com.calveria.ab.common.ui.dialogfields.LayoutUtil;
import com.calveria.ab.common.ui.messages.CommonUIMessages;
import com.calveria.ab.gce.ui.GceUI;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;

/**
 * Class implementing Boolean Parameter Definition wizard pages
 * 
 */
public class CreateBooleanParamDefPage extends BasicCreateConfigParamPage
{
    //------------------------
    // Class Definitions
    //------------------------
    /**
     * Page name for page id
     */
    static final String PAGE_NAME = "com.calveria.ab.gce30.ui.wizards.pages.CreateConfigParamPage_BooleanParamDef"; //$NON-NLS-1$

    //------------------------
    // Constructor
    //------------------------
    /**
     * Constructor protected to force the page parameters
     * 
     * @param pageName
     */
    protected CreateBooleanParamDefPage(String pageName, ParamConfContainerDef containerDef)
    {
        // Delegate parameters to super class
        super(pageName, containerDef);
    }

    /**
     * Constructor
     */
    public CreateBooleanParamDefPage(ParamConfContainerDef containerDef)
    {
        // Delegate work to protected constructor
        this(PAGE_NAME, containerDef);
    }

    //-----------------------
    // Static Attributes
    //-----------------------
    /** Array of available values for default */
    private static String defaultBoolValues[] = { "Undefined", "True", "False" };

    //-----------------------
    // Instances Attributes
    //-----------------------
    private ComboDialogField defaultBoolValueField;

    //-----------------------
    // Instances methods
    //-----------------------
    /**
     * Create controls allowing to edit Default Boolean Value
     * 
     * @param composite
     * @param nbColumns
     */
    private void createDefaultValueControls(Composite composite, int nbColumns)
    {
        // getDefaultValue relies on this item order: index 0 Undefined, 1 True, 2 False.
        defaultBoolValueField.setItems(defaultBoolValues);
        // First column is for the Label. Other use the remaining columns
        defaultBoolValueField.fillIntoGrid(composite, nbColumns);
        // Fetched after fillIntoGrid has built the combo, so no parent is passed.
        Combo boolValueControl = defaultBoolValueField.getComboControl(null);
        LayoutUtil.setWidthHint(boolValueControl, getMaxFieldWidth());
    }

    /**
     * Create the controls
     */
    @Override
    protected void createContent()
    {
        // This runs from the base constructor, before this class's field initializers.
        // defaultBoolValueField has no initializer, so the value assigned here survives.
        super.createContent();

        // Create the menu for default value:
        defaultBoolValueField = new ComboDialogField(SWT.READ_ONLY);
        // This field shares the page listener, but needsValidation returns false for it, so
        // choosing a default triggers no rule check.
        defaultBoolValueField.setDialogFieldListener(stringAdapter);
        defaultBoolValueField.setLabelText(CommonUIMessages.label_defaultValue + ":"); //$NON-NLS-1$

    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void createSpecificControl(Composite composite, int nbColumns)
    {
        // Create separator line:
        createSeparator(composite, nbColumns);
        // Create the controls:
        createDefaultValueControls(composite, nbColumns);
    }

    /** @return the type name used in messages */
    @Override
    protected String getParameterDefinitionType()
    {
        return GceUI.configParam_booleanParamDef;
    }

    public Boolean getDefaultValue()
    {
        Boolean defaultValue = null;

        int defaultIndex = defaultBoolValueField.getSelectionIndex();

        // Indexes 1 and 2 map through Boolean.valueOf: "True" gives TRUE and "False" gives FALSE.
        // Index 0 (Undefined), or any index outside 1..2, returns null, meaning no default.
        if (defaultIndex > 0 && defaultIndex < 3) {
            defaultValue = Boolean.valueOf(defaultBoolValues[defaultIndex]);
        }
        return defaultValue;
    }
}
