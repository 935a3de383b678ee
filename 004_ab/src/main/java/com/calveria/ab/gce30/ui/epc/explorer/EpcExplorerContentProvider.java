/*
 * Feeds the explorer tree through the shared EPC editing-domain holder. It returns INSTANCE
 * instead of a new holder, so children come from the same holder the label provider uses.
 */
package com.calveria.ab.gce30.ui.epc.explorer;

import com.calveria.ab.common.ui.views.explorer.AbstractTreeAwareExplorerContentProvider;
import com.calveria.ab.compatibility.BasicEditingDomainHolder;
import com.calveria.ab.gce30.ui.epc.adapterfactory.EpcEditingDomainHolder;

public class EpcExplorerContentProvider extends AbstractTreeAwareExplorerContentProvider
{
  // AbstractTreeAwareExplorerContentProvider METHODS

  @Override
  protected BasicEditingDomainHolder createEditingDomainHolder()
  {
    return EpcEditingDomainHolder.INSTANCE;
  }

}
