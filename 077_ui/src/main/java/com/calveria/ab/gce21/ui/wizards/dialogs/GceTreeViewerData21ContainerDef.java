package com.calveria.ab.gce21.ui.wizards.dialogs;

import autosar21.ecucparameterdef.ChoiceContainerDef;
import autosar21.ecucparameterdef.ContainerDef;
import autosar21.ecucparameterdef.ParamConfContainerDef;

/**
 * Extension of {@link GceTreeViewerData21} for {@link ContainerDef}.
 * @see GceTreeViewerData21
 */
public class GceTreeViewerData21ContainerDef extends GceTreeViewerData21<ContainerDef> {
  
  /**
   * Flag to indicate whether or not the check state may be changed.
   * @see #isCheckStateChangeable()
   */
  private boolean changeableCheckState = true;
  
  /**
   * Constructor.
   * @param containerDef 
   */
  public GceTreeViewerData21ContainerDef(ContainerDef containerDef) {
    // Builds the whole subtree up front. The sub-containers of a ParamConfContainerDef or the
    // choices of a ChoiceContainerDef become children, each linked back to this node; other
    // container kinds get no children.
    super();
    
    arObject = containerDef;
    
    if (containerDef instanceof ParamConfContainerDef) {
      for (ContainerDef cDef : ((ParamConfContainerDef)containerDef).getSubContainers()) {
        GceTreeViewerData21ContainerDef child = new GceTreeViewerData21ContainerDef(cDef);
        child.parent = this;
        children.add(child);
      }
    }
    else if (containerDef instanceof ChoiceContainerDef) {
      for (ContainerDef cDef : ((ChoiceContainerDef)containerDef).getChoices()) {
        GceTreeViewerData21ContainerDef child = new GceTreeViewerData21ContainerDef(cDef);
        child.parent = this; 
        children.add(child);
      }
    }
    
  }
  
  /* (non-Javadoc)
   * @see com.calveria.ab.gce21.ui.wizards.dialogs.GceTreeViewerData21#setAlreadyChecked(boolean)
   */
  @Override
  void setAlreadyChecked(boolean checked) {
    super.setAlreadyChecked(checked);
    
    // An already-selected container cannot have its check state changed, and clearing the flag
    // makes it changeable again.
    changeableCheckState = !checked;
  }
  
  /**
   * Retrieves the {@link #changeableCheckState} flag.
   * @return the {@link #changeableCheckState} flag.
   */
  @Deprecated
  public boolean isCheckStateChangeable() {
    return this.changeableCheckState;
  }
}
