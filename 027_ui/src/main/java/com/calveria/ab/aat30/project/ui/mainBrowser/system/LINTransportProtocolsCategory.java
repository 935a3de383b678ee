/*
 * Collects the LIN transport-protocol channels of a System by walking each communication cluster,
 * each of its physical channels and each channel's TP channels, keeping the LinTpChannel
 * instances.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.system.fibex.fibexcore.FibexElement;
import autosar3x.system.fibex.fibexcore.coretopology.CommunicationCluster;
import autosar3x.system.fibex.fibexcore.coretopology.PhysicalChannel;
import autosar3x.system.transportprotocols.LinTpChannel;
import autosar3x.system.transportprotocols.TpChannel;

import com.calveria.ab.aat30.project.ui.AbstractItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class LINTransportProtocolsCategory extends AbstractItem {
    
    public Collection<?> getChildren(final Object object) {
    
        final autosar3x.system.System sys = (autosar3x.system.System) object;
        final List<LinTpChannel> result = new ArrayList<LinTpChannel>();
        
        // Results come in cluster, then channel, then TP-channel order. Fibex elements that are
        // not clusters and TP channels of other types are skipped, and the kind of each cluster is
        // not checked.
        for (FibexElement fe : sys.getFibexElements()) {
            if (fe instanceof CommunicationCluster) {
                final CommunicationCluster cc = (CommunicationCluster) fe;
                for (PhysicalChannel physicalChannel : cc.getPhysicalChannels()) {
                    for (TpChannel tpChannel : physicalChannel.getTpChannels()) {
                        if (tpChannel instanceof LinTpChannel) {
                            result.add((LinTpChannel) tpChannel);
                        }
                    }
                }
            }
        }
        return result;
    }
}
