package com.calveria.ab.gce21.ui.editors.ecucdescriptiontemplate;

import com.calveria.ab.common21.api.holders.ApiHolderAUTOSAR21;
import com.calveria.ab.gce.ui.editors.ecucdescriptiontemplate.AbstractModuleConfigurationFormEditor;

/**
 * @generated not
 */
public class ModuleConfigurationFormEditor extends AbstractModuleConfigurationFormEditor {
	/**
	 * Creates a new ModuleConfigurationFormEditor
	 */
	public ModuleConfigurationFormEditor() {
		super(new ApiHolderAUTOSAR21());
	}
}
