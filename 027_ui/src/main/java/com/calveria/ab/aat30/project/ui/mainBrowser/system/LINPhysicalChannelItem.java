/*
 * Shows a physical channel in the tree under its short name, with only its LIN frame triggerings
 * as children.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.system.fibex.fibex4lin.lincommunication.LinFrameTriggering;
import autosar3x.system.fibex.fibexcore.corecommunication.FrameTriggering;
import autosar3x.system.fibex.fibexcore.coretopology.PhysicalChannel;

import com.calveria.ab.aat30.project.ui.AbstractItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class LINPhysicalChannelItem extends AbstractItem {

    @Override
    public String getText(final Object object) {
    
        return ((PhysicalChannel) object).getShortName();
    }
    
    public Collection<?> getChildren(final Object object) {
    
        final PhysicalChannel physicalChannel = (PhysicalChannel) object;
        final List<LinFrameTriggering> result = new ArrayList<LinFrameTriggering>();
        // Frame triggerings of any other type are filtered out, so a channel with only non-LIN
        // frame triggerings shows no children.
        for (FrameTriggering ft : physicalChannel.getFrameTriggerings()) {
            if (ft instanceof LinFrameTriggering) {
                result.add((LinFrameTriggering) ft);
            }
        }
        return result;
    }
}
