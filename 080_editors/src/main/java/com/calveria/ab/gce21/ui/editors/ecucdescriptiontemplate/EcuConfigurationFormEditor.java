package com.calveria.ab.gce21.ui.editors.ecucdescriptiontemplate;

import com.calveria.ab.common21.api.holders.ApiHolderAUTOSAR21;
import com.calveria.ab.gce.ui.editors.ecucdescriptiontemplate.AbstractEcuConfigurationFormEditor;

/**
 * @generated not
 */
public class EcuConfigurationFormEditor extends AbstractEcuConfigurationFormEditor {
	/**
	 * Creates a new EcuConfigurationFormEditor
	 */
	public EcuConfigurationFormEditor() {
		super(new ApiHolderAUTOSAR21());
	}
}
