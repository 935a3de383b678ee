package com.calveria.ab.gce30.ui.wizards.pages.configparam;

import autosar3x.ecucparameterdef.ParamConfContainerDef;

import com.calveria.ab.gce.ui.GceUI;

/**
 * Class implementing Derived Integer Parameter Definition wizard pages
 * 
 */
public class CreateDerivedIntegerParamDefPage extends CreateIntegerParamDefPage
{
    //------------------------
    // Class Definitions
    //------------------------
    /**
     * Page name for page id
     */
    static final String PAGE_NAME = "com.calveria.ab.gce30.ui.wizards.pages.CreateDerivedParamTypePage_DerivedIntegerParamDef"; //$NON-NLS-1$

    //------------------------
    // Constructors
    //------------------------
    /**
     * Constructor
     */
    public CreateDerivedIntegerParamDefPage(ParamConfContainerDef containerDef)
    {
        // Delegate work to protected constructor
        super(PAGE_NAME, containerDef);
    }

    /** @return the type name used in messages */
    @Override
    protected String getParameterDefinitionType()
    {
        // Only the type name in the title and description differs; every control comes from
        // CreateIntegerParamDefPage. The main page reaches this page by name when its derived box
        // is checked.
        return GceUI.configParam_derived_integerParamDef;
    }
}
