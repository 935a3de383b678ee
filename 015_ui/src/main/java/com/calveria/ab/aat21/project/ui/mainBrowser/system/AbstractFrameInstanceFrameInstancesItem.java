/*
 * Labels Frame nodes in the browser tree by short name with a fixed frame icon, and gives the
 * frame categories an ID to attach under.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.system;

import autosar21.system.communication.Frame;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

@Tree(parents={"default"}, extendedClasses=Frame.class)
public class AbstractFrameInstanceFrameInstancesItem extends AbstractItem {

    public final static String ID = "com.calveria.ab.aat21.ui.mainBrowser.system.AbstractFrameInstanceFrameInstancesItem";
    
    @Override
    public String getText(final Object object) {
        return ((Frame) object).getShortName();
    }

    public String getImageName(final Object element) {
        return "/icons/full/obj16/Frame.gif";
    }


}
