package com.calveria.ab.gce21.ui.editors.ecucdescriptiontemplate;

import com.calveria.ab.common21.api.holders.ApiHolderAUTOSAR21;
import com.calveria.ab.gce.ui.editors.ecucdescriptiontemplate.AbstractContainerFormEditor;

/**
 * @generated not
 */
public class ContainerFormEditor extends AbstractContainerFormEditor {
	/**
	 * Creates a new ContainerFormEditor
	 */
	public ContainerFormEditor() {
		super(new ApiHolderAUTOSAR21());
	}
}
