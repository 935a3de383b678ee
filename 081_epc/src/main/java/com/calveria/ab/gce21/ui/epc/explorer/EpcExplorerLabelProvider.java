/*
 * Gives the EPC explorer its labels through the shared EpcEditingDomainHolder singleton. This is
 * the same holder the content provider uses, so text and children come from the same tree items.
 */
package com.calveria.ab.gce21.ui.epc.explorer;

import com.calveria.ab.common.ui.views.explorer.AbstractTreeAwareExplorerLabelProvider;
import com.calveria.ab.compatibility.BasicEditingDomainHolder;
import com.calveria.ab.gce21.ui.epc.adapterfactory.EpcEditingDomainHolder;

public class EpcExplorerLabelProvider extends AbstractTreeAwareExplorerLabelProvider {

   /**
    * Returns the EPC editing domain holder.
    */
   @Override
   protected BasicEditingDomainHolder createEditingDomainHolder() {
      return EpcEditingDomainHolder.INSTANCE;
   }

}
