/*
 * Labels explorer tree nodes through the shared EPC editing-domain holder. This is the same
 * INSTANCE the content provider returns, so text and children come from one holder.
 */
package com.calveria.ab.gce30.ui.epc.explorer;

import com.calveria.ab.common.ui.views.explorer.AbstractTreeAwareExplorerLabelProvider;
import com.calveria.ab.compatibility.BasicEditingDomainHolder;
import com.calveria.ab.gce30.ui.epc.adapterfactory.EpcEditingDomainHolder;

public class EpcExplorerLabelProvider extends AbstractTreeAwareExplorerLabelProvider
{
  // AbstractTreeAwareExplorerLabelProvider METHODS

  @Override
  protected BasicEditingDomainHolder createEditingDomainHolder()
  {
    return EpcEditingDomainHolder.INSTANCE;
  }

}
