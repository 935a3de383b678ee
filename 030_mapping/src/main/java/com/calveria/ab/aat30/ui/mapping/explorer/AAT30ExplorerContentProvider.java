/*
 * Supplies the explorer tree's content through the shared holder instance, the same one the label
 * provider uses.
 */
package com.calveria.ab.aat30.ui.mapping.explorer;

import com.calveria.ab.aat30.ui.mapping.adapterfactory.AAT30TreeEditorEditingDomainHolder;
import com.calveria.ab.common.ui.views.explorer.AbstractTreeAwareExplorerContentProvider;
import com.calveria.ab.compatibility.BasicEditingDomainHolder;

public class AAT30ExplorerContentProvider extends AbstractTreeAwareExplorerContentProvider {

   /**
    * Hands back the existing instance on every call rather than building a new holder.
    */
   @Override
   protected BasicEditingDomainHolder createEditingDomainHolder() {
      return AAT30TreeEditorEditingDomainHolder.INSTANCE;
   }
}
