/*
 * Adds a fixed "Transmission Mode Declaration" folder node beneath IPduTiming nodes. Its children
 * are the transmission mode conditions of the timing's declaration, followed by its false timing
 * when that is set. When the timing has no declaration the folder is empty.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.system.fibex.fibexcore.corecommunication.IPduTiming;
import autosar3x.system.fibex.fibexcore.corecommunication.timing.TransmissionModeDeclaration;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The parents value names the IPduTiming item's ID, so this folder is attached under that node
 * rather than the default one.
 */
@Tree(parents = "com.calveria.ab.aat30.ui.mainBrowser.system.IPduTimingItem")
public class TransmissionModeDeclarationCategory extends AbstractItem
{
    public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.system.TransmissionModeDeclarationCategory";

    public Collection<?> getChildren(Object object)
    {
        final IPduTiming pduTiming = (IPduTiming) object;
        // ARObject is the common element type, which lets the conditions and the false timing
        // share one list.
        final List<ARObject> result = new ArrayList<ARObject>();
        if (pduTiming.getTransmissionModeDeclaration() != null)
        {
            final TransmissionModeDeclaration transmissionModeDeclaration = pduTiming.getTransmissionModeDeclaration();
            // The conditions keep their model order and always come before the false timing.
            result.addAll(transmissionModeDeclaration.getTransmissionModeConditions());
            if (transmissionModeDeclaration.getTransmissionModeFalseTiming() != null)
                result.add(transmissionModeDeclaration.getTransmissionModeFalseTiming());
            return result;
        }
        return result;
    }

    @Override
    public String getImageName(Object element)
    {
        // The icon and label are constant, so every instance looks the same whatever the timing
        // contains.
        return "/icons/full/obj16/Folder.gif";
    }

    @Override
    public String getText(Object element)
    {
        return "Transmission Mode Declaration";
    }
}
