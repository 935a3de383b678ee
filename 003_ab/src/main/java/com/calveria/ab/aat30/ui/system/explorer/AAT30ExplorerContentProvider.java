package com.calveria.ab.aat30.ui.system.explorer;

import com.calveria.ab.aat30.ui.system.adapterfactory.AAT30TreeEditorEditingDomainHolder;
import com.calveria.ab.common.ui.views.explorer.AbstractTreeAwareExplorerContentProvider;
import com.calveria.ab.compatibility.BasicEditingDomainHolder;

/**
 * This is the content provider that computes the elements for Explorer TreeViewer roots and their children.
 */
public class AAT30ExplorerContentProvider extends AbstractTreeAwareExplorerContentProvider
{

  public AAT30ExplorerContentProvider()
  {
    super();
  }

  @Override
  protected BasicEditingDomainHolder createEditingDomainHolder()
  {
    // Returns the shared singleton, so the content and label providers for this explorer both use
    // one holder instead of creating their own.
    return AAT30TreeEditorEditingDomainHolder.INSTANCE;
  }

}
