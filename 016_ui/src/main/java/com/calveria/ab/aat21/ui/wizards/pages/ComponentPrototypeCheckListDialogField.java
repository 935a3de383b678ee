package com.calveria.ab.aat21.ui.wizards.pages;

import com.calveria.ab.aat21.ui.wizards.managers.MultiInstantiationProblemManager;
import com.calveria.ab.common.ui.dialogfields.custom.BasicCheckListDialogField;
import com.calveria.ab.common.ui.treeviewer.data.BasicTreeViewerData;

/**
 * The Class ComponentPrototypeCheckListDialogField is a specialisation for this plug-in of the
 * {@link BasicCheckListDialogField}.
 */
public class ComponentPrototypeCheckListDialogField extends BasicCheckListDialogField {

    /**
     * Sets the input data.
     * 
     * @param swCompositionRepresentation
     *            the software composition representation
     */
    public void setInput(CustomTreeViewerData21SoftwareComposition swCompositionRepresentation) {
        // The manager is pointed at the same composition shown in the list. Being a singleton, it
        // keeps only the composition of the last call.
        setInput(new BasicTreeViewerData(swCompositionRepresentation));
        MultiInstantiationProblemManager.getInstance().init(swCompositionRepresentation);
    }
}
