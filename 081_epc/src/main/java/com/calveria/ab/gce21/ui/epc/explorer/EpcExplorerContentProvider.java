/*
 * Gives the EPC explorer its tree content by handing the shared EpcEditingDomainHolder singleton
 * to the base content provider. This lets it use the same adapter factory and tree items as the
 * label provider.
 */
package com.calveria.ab.gce21.ui.epc.explorer;

import com.calveria.ab.common.ui.views.explorer.AbstractTreeAwareExplorerContentProvider;
import com.calveria.ab.compatibility.BasicEditingDomainHolder;
import com.calveria.ab.gce21.ui.epc.adapterfactory.EpcEditingDomainHolder;

public class EpcExplorerContentProvider extends AbstractTreeAwareExplorerContentProvider {

   /**
    * Returns the EPC editing domain holder.
    */
   @Override
   protected BasicEditingDomainHolder createEditingDomainHolder() {
      return EpcEditingDomainHolder.INSTANCE;
   }

}
