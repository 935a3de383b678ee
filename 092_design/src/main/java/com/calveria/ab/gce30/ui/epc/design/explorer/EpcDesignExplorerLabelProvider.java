/*
 * Supplies the EpcDesign explorer's tree labels through the same shared editing domain holder that
 * the content provider uses.
 */
package com.calveria.ab.gce30.ui.epc.design.explorer;

import com.calveria.ab.common.ui.views.explorer.AbstractTreeAwareExplorerLabelProvider;
import com.calveria.ab.compatibility.BasicEditingDomainHolder;
import com.calveria.ab.gce30.ui.epc.design.adapterfactory.EpcDesignEditingDomainHolder;

/**
 * Tree label provider for the EpcDesign explorer.
 */
public class EpcDesignExplorerLabelProvider extends AbstractTreeAwareExplorerLabelProvider {

    /**
     * Returns the singleton, so labels are computed against the same domain as the tree content.
     */
    protected BasicEditingDomainHolder createEditingDomainHolder() {
        return EpcDesignEditingDomainHolder.INSTANCE;
    }

}
