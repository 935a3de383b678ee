/*
 * Labels a system signal tree node with the signal's short name alone, casting the node object to
 * SystemSignal.
 */
package com.calveria.ab.aat21.ui.mainBrowser.system;

import autosar21.system.systemsignal.SystemSignal;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;

public class SystemSignalSystemSignalsItem extends AbstractItem {

    @Override
    public String getText(Object object) {
        SystemSignal systemSignal = (SystemSignal) object;
        return systemSignal.getShortName();
    }
}
