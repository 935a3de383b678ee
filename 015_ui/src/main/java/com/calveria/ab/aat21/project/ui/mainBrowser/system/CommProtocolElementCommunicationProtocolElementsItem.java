package com.calveria.ab.aat21.project.ui.mainBrowser.system;

import autosar21.system.communicationprotocol.CommProtocolElement;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

/**
 * Used for every CommProtocolElement under the default parent.
 */
@Tree(parents = { "default" },
      extendedClasses = CommProtocolElement.class)
/**
 * The class which provides the functionalities to manipulate the CommProtocolElement (extended to CommunicationProtocolElements) elements.
 */
public class CommProtocolElementCommunicationProtocolElementsItem extends AbstractItem
{

    /**
     * The ID of this class.
     */
    public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.system.CommProtocolElementCommunicationProtocolElementsItem";

    @Override
    public String getText(Object object)
    {

        // The label is the element's short name.
        return ((CommProtocolElement) object).getShortName();
    }

    @Override
    public String getImageName(Object element)
    {
        return "/icons/full/obj16/trelement.gif";
    }
}
