package com.calveria.ab.gce30.ui.editors.ecucdescriptiontemplate;

import com.calveria.ab.common30.api.holders.ApiHolderAUTOSAR30;
import com.calveria.ab.gce.ui.editors.ecucdescriptiontemplate.AbstractConfigReferenceValueFormEditor;

/**
 * 
 * Form editor displayed to edit ConfigReferenceValue 3.0 elements.
 * 
 */
public class ConfigReferenceValueFormEditor
extends
	AbstractConfigReferenceValueFormEditor {
	public ConfigReferenceValueFormEditor() {
		// Binds the shared reference-value editor to the AUTOSAR 3.0 model API. Nothing else is
		// overridden.
		super(new ApiHolderAUTOSAR30());
	}
}
