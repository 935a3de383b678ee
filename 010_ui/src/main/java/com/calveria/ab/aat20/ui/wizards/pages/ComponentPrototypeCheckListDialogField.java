package com.calveria.ab.aat20.ui.wizards.pages;

import com.calveria.ab.aat20.ui.wizards.managers.MultiInstantiationProblemManager;
import com.calveria.ab.common.ui.dialogfields.custom.BasicCheckListDialogField;
import com.calveria.ab.common.ui.treeviewer.data.BasicTreeViewerData;

public class ComponentPrototypeCheckListDialogField extends BasicCheckListDialogField {
	
	/**
	 * Set a Software Component Composition representation [top level] as input for the widget viewer
	 * @param swCompositionRepresentation
	 */
	public void setInput(final CustomTreeViewerData20SoftwareComposition swCompositionRepresentation) {
		
		setInput(new BasicTreeViewerData(swCompositionRepresentation));
		// Initialised from the same composition node given to the viewer just above, so its state
		// follows each new input.
		MultiInstantiationProblemManager.getInstance().init(swCompositionRepresentation);
	}

}
