/*
 * Tree item for a system topology instance, labelled with its short name and the short name of the
 * topology type it uses.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.system;

import autosar21.system.SystemTopologyInstance;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

@Tree(
    parents={"default"},
    extendedClasses={SystemTopologyInstance.class}
)
public class SystemTopologyInstanceTopologyinstanceItem extends AbstractItem {
    /**
     * Identifier of this item.
     */
    public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.system.SystemTopologyInstanceTopologyinstanceItem";
    
    public SystemTopologyInstanceTopologyinstanceItem(){
        
    }

    @Override
    public String getText(Object object) {
        SystemTopologyInstance sti = (SystemTopologyInstance) object;
        // For instance "ti (topo)"; an instance with no topology type is shown as "ti (?)" rather
        // than failing on null.
        return sti.getShortName()+" ("+(sti.getTopology()==null?"?":sti.getTopology().getShortName())+")";
    }

    @Override
    public String getImageName(Object element) {
        return "/icons/full/obj16/trelement.gif";
    }

}
