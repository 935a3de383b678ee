/*
 * Labels an included-bundle reference node with the same fixed text, whatever object is passed.
 */
package com.calveria.ab.gce30.ui.epc.treeitems.ecuconfigurations;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

public class REFStringIncludedBundlesItem extends AbstractItem
{
  // ITreeItemLabelProvider METHODS

  @Override
  public String getText(Object aModuleDef)
  {
    return "MyBundle";
  }

}
