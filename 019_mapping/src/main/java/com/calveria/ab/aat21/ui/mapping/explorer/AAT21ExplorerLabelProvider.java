/*
 * Points the explorer label provider at the shared AAT21 holder, so labels and content go through
 * one holder.
 */
package com.calveria.ab.aat21.ui.mapping.explorer;

import com.calveria.ab.aat21.ui.mapping.adapterfactory.AAT21TreeEditorEditingDomainHolder;
import com.calveria.ab.common.ui.views.explorer.AbstractTreeAwareExplorerLabelProvider;
import com.calveria.ab.compatibility.BasicEditingDomainHolder;

public class AAT21ExplorerLabelProvider extends AbstractTreeAwareExplorerLabelProvider {

   /**
    * {@inheritDoc}
    */
   @Override
   protected BasicEditingDomainHolder createEditingDomainHolder() {
      // Hands back the static singleton, so no new holder is made per call.
      return AAT21TreeEditorEditingDomainHolder.INSTANCE;
   }
}
