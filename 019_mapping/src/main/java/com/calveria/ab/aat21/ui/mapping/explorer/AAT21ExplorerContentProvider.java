/*
 * Points the explorer content provider at the shared AAT21 holder, the same one the label provider
 * uses.
 */
package com.calveria.ab.aat21.ui.mapping.explorer;

import com.calveria.ab.aat21.ui.mapping.adapterfactory.AAT21TreeEditorEditingDomainHolder;
import com.calveria.ab.common.ui.views.explorer.AbstractTreeAwareExplorerContentProvider;
import com.calveria.ab.compatibility.BasicEditingDomainHolder;

public class AAT21ExplorerContentProvider extends AbstractTreeAwareExplorerContentProvider {

   /**
    * {@inheritDoc}
    */
   @Override
   protected BasicEditingDomainHolder createEditingDomainHolder() {
      // Each call returns the one shared instance rather than building a new holder.
      return AAT21TreeEditorEditingDomainHolder.INSTANCE;
   }
}
