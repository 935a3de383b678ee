package com.calveria.ab.gce21.ui.editors.ecucdescriptiontemplate;

import com.calveria.ab.common21.api.holders.ApiHolderAUTOSAR21;
import com.calveria.ab.gce.ui.editors.ecucdescriptiontemplate.AbstractConfigReferenceValueFormEditor;

/**
 * @generated not
 */
public class ConfigReferenceValueFormEditor extends AbstractConfigReferenceValueFormEditor {
	/**
	 * Creates a new ConfigReferenceValueFormEditor
	 */
	public ConfigReferenceValueFormEditor() {
		super(new ApiHolderAUTOSAR21());
	}
}
