/*
 * Creation page for a derived string parameter definition. It keeps what CreateStringParamDefPage
 * provides and overrides only the page name and the type name shown in the title and description.
 */
package com.calveria.ab.gce21.ui.wizards.pages.configparam;

import autosar21.ecucparameterdef.ParamConfContainerDef;

import com.calveria.ab.gce.ui.GceUI;

/**
 * Class CreateDerivedStringParamDefPage 
 */
public class CreateDerivedStringParamDefPage extends CreateStringParamDefPage
{
    /*****************************************************************************
     * Constants
     *****************************************************************************/
    static final String PAGE_NAME = "com.calveria.ab.gce21.ui.wizards.pages.CreateDerivedParamTypePage_DerivedStringParamDef"; //$NON-NLS-1$

    /*****************************************************************************
     * Page description methods
     ****************************************************************************/
    @Override
    protected String getParameterDefinitionType()
    {
        // Supplies the type name that the base page binds into the title and description.
        return GceUI.configParam_derived_stringParamDef;
    }

    // ----------------------------------------------------------------------
    // Constructor(s)
    // ----------------------------------------------------------------------
    public CreateDerivedStringParamDefPage(ParamConfContainerDef containerDef)
    {
        // Passes the derived-page PAGE_NAME, which ends in DerivedStringParamDef and so matches
        // the name ConfigParameterMainPage builds for that combo entry.
        super(PAGE_NAME, containerDef);
    }

}
