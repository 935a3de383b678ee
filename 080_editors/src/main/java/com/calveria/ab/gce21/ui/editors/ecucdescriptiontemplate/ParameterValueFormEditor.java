package com.calveria.ab.gce21.ui.editors.ecucdescriptiontemplate;

import com.calveria.ab.common21.api.holders.ApiHolderAUTOSAR21;
import com.calveria.ab.gce.ui.editors.ecucdescriptiontemplate.AbstractParameterValueFormEditor;

/**
 * @generated not
 */
public class ParameterValueFormEditor extends AbstractParameterValueFormEditor {
	/**
	 * Creates a new ParameterValueFormEditor
	 */
	public ParameterValueFormEditor() {
		super(new ApiHolderAUTOSAR21());
	}
}
