/*
 * Creation page for a Boolean parameter definition. On top of the base short-name and multiplicity
 * fields, it adds a separator and a read-only combo offering Undefined, True and False as the
 * default value. getDefaultValue turns the selection into a Boolean, or into null for Undefined or
 * no selection. The protected constructor lets CreateDerivedBooleanParamDefPage reuse the page
 * under its own name.
 */
package com.calveria.ab.gce21.ui.wizards.pages.configparam;

import autosar21.ecucparameterdef.ParamConfContainerDef;

import com.calveria.ab.common.ui.dialogfields.ComboDialogField;
import com.calveria.ab.common.ui.dialogfields.LayoutUtil;
import com.calveria.ab.common.ui.messages.CommonUIMessages;
import com.calveria.ab.gce.ui.GceUI;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;

/**
 * Class CreateBooleanParamDefPage 
 */
public class CreateBooleanParamDefPage extends BasicCreateConfigParamPage
{
    /*****************************************************************************
     * Constants
     *****************************************************************************/
    static final String     PAGE_NAME = "com.calveria.ab.gce21.ui.wizards.pages.CreateConfigParamPage_BooleanParamDef"; //$NON-NLS-1$

    /**
     * The order matters: getDefaultValue maps index 1 to True and 2 to False, and treats index 0
     * as no default.
     */
    private static String[] booleanValues = { "Undefined", "True", "False" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

    /*****************************************************************************
     * Fields
     ****************************************************************************/
    private ComboDialogField defaultBoolValueField;

    /*****************************************************************************
     * Private method
     ****************************************************************************/
    private void createDefaultValueControls(Composite parent, int nbCol)
    {
        defaultBoolValueField.setItems(booleanValues);
        defaultBoolValueField.fillIntoGrid(parent, nbCol);
        Combo combo = defaultBoolValueField.getComboControl(null);
        LayoutUtil.setWidthHint(combo, getMaxFieldWidth());

    }

    @Override
    protected void createContent()
    {
        // Base fields are created first. This runs from the base constructor, and
        // defaultBoolValueField has no initializer, so the assignment below is not overwritten
        // afterwards.
        super.createContent();

        defaultBoolValueField = new ComboDialogField(SWT.READ_ONLY);
        // Shares the base listener; needsValidation returns false for this field.
        defaultBoolValueField.setDialogFieldListener(stringAdapter);
        defaultBoolValueField.setLabelText(CommonUIMessages.label_defaultValue + ":"); //$NON-NLS-1$
    }

    @Override
    protected void createSpecificControl(Composite parent, int nbColumns)
    {
        // Placed after the multiplicity row, because the base page calls this hook last.
        createSeparator(parent, nbColumns);
        createDefaultValueControls(parent, nbColumns);
    }

    /*****************************************************************************
     * Page description methods
     ****************************************************************************/
    @Override
    protected String getParameterDefinitionType()
    {
        return GceUI.configParam_booleanParamDef;
    }

    // ----------------------------------------------------------------------
    // Constructor(s)
    // ----------------------------------------------------------------------
    public CreateBooleanParamDefPage(ParamConfContainerDef containerDef)
    {
        super(PAGE_NAME, containerDef);
    }

    /**
     * Lets a subclass register the page under another name, as the derived Boolean page does.
     */
    protected CreateBooleanParamDefPage(String pageName, ParamConfContainerDef containerDef)
    {
        super(pageName, containerDef);
    }

    /*****************************************************************************
     * Getters
     ****************************************************************************/
    public Boolean getDefaultValue()
    {
        Boolean result = null;
        int index = defaultBoolValueField.getSelectionIndex();
        // Index 0 (Undefined) and any negative index give null. Boolean.valueOf ignores case, so
        // "True" at index 1 gives true and "False" at index 2 gives false.
        if ((0 < index) && (index < 3))
        {
            result = Boolean.valueOf(booleanValues[index]);
        }
        return result;
    }

}
