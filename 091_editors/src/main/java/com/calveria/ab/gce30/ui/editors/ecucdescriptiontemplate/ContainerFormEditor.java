package com.calveria.ab.gce30.ui.editors.ecucdescriptiontemplate;

import com.calveria.ab.common30.api.holders.ApiHolderAUTOSAR30;
import com.calveria.ab.gce.ui.editors.ecucdescriptiontemplate.AbstractContainerFormEditor;

/**
 * Form editor displayed to edit Container 3.0 elements.
 * 
 */
public class ContainerFormEditor
extends
	AbstractContainerFormEditor {
	public ContainerFormEditor() {
		// Binds the shared container editor to the AUTOSAR 3.0 model API. Nothing else is
		// overridden.
		super(new ApiHolderAUTOSAR30());
	}
}
