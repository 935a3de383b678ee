/*
 * Page for a linker symbol definition. It reuses the string page's single default-value field and
 * supplies only its own page id and parameter definition type.
 */
package com.calveria.ab.gce21.ui.wizards.pages.configparam;

import autosar21.ecucparameterdef.ParamConfContainerDef;

import com.calveria.ab.gce.ui.GceUI;

public class CreateLinkerSymbolDefPage extends CreateStringParamDefPage {
	/** Page id. */
	static final String PAGE_NAME = "com.calveria.ab.gce21.ui.wizards.pages.CreateConfigParamPage_LinkerSymbolDef"; //$NON-NLS-1$

	public CreateLinkerSymbolDefPage(ParamConfContainerDef containerDef) {
		super(PAGE_NAME, containerDef);
	}

	@Override
	protected String getParameterDefinitionType() {
		return GceUI.configParam_linkerSymbolDef;
	}
}
