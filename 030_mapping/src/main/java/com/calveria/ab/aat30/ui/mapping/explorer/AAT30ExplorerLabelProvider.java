/*
 * Supplies the explorer tree's labels through the shared holder instance, the same one the content
 * provider uses.
 */
package com.calveria.ab.aat30.ui.mapping.explorer;

import com.calveria.ab.aat30.ui.mapping.adapterfactory.AAT30TreeEditorEditingDomainHolder;
import com.calveria.ab.common.ui.views.explorer.AbstractTreeAwareExplorerLabelProvider;
import com.calveria.ab.compatibility.BasicEditingDomainHolder;

public class AAT30ExplorerLabelProvider extends AbstractTreeAwareExplorerLabelProvider {

   /**
    * Each call returns that one static instance, so no second holder is ever made here.
    */
   @Override
   protected BasicEditingDomainHolder createEditingDomainHolder() {
      return AAT30TreeEditorEditingDomainHolder.INSTANCE;
   }
}
