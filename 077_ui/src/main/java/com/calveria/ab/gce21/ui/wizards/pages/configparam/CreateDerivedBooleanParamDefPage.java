/*
 * Creation page for a derived Boolean parameter definition. It keeps the fields and behaviour of
 * CreateBooleanParamDefPage and changes only its page name and the type name shown in the title
 * and description.
 */
package com.calveria.ab.gce21.ui.wizards.pages.configparam;

import autosar21.ecucparameterdef.ParamConfContainerDef;

import com.calveria.ab.gce.ui.GceUI;

/**
 * Class CreateDerivedBooleanParamDefPage 
 */
public class CreateDerivedBooleanParamDefPage extends CreateBooleanParamDefPage
{
    /*****************************************************************************
     * Constants
     *****************************************************************************/
    static final String PAGE_NAME = "com.calveria.ab.gce21.ui.wizards.pages.CreateDerivedParamTypePage_DerivedBooleanParamDef"; //$NON-NLS-1$

    /*****************************************************************************
     * Page description methods
     ****************************************************************************/
    @Override
    protected String getParameterDefinitionType()
    {
        // Fills the type placeholder that the base page binds into the title and description.
        return GceUI.configParam_derived_booleanParamDef;
    }

    // ----------------------------------------------------------------------
    // Constructor(s)
    // ----------------------------------------------------------------------
    public CreateDerivedBooleanParamDefPage(ParamConfContainerDef containerDef)
    {
        // PAGE_NAME is the derived-page prefix plus DerivedBooleanParamDef, the exact name
        // ConfigParameterMainPage builds when that derived type is chosen.
        super(PAGE_NAME, containerDef);
    }

}
