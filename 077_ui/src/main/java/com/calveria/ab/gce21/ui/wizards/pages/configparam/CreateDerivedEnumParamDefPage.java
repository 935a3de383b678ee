/*
 * Creation page for a derived enumeration parameter definition. It keeps what
 * CreateEnumParamDefPage provides and overrides only the page name and the type name shown in the
 * title and description.
 */
package com.calveria.ab.gce21.ui.wizards.pages.configparam;

import autosar21.ecucparameterdef.ParamConfContainerDef;

import com.calveria.ab.gce.ui.GceUI;

/**
 * Class CreateDerivedEnumParamDefPage
 */
public class CreateDerivedEnumParamDefPage extends CreateEnumParamDefPage
{
    /*****************************************************************************
     * Constants
     *****************************************************************************/
    static final String PAGE_NAME = "com.calveria.ab.gce21.ui.wizards.pages.CreateDerivedParamTypePage_DerivedEnumParamDef"; //$NON-NLS-1$

    /*****************************************************************************
     * Page description methods
     ****************************************************************************/
    @Override
    protected String getParameterDefinitionType()
    {
        // Supplies the type name that the base page binds into the title and description.
        return GceUI.configParam_derived_enumParamDef;
    }

    // ----------------------------------------------------------------------
    // Constructor(s)
    // ----------------------------------------------------------------------
    public CreateDerivedEnumParamDefPage(ParamConfContainerDef containerDef)
    {
        // Passes the derived-page PAGE_NAME, which ends in DerivedEnumParamDef and so matches the
        // name ConfigParameterMainPage builds for that combo entry.
        super(PAGE_NAME, containerDef);
    }

}
