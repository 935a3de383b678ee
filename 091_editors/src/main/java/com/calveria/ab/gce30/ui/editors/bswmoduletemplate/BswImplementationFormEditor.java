package com.calveria.ab.gce30.ui.editors.bswmoduletemplate;

import com.calveria.ab.common30.api.holders.ApiHolderAUTOSAR30;
import com.calveria.ab.gce.ui.editors.bswmoduletemplate.AbstractBswImplementationFormEditor;

public class BswImplementationFormEditor
extends
	AbstractBswImplementationFormEditor {
	public BswImplementationFormEditor() {
		// The AUTOSAR 3.0 API holder is the only version-specific part of this editor.
		super(new ApiHolderAUTOSAR30());
	}
}
