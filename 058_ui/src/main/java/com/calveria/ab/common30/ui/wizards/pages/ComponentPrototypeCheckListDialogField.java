/*
 * A check-list field over a software composition tree that keeps the shared multi-instantiation
 * problem manager pointed at the same root.
 */
package com.calveria.ab.common30.ui.wizards.pages;

import com.calveria.ab.common.ui.dialogfields.custom.BasicCheckListDialogField;
import com.calveria.ab.common.ui.treeviewer.data.BasicTreeViewerData;
import com.calveria.ab.common30.ui.wizards.managers.MultiInstantiationProblemManager;

public class ComponentPrototypeCheckListDialogField
  extends BasicCheckListDialogField
{

  public void setInput(CustomTreeViewerData30SoftwareComposition swCompositionRepresentation)
  {
    setInput(new BasicTreeViewerData(swCompositionRepresentation));
    // init replaces the root and clears the old selection, but earlier problems stay until the
    // next check-state change reruns the analysis.
    MultiInstantiationProblemManager.getInstance().init(swCompositionRepresentation);
  }
}
