package com.calveria.ab.gce30.ui.editors.ecucdescriptiontemplate;

import com.calveria.ab.common30.api.holders.ApiHolderAUTOSAR30;
import com.calveria.ab.gce.ui.editors.ecucdescriptiontemplate.AbstractEcuConfigurationFormEditor;

/**
 * Form editor displayed to edit Ecu Configuration 3.0 elements.
 * 
 */
public class EcuConfigurationFormEditor
extends
	AbstractEcuConfigurationFormEditor {
	public EcuConfigurationFormEditor() {
		// Binds the shared ECU configuration editor to the AUTOSAR 3.0 model API. Nothing else
		// differs.
		super(new ApiHolderAUTOSAR30());
	}
}
