/*
 * Lists the gateway IPdu mappings and frame mappings that route traffic from the enclosing
 * communication cluster into one physical channel, and offers actions to create or delete them.
 * getChildren goes through the system reached via the SwcToEcuMapping's system mapping. It keeps
 * Gateways on that mapping's ECU instance and collects the mappings whose source lies on a channel
 * of the ancestor cluster and whose target is the displayed channel. The create actions pass the
 * same two ancestors to IPduMapping_ExtendedApi, and delete removes whatever getChildren returns.
 * Every ancestor lookup casts getParentValue(2) to CommunicationCluster and getParentValue(3) to
 * SwcToEcuMapping, so it only works under the parent chains in the @Tree annotation.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.genericstructure.infrastructure.ARObject;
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
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.action.IAction;

/**
 * The two parent chains differ only in their first element, so the same node appears under both
 * the package-based and the project-based system mapping branches.
 */
@Tree(parents = { 
		"{com.calveria.ab.aat30.ui.mainBrowser.mapping.ARPackagePackagesSystemMappingItem,com.calveria.ab.aat30.ui.mainBrowser.system.SystemItem,com.calveria.ab.aat30.ui.mainBrowser.system.SwCtoECUMappingItem,com.calveria.ab.aat30.ui.mainBrowser.system.SystemCommunicationClusterItem,com.calveria.ab.aat30.ui.mainBrowser.system.SystemMappingSwcToEcuMappingGatewayCategory}",
		"{com.calveria.ab.aat30.project.ui.mainBrowser.mapping.ProjectSystemMappingCategory,com.calveria.ab.aat30.ui.mainBrowser.system.SystemItem,com.calveria.ab.aat30.ui.mainBrowser.system.SwCtoECUMappingItem,com.calveria.ab.aat30.ui.mainBrowser.system.SystemCommunicationClusterItem,com.calveria.ab.aat30.ui.mainBrowser.system.SystemMappingSwcToEcuMappingGatewayCategory}"}, 
			extendedClasses= PhysicalChannel.class)
public class PhysicalChannelForGatewaysItem extends AbstractItem {

    public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.system.PhysicalChannelForGatewaysItem";

    @Override
    public boolean isSortedAlphabetically() {
            return true;
    }

    @Override
    public String getText(Object object) {
    	PhysicalChannel phyCh = (PhysicalChannel)object;
    	// Shows the cluster and channel short names behind an arrow, for example cluster CAN1 and
    	// channel Ch_A give "-> CAN1/Ch_A".
    	return "-> "+phyCh.getCommunicationCluster().getShortName()+"/"+phyCh.getShortName();
    }

    @Override
    public Collection<?> getChildren(Object object) {
 	   
		PhysicalChannel targetPhysicalChannel = (PhysicalChannel) object;
		
		// A cast failure here would mean the item sits under a tree path other than those declared
		// in @Tree.
		SwcToEcuMapping swcToEcuMapping = (SwcToEcuMapping)getParentValue(3);
		
		CommunicationCluster commCluster = (CommunicationCluster)getParentValue(2);
 	   
        // Holds both IPduMappings and FrameMappings, so its element type is their common type
        // ARObject.
        List<ARObject> mappings = new ArrayList<ARObject>();

		for (FibexElement fe : swcToEcuMapping.getSystemMapping()
				.getSystem().getFibexElements()) {
			if (fe instanceof Gateway) {

				Gateway gtw = (Gateway) fe;
				// ECUs are compared by identity, so only gateways referencing the very same
				// EcuInstance object are considered.
				if (swcToEcuMapping.getEcuInstance() == gtw.getEcu()) {
					for (IPduMapping ipdumap : gtw.getIPduMappings()) {
						// Each null check guards the next step of the chain, so a mapping with any
						// missing source or target link is skipped instead of failing.
						if (ipdumap.getSourceIPdu() != null
								&& ipdumap.getSourceIPdu().getSourceIPdu() != null) {
							if (ipdumap.getSourceIPdu().getSourceIPdu().getPhysicalChannel() != null) {
								// The source may lie on any channel of the ancestor cluster, while
								// the target must be exactly the displayed channel (identity
								// comparison).
								if (ipdumap.getSourceIPdu().getSourceIPdu().getPhysicalChannel().getCommunicationCluster() == commCluster) {
									if (ipdumap.getTargetIPdu() != null
											&& ipdumap.getTargetIPdu().getTargetIPdu() != null) {
										if (ipdumap.getTargetIPdu().getTargetIPdu().getPhysicalChannel() != null) {
											if (ipdumap.getTargetIPdu().getTargetIPdu().getPhysicalChannel() == targetPhysicalChannel) {
												mappings.add(ipdumap);
											}
										}
									}
								}
							}

						}

					}
					// Frame mappings get the same source-cluster and target-channel test, reading
					// the frames directly without the IPdu wrapper level.
					for (FrameMapping frameMapping : gtw.getFrameMappings()) {
						if (frameMapping.getSourceFrame()!=null)
							if (frameMapping.getSourceFrame().getPhysicalChannel()!=null)
								if (frameMapping.getSourceFrame().getPhysicalChannel().getCommunicationCluster()==commCluster)
									if (frameMapping.getTargetFrame()!=null)
										if (frameMapping.getTargetFrame().getPhysicalChannel()!=null)
											if (frameMapping.getTargetFrame().getPhysicalChannel()==targetPhysicalChannel){
											mappings.add(frameMapping);
											}
					}
				}

			}
		}

		// Per gateway, IPdu mappings come before frame mappings; the list is empty when no gateway
		// on the ECU routes into this channel.
		return mappings;
    }
    
    public List<IAction> getActions(Object aUTOSARObject) {
    	List<IAction> actions = new ArrayList<IAction>();
    	// The second argument of each action matches the name of a public method of this class
    	// that takes the PhysicalChannel.
    	actions.add(action("Create IPdu Mapping", "createIPduMapping"));
    	actions.add(action("Create Frame Mapping", "createFrameMapping"));
		return actions;
    }
    
	// Reads the same ancestors as getChildren and lets IPduMapping_ExtendedApi run the dialog,
	// passing this item and the dialog utility; cancellation propagates as
	// OperationCanceledException.
	public void createIPduMapping(PhysicalChannel targetPhysicalChannel) throws OperationCanceledException {
		SwcToEcuMapping swcToEcuMapping = (SwcToEcuMapping) getParentValue(3);
		CommunicationCluster commCluster = (CommunicationCluster) getParentValue(2);
		IPduMapping_ExtendedApi.createIPduMapping(swcToEcuMapping, commCluster, 
				targetPhysicalChannel, this, getDialogUtil());  
	}
    
	public void createFrameMapping(PhysicalChannel targetPhysicalChannel) throws OperationCanceledException {
		SwcToEcuMapping swcToEcuMapping = (SwcToEcuMapping) getParentValue(3);
		CommunicationCluster commCluster = (CommunicationCluster) getParentValue(2);
		IPduMapping_ExtendedApi.createFrameMapping(swcToEcuMapping, commCluster, 
				targetPhysicalChannel, this, getDialogUtil());
	}

    @Override
    public String getImageName(Object element) {
    	return "/icons/full/obj16/PhysicalChannel.gif";
    }

	// Recomputes the children with the same filter and deletes each of them; the physical channel
	// itself is left in place.
	@Override
	public void delete(EObject obj) {
		// children are IPdu mappings and frame mappings
		for (Object child : getChildren(obj)){
			// EcoreUtil.delete removes the mapping from its container and from references to it
			// within its resource set.
			EcoreUtil.delete((EObject) child);
		}
	}
}
