package com.calveria.ab.gce21.ui.wizards.pages.configparam;

import autosar21.ecucparameterdef.ParamConfContainerDef;

import com.calveria.ab.gce.ui.GceUI;

/**
 * Wizard page to create a new function name definition.
 */
public class CreateFunctionNameDefPage extends CreateStringParamDefPage {
	/** Page id. */
	static final String PAGE_NAME = "com.calveria.ab.gce21.ui.wizards.pages.CreateConfigParamPage_FunctionNameDef"; //$NON-NLS-1$

	/**
	 * Only the parameter type differs; fields and validation come from the string page.
	 */
	@Override
	protected String getParameterDefinitionType() {
		return GceUI.configParam_functionNameDef;
	}

	public CreateFunctionNameDefPage(ParamConfContainerDef containerDef) {
		super(PAGE_NAME, containerDef);
	}

}
