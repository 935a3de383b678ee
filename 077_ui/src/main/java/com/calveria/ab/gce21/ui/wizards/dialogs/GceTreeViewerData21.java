package com.calveria.ab.gce21.ui.wizards.dialogs;

import autosar21.genericstructure.infrastructure.identifiable.Identifiable;

import com.calveria.ab.gce.ui.wizards.dialogs.GceTreeViewerData;

/**
 * @param <T> 
 * @see com.calveria.ab.common.ui.treeviewer.data.BasicTreeViewerData
 */
public class GceTreeViewerData21<T extends Identifiable> extends GceTreeViewerData<T> {

  /**
   * Sets the {@link #alreadyChecked} flag.
   * @param checked value to be set in {@link #alreadyChecked} flag.
   * @see #alreadyChecked
   */
  void setAlreadyChecked(boolean checked) {
    // Package-private, so only classes in this package can mark data as already selected.
    this.alreadyChecked = checked;
  }
  
  /* (non-Javadoc)
   * @see com.calveria.ab.gce.ui.wizards.dialogs.GceTreeViewerData#getText()
   */
  @Override
  public String getText() {
    // Shows the AUTOSAR short name; the inherited text is used only when no object is set.
    if (this.arObject != null) {
      return this.arObject.getShortName();
    }
    
    return super.getText();
  }
}
