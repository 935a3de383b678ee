/*
 * Builds the "PDU Gateway" node under a communication cluster, listing the physical channels that
 * gateways on the ECU of the enclosing SwcToEcuMapping route traffic to out of this cluster.
 * getChildren scans every Gateway among the System's fibex elements for that ECU. It keeps IPdu
 * mappings and frame mappings whose source lies on the cluster and collects each target channel,
 * then sorts the channels by name. The two create actions hand the mapping and cluster to
 * IPduMapping_ExtendedApi.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.system.fibex.fibex4multiplatform.FrameMapping;
import autosar3x.system.fibex.fibex4multiplatform.Gateway;
import autosar3x.system.fibex.fibex4multiplatform.IPduMapping;
import autosar3x.system.fibex.fibexcore.FibexElement;
import autosar3x.system.fibex.fibexcore.coretopology.CommunicationCluster;
import autosar3x.system.fibex.fibexcore.coretopology.PhysicalChannel;
import autosar3x.system.swmapping.SwcToEcuMapping;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.ui.extendedapi.system.IPduMapping_ExtendedApi;
import com.calveria.commons.treeviewer.Tree;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.eclipse.jface.action.IAction;

@Tree(parents = {
		"{com.calveria.ab.aat30.ui.mainBrowser.mapping.ARPackagePackagesSystemMappingItem,com.calveria.ab.aat30.ui.mainBrowser.system.SystemItem,com.calveria.ab.aat30.ui.mainBrowser.system.SwCtoECUMappingItem,com.calveria.ab.aat30.ui.mainBrowser.system.SystemCommunicationClusterItem}",
		"{com.calveria.ab.aat30.project.ui.mainBrowser.mapping.ProjectSystemMappingCategory,com.calveria.ab.aat30.ui.mainBrowser.system.SystemItem,com.calveria.ab.aat30.ui.mainBrowser.system.SwCtoECUMappingItem,com.calveria.ab.aat30.ui.mainBrowser.system.SystemCommunicationClusterItem}" })
public class SystemMappingSwcToEcuMappingGatewayCategory extends AbstractItem {

	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.system.SystemMappingSwcToEcuMappingGatewayCategory";

	public boolean isSortedAlphabetically() {
		return true;
	}

	public Collection<?> getChildren(Object object) {
		// Assumes the tree value two levels above this node is a SwcToEcuMapping; anything else
		// throws ClassCastException.
		SwcToEcuMapping swcToEcuMapping = (SwcToEcuMapping) getParentValue(2);
		CommunicationCluster commCluster = (CommunicationCluster) object;

		List<PhysicalChannel> channels = new ArrayList<PhysicalChannel>();

		// Every gateway on the ECU is scanned, not just the first, so channels from several
		// gateways are merged into one list.
		for (FibexElement fe : swcToEcuMapping.getSystemMapping().getSystem().getFibexElements()) {
			if (fe instanceof Gateway) {
				Gateway gtw = (Gateway) fe;

				if (swcToEcuMapping.getEcuInstance() == gtw.getEcu()) {
					for (IPduMapping ipdumap : gtw.getIPduMappings()) {
						// Each link of the source and target chains is null-checked so incomplete
						// mappings are skipped; a match adds the target channel once per mapping,
						// so a channel reached by two mappings appears twice.
						if (ipdumap.getSourceIPdu() != null && ipdumap.getSourceIPdu().getSourceIPdu() != null
								&& ipdumap.getSourceIPdu().getSourceIPdu().getPhysicalChannel() != null
								&& ipdumap.getSourceIPdu().getSourceIPdu().getPhysicalChannel().getCommunicationCluster() == commCluster
								&& ipdumap.getTargetIPdu() != null && ipdumap.getTargetIPdu().getTargetIPdu() != null
								&& ipdumap.getTargetIPdu().getTargetIPdu().getPhysicalChannel() != null) {
							channels.add(ipdumap.getTargetIPdu().getTargetIPdu().getPhysicalChannel());
						}
					}
				}
				if (swcToEcuMapping.getEcuInstance() == gtw.getEcu()) {
					for (FrameMapping frameMapping : gtw.getFrameMappings()) {
						// Frame mappings carry the channel directly on the frame, so this chain is
						// one level shorter than the IPdu chain.
						if (frameMapping.getSourceFrame() != null && frameMapping.getSourceFrame().getPhysicalChannel() != null
								&& frameMapping.getSourceFrame().getPhysicalChannel().getCommunicationCluster() == commCluster
								&& frameMapping.getTargetFrame() != null && frameMapping.getTargetFrame().getPhysicalChannel() != null) {
							channels.add(frameMapping.getTargetFrame().getPhysicalChannel());
						}
					}
				}
			}
		}

		// Orders by the cluster short name joined to the channel short name, e.g. cluster CAN1
		// with channel B gives CAN1B, which sorts after CAN1A; a null entry compares equal to
		// anything.
		Collections.sort(channels, new Comparator<PhysicalChannel>() {
			public int compare(PhysicalChannel o1, PhysicalChannel o2) {
				if (o1 != null && o2 != null) {
					return (o1.getCommunicationCluster().getShortName() + o1.getShortName()).compareTo(o2.getCommunicationCluster().getShortName()
							+ o2.getShortName());
				} else {
					return 0;
				}

			}
		});

		return channels;
	}

	@Override
	public List<IAction> getActions(Object aUTOSARObject) {
		List<IAction> actions = new ArrayList<IAction>();
		// Each second argument matches a handler method name below, and both handlers take the
		// CommunicationCluster this node sits under.
		actions.add(action("Create IPdu Mapping", "createIPduMapping"));
		actions.add(action("Create Frame Mapping", "createFrameMapping"));
		return actions;
	}

	public void createIPduMapping(CommunicationCluster commCluster) {
		SwcToEcuMapping swcToEcuMapping = (SwcToEcuMapping) getParentValue(2);
		IPduMapping_ExtendedApi.createIPduMapping(swcToEcuMapping, commCluster, null, this, getDialogUtil());
	}

	public void createFrameMapping(CommunicationCluster commCluster) {
		SwcToEcuMapping swcToEcuMapping = (SwcToEcuMapping) getParentValue(2);
		IPduMapping_ExtendedApi.createFrameMapping(swcToEcuMapping, commCluster, null, this, getDialogUtil());
	}

	public String getImageName(Object element) {
		return "/icons/full/obj16/SystemPart.gif";
	}

	public String getText(Object element) {
		return "PDU Gateway";
	}
}
