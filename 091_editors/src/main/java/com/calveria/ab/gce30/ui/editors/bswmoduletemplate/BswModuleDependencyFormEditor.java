package com.calveria.ab.gce30.ui.editors.bswmoduletemplate;

import com.calveria.ab.common30.api.holders.ApiHolderAUTOSAR30;
import com.calveria.ab.gce.ui.editors.bswmoduletemplate.AbstractBswModuleDependencyFormEditor;

/**
 * 
 * Form editor displayed to edit BswModuleDependency 3.0 elements.
 *
 */
public class BswModuleDependencyFormEditor
extends
	AbstractBswModuleDependencyFormEditor {
	public BswModuleDependencyFormEditor() {
		// Binds the shared dependency editor to the AUTOSAR 3.0 model API. Nothing else is
		// overridden.
		super(new ApiHolderAUTOSAR30());
	}
}
