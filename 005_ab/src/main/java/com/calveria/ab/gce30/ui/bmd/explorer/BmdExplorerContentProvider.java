/*
 * Feeds the explorer tree through the tree-aware base content provider, backed by the shared Bmd
 * editing domain holder.
 */
package com.calveria.ab.gce30.ui.bmd.explorer;

import com.calveria.ab.common.ui.views.explorer.AbstractTreeAwareExplorerContentProvider;
import com.calveria.ab.compatibility.BasicEditingDomainHolder;
import com.calveria.ab.gce30.ui.bmd.adapterfactory.BmdEditingDomainHolder;

@SuppressWarnings("restriction")
public class BmdExplorerContentProvider extends AbstractTreeAwareExplorerContentProvider {
    

    @Override
    protected BasicEditingDomainHolder createEditingDomainHolder() {
        // Returns the shared singleton rather than a new holder, so content and labels are served
        // from the same instance.
        return BmdEditingDomainHolder.INSTANCE;
    }

}
