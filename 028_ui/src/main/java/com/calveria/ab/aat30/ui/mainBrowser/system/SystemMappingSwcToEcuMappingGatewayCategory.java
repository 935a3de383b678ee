/*
 * Lists, under a communication cluster, the physical channels that IPdu mappings on the ECU's
 * gateway route into, and offers to create an IPdu mapping. The software-to-ECU mapping two levels
 * up in the tree supplies the ECU. Through its system mapping it also supplies the system whose
 * gateways are searched, and the same tree value is passed on when a mapping is created.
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
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.eclipse.jface.action.IAction;

/**
 * This class is used to display IPduMappings on the Gateway
 * 
 */
public class SystemMappingSwcToEcuMappingGatewayCategory extends AbstractItem {

	
	public Collection<?> getChildren(Object object) {
		
		SwcToEcuMapping swcToEcuMapping = (SwcToEcuMapping)this.getParentValue(2);
		
		CommunicationCluster commCluster = (CommunicationCluster) object;
		
		List<PhysicalChannel> channels = new ArrayList<PhysicalChannel>();
		
		// Get target physical channel by all Gateways by CommunicationCluster matching Ecu
		for(FibexElement fe : swcToEcuMapping.getSystemMapping().getSystem().getFibexElements()){			
			if( fe instanceof Gateway){
				Gateway gtw = (Gateway) fe; 
				 
				if( swcToEcuMapping.getEcuInstance() == gtw.getEcu()){				 
					// A mapping counts only if its source IPdu sits on a channel of this cluster
					// and its target IPdu has a channel, and any missing link in either chain
					// skips it. The target channel may belong to any cluster, and a channel
					// reached by several mappings is listed several times.
					for(IPduMapping ipdumap : gtw.getIPduMappings()){						
						// Source
						if(  ipdumap.getSourceIPdu() == null ||
							ipdumap.getSourceIPdu().getSourceIPdu() == null  || 
							ipdumap.getSourceIPdu().getSourceIPdu().getPhysicalChannel() == null ||
							ipdumap.getSourceIPdu().getSourceIPdu().getPhysicalChannel().getCommunicationCluster() != commCluster
						){
							continue;
						}						
						// Target
						if(  ipdumap.getTargetIPdu() == null ||
								ipdumap.getTargetIPdu().getTargetIPdu() == null  || 
								ipdumap.getTargetIPdu().getTargetIPdu().getPhysicalChannel() == null
						){
								continue;
						}						
						channels.add( ipdumap.getTargetIPdu().getTargetIPdu().getPhysicalChannel());						
					}					
				}
				 
			}
		}		
		// sort by communication cluster name, then channel name
		Collections.sort(channels, new Comparator<PhysicalChannel>() {
			@Override
			public int compare(PhysicalChannel o1, PhysicalChannel o2) {
				// Orders by cluster short name followed by channel short name, joined without a
				// separator, so cluster A with channel BC and cluster AB with channel C compare
				// equal. A null entry compares equal to everything.
				if( o1 != null && o2 != null){
					return (o1.getCommunicationCluster().getShortName() + o1.getShortName()).compareTo(o2.getCommunicationCluster().getShortName() + o2.getShortName());
				}else{
					return 0;
				}
			};
		}) ;		
		return channels;
	}

	
	@Override
	public List<IAction> getActions(Object aUTOSARObject) {

		return Arrays.asList((action("Create IPdu Mapping","createIPduMapping")));
		
	}
	
	
	public void createIPduMapping( CommunicationCluster commCluster ) {
		SwcToEcuMapping swcToEcuMapping = (SwcToEcuMapping)this.getParentValue(2);
		IPduMapping_ExtendedApi.createIPduMapping(swcToEcuMapping, commCluster, null, this, dialogUtil);
	}

}
