package com.calveria.ab.aat21.project.ui.mainBrowser.system;

import autosar21.system.communicationprotocol.CommProtocolFrameRole;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

/**
 * Used for every CommProtocolFrameRole under the default parent.
 */
@Tree(parents = { "default" },
      extendedClasses = CommProtocolFrameRole.class)
/**
 * The class which provides the functionalities to manipulate the CommProtocolFrameRole (extended to FrameRoles) elements.
 */
public class CommProtocolFrameRoleFrameRolesItem extends AbstractItem
{

    /**
     * The ID of this class.
     */
    public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.system.CommProtocolFrameRoleFrameRolesItem";

    @Override
    public String getText(Object object)
    {
        // The label is the frame role's short name.
        return ((CommProtocolFrameRole) object).getShortName();
    }

    @Override
    public String getImageName(Object element)
    {
        return "/icons/full/obj16/trelement.gif";
    }
}
