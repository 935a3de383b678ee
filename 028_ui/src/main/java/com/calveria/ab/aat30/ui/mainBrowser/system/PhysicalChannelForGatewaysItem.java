/*
 * Tree node for the target physical channel of a gateway, whose children are the IPdu mappings
 * routed into that channel. It reads two ancestors from the tree: the SwcToEcuMapping three levels
 * up and the CommunicationCluster two levels up, so it works only when placed at that depth.
 * getChildren walks the system's gateways for the mapped ECU. createIPduMapping passes the same
 * two ancestors, this channel, this item and the dialog helper to the creation API.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.system.fibex.fibex4multiplatform.Gateway;
import autosar3x.system.fibex.fibex4multiplatform.IPduMapping;
import autosar3x.system.fibex.fibexcore.FibexElement;
import autosar3x.system.fibex.fibexcore.coretopology.CommunicationCluster;
import autosar3x.system.fibex.fibexcore.coretopology.PhysicalChannel;
import autosar3x.system.swmapping.SwcToEcuMapping;

import com.calveria.ab.common30.ui.extendedapi.system.IPduMapping_ExtendedApi;
import com.calveria.ab.common30.ui.treeitems.AbstractItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;

public class PhysicalChannelForGatewaysItem extends AbstractItem {

	@Override
	public String getText(Object object) {
		// A channel "ch0" in cluster "Body" is shown as "-> Body/ch0".
		PhysicalChannel phyCh = (PhysicalChannel) object;
		return "-> " + phyCh.getCommunicationCluster().getShortName() + "/"
				+ phyCh.getShortName();
	}

	public Collection<?> getChildren(Object object) {
		PhysicalChannel targetPhysicalChannel = (PhysicalChannel) object;
		SwcToEcuMapping swcToEcuMapping = (SwcToEcuMapping) getParentValue(3);
		CommunicationCluster commCluster = (CommunicationCluster) getParentValue(2);
		List<IPduMapping> iPduMappings = new ArrayList<IPduMapping>();
		for (FibexElement fe : swcToEcuMapping.getSystemMapping().getSystem()
				.getFibexElements()) {
			if (fe instanceof Gateway) {
				Gateway gtw = (Gateway) fe;
				// Gateways are matched by object identity against the ECU instance of the mapping.
				if (swcToEcuMapping.getEcuInstance() == gtw.getEcu()) {
					for (IPduMapping ipdumap : gtw.getIPduMappings()) {
						// A mapping is kept only when the channel of its source IPdu belongs to
						// the ancestor cluster and the channel of its target IPdu is this very
						// channel. Each null check drops a mapping with an incomplete reference
						// chain instead of failing on it.
						if ((ipdumap.getSourceIPdu() != null)
								&& (ipdumap.getSourceIPdu().getSourceIPdu() != null)
								&& (ipdumap.getSourceIPdu().getSourceIPdu()
										.getPhysicalChannel() != null)
								&& (ipdumap.getSourceIPdu().getSourceIPdu()
										.getPhysicalChannel()
										.getCommunicationCluster() == commCluster)) {
							if ((ipdumap.getTargetIPdu() != null)
									&& (ipdumap.getTargetIPdu()
											.getTargetIPdu() != null)
									&& (ipdumap.getTargetIPdu()
											.getTargetIPdu()
											.getPhysicalChannel() != null)
									&& (ipdumap.getTargetIPdu().getTargetIPdu()
											.getPhysicalChannel() == targetPhysicalChannel)) {
								iPduMappings.add(ipdumap);
							}
						}
					}
				}
			}
		}
		return iPduMappings;
	}

	@Override
	public List<IAction> getActions(Object aUTOSARObject) {
		return Arrays.asList(action("Create IPdu Mapping", "createIPduMapping"));
	}

	public void createIPduMapping(PhysicalChannel targetPhysicalChannel)
			throws OperationCanceledException {
		SwcToEcuMapping swcToEcuMapping = (SwcToEcuMapping) getParentValue(3);
		CommunicationCluster commCluster = (CommunicationCluster) getParentValue(2);
		IPduMapping_ExtendedApi.createIPduMapping(swcToEcuMapping,
				commCluster, targetPhysicalChannel, this, dialogUtil);
	}

}
