/*
 * Tree item for queued receiver com specs, attached to the default parent. Its label comes from
 * the shared print service and its icon from a fixed path.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.swcomponent.communication.QueuedReceiverComSpec;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.print.PrintService;
import com.calveria.commons.treeviewer.Tree;

@Tree(parents = "default", extendedClasses = QueuedReceiverComSpec.class)
public class QueuedReceiverComSpecItem extends AbstractItem {

    public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.QueuedReceiverComSpecItem";

    @Override
    public String getText(Object object) {
        // The object is passed straight to the print service without any cast or type check.
        return PrintService.instance.print(object);
    }

    /** {@inheritDoc} */
    @Override
    public String getImageName(Object element) {
        return "/icons/full/obj16/QueuedReceiverComSpec.gif";
    }
}
