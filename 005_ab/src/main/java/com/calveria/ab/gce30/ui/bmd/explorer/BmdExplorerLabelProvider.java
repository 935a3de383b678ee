/*
 * Labels explorer tree elements through the tree-aware base label provider, backed by the shared
 * Bmd editing domain holder.
 */
package com.calveria.ab.gce30.ui.bmd.explorer;

import com.calveria.ab.common.ui.views.explorer.AbstractTreeAwareExplorerLabelProvider;
import com.calveria.ab.compatibility.BasicEditingDomainHolder;
import com.calveria.ab.gce30.ui.bmd.adapterfactory.BmdEditingDomainHolder;

@SuppressWarnings("restriction")
public class BmdExplorerLabelProvider extends AbstractTreeAwareExplorerLabelProvider {

    @Override
    protected BasicEditingDomainHolder createEditingDomainHolder() {
        // The same singleton instance that the content provider returns, so both providers share
        // one holder.
        return BmdEditingDomainHolder.INSTANCE;
    }
    
}
