/*
 * Creation page for a derived integer parameter definition. It keeps what
 * CreateIntegerParamDefPage provides and overrides only the page name and the type name shown in
 * the title and description.
 */
package com.calveria.ab.gce21.ui.wizards.pages.configparam;

import autosar21.ecucparameterdef.ParamConfContainerDef;

import com.calveria.ab.gce.ui.GceUI;

/**
 * Class CreateDerivedIntegerParamDefPage 
 */
public class CreateDerivedIntegerParamDefPage extends CreateIntegerParamDefPage
{
    /*****************************************************************************
     * Constants
     *****************************************************************************/
    static final String PAGE_NAME = "com.calveria.ab.gce21.ui.wizards.pages.CreateDerivedParamTypePage_DerivedIntegerParamDef"; //$NON-NLS-1$

    /*****************************************************************************
     * Page description methods
     ****************************************************************************/
    @Override
    protected String getParameterDefinitionType()
    {
        // Supplies the type name that the base page binds into the title and description.
        return GceUI.configParam_derived_integerParamDef;
    }

    // ----------------------------------------------------------------------
    // Constructor(s)
    // ----------------------------------------------------------------------
    public CreateDerivedIntegerParamDefPage(ParamConfContainerDef containerDef)
    {
        // Passes the derived-page PAGE_NAME, which ends in DerivedIntegerParamDef and so matches
        // the name ConfigParameterMainPage builds for that combo entry.
        super(PAGE_NAME, containerDef);
    }

}
