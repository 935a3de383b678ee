package com.calveria.ab.gce30.ui.wizards.pages.configparam;

import autosar3x.ecucparameterdef.ParamConfContainerDef;

import com.calveria.ab.gce.ui.GceUI;

/**
 * Class implementing Derived Enumeration Parameter Definition wizard pages
 * 
 */
public class CreateDerivedEnumParamDefPage extends CreateEnumParamDefPage
{
    //------------------------
    // Class Definitions
    //------------------------
    /**
     * Page name for page id
     */
    static final String PAGE_NAME = "com.calveria.ab.gce30.ui.wizards.pages.CreateDerivedParamTypePage_DerivedEnumParamDef"; //$NON-NLS-1$

    //------------------------
    // Constructor
    //------------------------
    /**
     * Constructor
     */
    public CreateDerivedEnumParamDefPage(ParamConfContainerDef containerDef)
    {
        // Delegate work to protected constructor
        super(PAGE_NAME, containerDef);
    }

    /** @return the type name used in messages */
    @Override
    protected String getParameterDefinitionType()
    {
        // Only the type name in the title and description differs; every control comes from
        // CreateEnumParamDefPage. The main page reaches this page by name when its derived box is
        // checked.
        return GceUI.configParam_derived_enumParamDef;
    }
}
