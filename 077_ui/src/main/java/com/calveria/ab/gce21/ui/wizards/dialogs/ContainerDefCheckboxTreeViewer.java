/*
 * Tree viewer for container definitions that grays each unchecked ancestor of a toggled item when
 * any descendant of that ancestor is checked. It recomputes the gray state by a recursive search
 * below every ancestor.
 */
package com.calveria.ab.gce21.ui.wizards.dialogs;

import com.calveria.ab.common.ui.treeviewer.BasicCheckboxTreeViewer;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.TreeItem;

public class ContainerDefCheckboxTreeViewer extends BasicCheckboxTreeViewer {

  /**
   * Depth-first search that stops at the first checked descendant; for example, A > B > C with
   * only C checked returns true for A by way of B.
   */
  private boolean atLeastOneItemIsChecked(TreeItem parentItem) {

    boolean atLeastOneItemIsChecked = false;
    
    for (TreeItem item : parentItem.getItems()) {
      if (item.getChecked()) {
        atLeastOneItemIsChecked = true;
        break;
      }
      if (atLeastOneItemIsChecked(item)) {
        atLeastOneItemIsChecked = true;
        break;
      }
    }
    
    return atLeastOneItemIsChecked;
  }
  
  /* (non-Javadoc)
   * @see org.eclipse.jface.viewers.TreeViewer#TreeViewer(org.eclipse.swt.widgets.Composite, int)
   */
  public ContainerDefCheckboxTreeViewer(Composite parent, int style) {
    super(parent, style);
  }
  
  /* (non-Javadoc)
   * @see com.calveria.ab.common.ui.treeviewer.BasicCheckboxTreeViewer#updateItemAncestors(org.eclipse.swt.widgets.TreeItem, boolean)
   */
  @Override
  public void updateItemAncestors(final TreeItem treeItem, boolean newState) {
    
    // Recursion ends at a root item.
    if (!itemHasParent(treeItem)) {
      return;
    }
    
    TreeItem parentItem = treeItem.getParentItem();
    
    // Checked parents are left as they are, and only unchecked parents get their gray state
    // recomputed, which also clears it once no descendant is checked.
    if (!parentItem.getChecked()) {
      parentItem.setGrayed(atLeastOneItemIsChecked(parentItem));
    }
    
    // Walks up one level per call until it reaches the root.
    updateItemAncestors(parentItem, newState);
  }
}
