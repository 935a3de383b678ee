/*
 * Shows, under a communication cluster, the signal mappings of the gateway on the ECU of the
 * enclosing software-to-ECU mapping that touch this cluster, and offers to create a new one. The
 * ECU comes from the tree item two levels up and the system from the nearest System ancestor.
 * Creation finds or makes the gateway on that ECU and hands the dialog to the signal mapping
 * helper.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.system.fibex.fibex4multiplatform.Gateway;
import autosar3x.system.fibex.fibex4multiplatform.SignalMapping;
import autosar3x.system.fibex.fibexcore.corecommunication.ISignal;
import autosar3x.system.fibex.fibexcore.corecommunication.ISignalTriggering;
import autosar3x.system.fibex.fibexcore.coretopology.CommunicationCluster;
import autosar3x.system.fibex.fibexcore.coretopology.EcuInstance;
import autosar3x.system.fibex.fibexcore.coretopology.PhysicalChannel;
import autosar3x.system.swmapping.SwcToEcuMapping;

import com.calveria.ab.common30.ui.extendedapi.system.Gateway_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.system.SignalMapping_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.system.System_ExtendedApi;
import com.calveria.ab.common30.ui.treeitems.AbstractItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.eclipse.jface.action.IAction;

/**
 * This class is used to display SignalMappings to link existing ISignals (of the ComCluster) to a Gateway.
 * <p>
 * By right-clicking on this item : we propose to create a SignalMapping thanks to an appropriate dialog.
 */

public class SystemMappingSignalMappingsCategory extends AbstractItem {

	
	public Collection<?> getChildren(Object object) {
		
		CommunicationCluster cc = (CommunicationCluster) object;
				
		// Get all SignalMapping related to the Ecu
		autosar3x.system.System system = getParentFromClass(autosar3x.system.System.class);
		List<SignalMapping> signalMappings = new ArrayList<SignalMapping>();
		
		// The tree value two levels up must be a SwcToEcuMapping, and its ECU selects the gateway.
		EcuInstance ecuInst = ((SwcToEcuMapping)getParentValue(2)).getEcuInstance();
		
		// Only the first gateway found on the ECU contributes mappings, because the loop stops
		// there.
		for (Gateway gtw : System_ExtendedApi.getGateways(system))		{
			if (gtw.getEcu() == ecuInst){
				signalMappings.addAll(gtw.getSignalMappings()) ;
				break;
			}
		}

		// Get only Signals related to the ComCluster
		List<SignalMapping> result = new ArrayList<SignalMapping>();
		List<ISignal> usedISignals = new ArrayList<ISignal>();
		// Collects every ISignal triggered on any channel of the cluster, with repeats included.
		for (PhysicalChannel pc : cc.getPhysicalChannels()){
			for (ISignalTriggering isigtrig : pc.getISignalTriggerings()){
				usedISignals.add(isigtrig.getSignal());
			}
		}
		
		for (SignalMapping sigmap : signalMappings){
			// A mapping is kept if its source or its target ISignal is triggered in this cluster,
			// and a missing end is skipped. For example, a mapping from a signal on another
			// cluster to one triggered here is shown.
			if (    (sigmap.getSourceSignal() != null && usedISignals.contains(sigmap.getSourceSignal().getSignal()) )
				||	(sigmap.getTargetSignal() != null && usedISignals.contains(sigmap.getTargetSignal().getSignal()) )){
				result.add(sigmap);
			}
		}
		
		return result;
	}

	
	@Override
	public List<IAction> getActions(Object aUTOSARObject) {

		return Arrays.asList((action("Create Signal Mapping","createSignalMapping")));
		
	}
	
		
	public void createSignalMapping( CommunicationCluster comCluster ) {		
		
		SwcToEcuMapping swcToEcuMapping = (SwcToEcuMapping)this.getParentValue(2);
		autosar3x.system.System sys = swcToEcuMapping.getSystemMapping().getSystem();

		// Reuses the gateway on the ECU if one exists and otherwise creates one, before the dialog
		// runs.
		Gateway gateway = Gateway_ExtendedApi.getOrCreateGatewayOn(swcToEcuMapping.getEcuInstance(), sys);		

		SignalMapping_ExtendedApi.createSignalMapping(sys, gateway, this, dialogUtil);
	}

}
