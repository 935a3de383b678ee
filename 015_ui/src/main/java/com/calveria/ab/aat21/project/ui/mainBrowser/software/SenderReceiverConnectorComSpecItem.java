/*
 * Gives SenderReceiverConnectorComSpec objects a tree entry with a fixed label and icon. For any
 * other object, the label comes from the inherited getText.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.swcomponent.communication.SenderReceiverConnectorComSpec;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

@Tree(parents = "default", extendedClasses = SenderReceiverConnectorComSpec.class)
public class SenderReceiverConnectorComSpecItem extends AbstractItem {
    public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.SenderReceiverConnectorComSpecItem";

    @Override
    public String getText(final Object object) {
        // An instance always gets the type name as its label, never a name taken from the object's
        // own data.
        if (object instanceof SenderReceiverConnectorComSpec) {
            return "SenderReceiverConnectorComSpec";
        }
        return super.getText(object);
    }

    @Override
    public String getImageName(final Object element) {
        return "/icons/full/obj16/SenderReceiverConnectorComSpec.gif";
    }
}
