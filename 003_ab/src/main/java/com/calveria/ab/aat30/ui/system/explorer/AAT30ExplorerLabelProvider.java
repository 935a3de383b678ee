package com.calveria.ab.aat30.ui.system.explorer;

import com.calveria.ab.aat30.ui.system.adapterfactory.AAT30TreeEditorEditingDomainHolder;
import com.calveria.ab.common.ui.views.explorer.AbstractTreeAwareExplorerLabelProvider;
import com.calveria.ab.compatibility.BasicEditingDomainHolder;

/**
 * This is the label provider that computes the labels for Explorer TreeViewer elements.
 */
public class AAT30ExplorerLabelProvider extends AbstractTreeAwareExplorerLabelProvider
{

  @Override
  protected BasicEditingDomainHolder createEditingDomainHolder()
  {
    // Returns the same singleton as the content provider, so labels come from the holder that
    // supplies the tree contents.
    return AAT30TreeEditorEditingDomainHolder.INSTANCE;
  }

}
