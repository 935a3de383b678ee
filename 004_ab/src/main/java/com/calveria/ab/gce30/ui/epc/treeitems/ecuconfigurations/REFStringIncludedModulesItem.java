/*
 * Labels an included-module reference node with the reference name that
 * IdentifiableUtil30.getRefName gives for the object.
 */
package com.calveria.ab.gce30.ui.epc.treeitems.ecuconfigurations;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.utils.IdentifiableUtil30;

public class REFStringIncludedModulesItem extends AbstractItem
{
  // ITreeItemLabelProvider METHODS

  @Override
  public String getText(Object aModuleDef)
  {
    return IdentifiableUtil30.getRefName(aModuleDef);
  }

}
