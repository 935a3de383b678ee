/*
 * Tree item for a system signal, labelled with the signal's short name and shown with the system
 * signal icon.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.system;

import autosar21.system.systemsignal.SystemSignal;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

@Tree(
    parents={"default"},
    extendedClasses={SystemSignal.class}
)
public class SystemSignalSystemSignalsItem extends AbstractItem {
    /**
     * Identifier of this item.
     */
    public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.system.SystemSignalSystemSignalsItem";

    public SystemSignalSystemSignalsItem(){
        
    }

    @Override
    public String getText(Object object) {
        // The label is the short name alone, with no package path or timing details.
        SystemSignal ss = (SystemSignal) object;
        return ss.getShortName();
    }

    @Override
    public String getImageName(Object element) {
        return "/icons/full/obj16/SystemSignal.gif";
    }

}
