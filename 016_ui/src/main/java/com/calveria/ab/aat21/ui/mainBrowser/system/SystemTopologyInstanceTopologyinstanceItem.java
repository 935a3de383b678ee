package com.calveria.ab.aat21.ui.mainBrowser.system;

import autosar21.system.SystemTopologyInstance;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;

public class SystemTopologyInstanceTopologyinstanceItem extends AbstractItem {

    @Override
    public String getText(Object object) {
        SystemTopologyInstance sti = (SystemTopologyInstance) object;
        // Label example: instance "I" on topology "T" gives "I (T)", or "I (?)" while no
        // topology is set.
        return String.format("%s (%s)", sti.getShortName(),
                sti.getTopology() != null ? sti.getTopology().getShortName() : "?");
    }
}
