/*
 * Supplies the EpcDesign explorer's tree content through the shared editing domain holder, which
 * resolves tree items from the EpcDesign plug-in bundle.
 */
package com.calveria.ab.gce30.ui.epc.design.explorer;

import com.calveria.ab.common.ui.views.explorer.AbstractTreeAwareExplorerContentProvider;
import com.calveria.ab.compatibility.BasicEditingDomainHolder;
import com.calveria.ab.gce30.ui.epc.design.adapterfactory.EpcDesignEditingDomainHolder;

/**
 * Tree content provider for the EpcDesign explorer.
 */
public class EpcDesignExplorerContentProvider extends AbstractTreeAwareExplorerContentProvider {

    /**
     * Hands back the shared singleton instead of building a holder, so this provider and the label
     * provider work on one editing domain.
     */
    protected BasicEditingDomainHolder createEditingDomainHolder() {
        return EpcDesignEditingDomainHolder.INSTANCE;

    }

}
