/*
 * Supplies the explorer tree's content through the shared EPD editing domain holder, so the tree
 * works against the same editing domain instance as the other EPD explorer parts that return it.
 */
package com.calveria.ab.gce21.ui.epd.explorer;

import com.calveria.ab.common.ui.views.explorer.AbstractTreeAwareExplorerContentProvider;
import com.calveria.ab.compatibility.BasicEditingDomainHolder;
import com.calveria.ab.gce21.ui.epd.adapterfactory.EpdEditingDomainHolder;

public class EpdExplorerContentProvider extends AbstractTreeAwareExplorerContentProvider {
    /**
     * @see com.calveria.ab.common.ui.views.explorer.AbstractTreeAwareExplorerContentProvider#createEditingDomainHolder()
     */
    @Override
    protected BasicEditingDomainHolder createEditingDomainHolder() {
        return EpdEditingDomainHolder.INSTANCE;

    }
}
