/*
 * Uses the string parameter page unchanged, with the same default-value field and layout, and
 * differs only in its page name and in reporting GceUI.configParam_linkerSymbolDef as the
 * definition type.
 */
package com.calveria.ab.gce30.ui.wizards.pages.configparam;

import autosar3x.ecucparameterdef.ParamConfContainerDef;

import com.calveria.ab.gce.ui.GceUI;

public class CreateLinkerSymbolDefPage extends CreateStringParamDefPage
{
	/** constant : name of the page */
	static final String PAGE_NAME = "com.calveria.ab.gce30.ui.wizards.pages.CreateConfigParamPage_LinkerSymbolDef";	//$NON-NLS-1$

	/**
	 * Constructor
	 * @param containerDef
	 */
	public CreateLinkerSymbolDefPage(ParamConfContainerDef containerDef)
	{
		// Passes this page's own name through the string page's protected constructor.
		super(CreateLinkerSymbolDefPage.PAGE_NAME, containerDef);
	}

	/**
	 * @see com.calveria.ab.gce30.ui.wizards.pages.configparam.BasicCreateConfigParamPage#getParameterDefinitionType()
	 */
	@Override
	protected String getParameterDefinitionType()
	{
		return GceUI.configParam_linkerSymbolDef;
	}
}
