package com.calveria.ab.gce30.ui.editors.ecucdescriptiontemplate;

import com.calveria.ab.common30.api.holders.ApiHolderAUTOSAR30;
import com.calveria.ab.gce.ui.editors.ecucdescriptiontemplate.AbstractModuleConfigurationFormEditor;

/**
 * Form editor displayed to edit Module Configuration 3.0 elements.
 * 
 */
public class ModuleConfigurationFormEditor
extends
	AbstractModuleConfigurationFormEditor {
	public ModuleConfigurationFormEditor() {
		// Binds the shared module configuration editor to the AUTOSAR 3.0 model API. Nothing else
		// differs.
		super(new ApiHolderAUTOSAR30());
	}
}
