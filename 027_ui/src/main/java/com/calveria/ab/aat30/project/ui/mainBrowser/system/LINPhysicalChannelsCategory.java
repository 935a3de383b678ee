/*
 * Walks every communication cluster of a System and gathers the physical channels treated as LIN:
 * those with at least one LIN frame triggering, plus every channel with no frame triggerings at
 * all.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.system.fibex.fibex4lin.lincommunication.LinFrameTriggering;
import autosar3x.system.fibex.fibexcore.FibexElement;
import autosar3x.system.fibex.fibexcore.corecommunication.FrameTriggering;
import autosar3x.system.fibex.fibexcore.coretopology.CommunicationCluster;
import autosar3x.system.fibex.fibexcore.coretopology.PhysicalChannel;

import com.calveria.ab.aat30.project.ui.AbstractItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class LINPhysicalChannelsCategory extends AbstractItem {
    
    public Collection<?> getChildren(final Object object) {
    
        final autosar3x.system.System sys = (autosar3x.system.System) object;
        final List<PhysicalChannel> result = new ArrayList<PhysicalChannel>();
        
        for (FibexElement fe : sys.getFibexElements()) {
            if (fe instanceof CommunicationCluster) {
                final CommunicationCluster cc = (CommunicationCluster) fe;
                for (PhysicalChannel pc : cc.getPhysicalChannels()) {
                    // A channel with no frame triggerings cannot be classified by this test, so it
                    // is listed here.
                    if (pc.getFrameTriggerings().isEmpty()) {
                        result.add(pc);
                    } else {
                        boolean found = false;
                        // One LIN frame triggering is enough, and the loop stops at the first. For
                        // example, a channel with one non-LIN and one LIN triggering is listed,
                        // while one with only non-LIN triggerings is not.
                        for (FrameTriggering ft : pc.getFrameTriggerings()) {
                            if (ft instanceof LinFrameTriggering) {
                                found = true;
                                break;
                            }
                        }
                        if (found) {
                            result.add(pc);
                        }
                    }
                }
            }
        }
        return result;
    }
}
