/*
 * Backs the properties form of a cluster signal receiver, whose ECU port list is shown as names
 * and edited through insert and remove dialogs. Insertion draws candidates from the receivers of
 * the frame that carries the receiver's cluster signal and creates one instance-ref port link per
 * chosen ECU port; removal deletes the chosen links. The insert action refreshes the form
 * afterwards; the remove action does not.
 */
package com.calveria.ab.common21.ui.properties.autosar21.system.systemsignal;

import autosar21.system.communication.instanceref.FrameReceiver;
import autosar21.system.systemsignal.ClusterSignalReceiver;
import autosar21.system.systemsignal.instanceref.ClusterSignalReceiverCommunicationPort;
import autosar21.system.topology.ECUCommunicationPortInstance;
import autosar21.system.topology.SystemTopologyType;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.common21.ui.properties.Methods;
import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.ARObjectController;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.viewers.LabelProvider;

/**
 * Custom controller class for {@link ClusterSignalReceiver}
 */
public class ClusterSignalReceiverController extends ARObjectController {
		/**
		 * One reference name per port link, in list order.
		 */
		public List<String> getECUInstancePort(ClusterSignalReceiver currentClusterSignalReceiver){
			List<String> result = new ArrayList<String>();
			for(ClusterSignalReceiverCommunicationPort csrcp : currentClusterSignalReceiver.getCommunicationPorts()){
				result.add(IdentifiableUtil21.getRefName(csrcp.getEcuCommunicationPortInstance()));
			}
			return result; 
		}

	    /**
	     * Offers the receiver ports of the frame that are not yet referenced.
	     */
	    public void eCUInstancePortInsertAction(ClusterSignalReceiver currentClusterSignalReceiver){
	
		ARPackageUtil.getAllElements(currentClusterSignalReceiver, SystemTopologyType.class);		
		// Ports already linked are collected first so they can be subtracted from the frame's
		// receiver ports, leaving only new choices.
		List<ECUCommunicationPortInstance> ports = new ArrayList<ECUCommunicationPortInstance>();
		List<ECUCommunicationPortInstance> alreadyInsertedPorts = new ArrayList<ECUCommunicationPortInstance>();
		
		for(ClusterSignalReceiverCommunicationPort csrcp : currentClusterSignalReceiver.getCommunicationPorts()){
			alreadyInsertedPorts.add(csrcp.getEcuCommunicationPortInstance());
		}

		// The chain from receiver to cluster signal, PDU prototype and frame must be fully set;
		// each frame receiver adds its ECU port as a candidate.
		for(FrameReceiver fr : currentClusterSignalReceiver.getClusterSignal().getPDUPrototype().getFrame().getReceivers()){
			ports.add(fr.getEcuCommunicationPortInstance());
		}
		ports.removeAll(alreadyInsertedPorts);		
		// The user may pick several ports; an empty selection adds nothing but the form is still
		// refreshed.
		List<ECUCommunicationPortInstance> ecpis = dialogUtil.inputfrommlist(ports, "ECU instances ports"); 
					
		for (ECUCommunicationPortInstance ecpi : ecpis) {			
			// Each new link is given both its owning receiver and its ECU port before being added.
			ClusterSignalReceiverCommunicationPort cstcp = Autosar21Factory.eINSTANCE.createClusterSignalReceiverCommunicationPort();
			cstcp.setClusterSignalReceiver(currentClusterSignalReceiver);
			cstcp.setEcuCommunicationPortInstance(ecpi);
			currentClusterSignalReceiver.getCommunicationPorts().add(cstcp);
		}		
		Methods.refreshCurrentForm(currentClusterSignalReceiver);
	}

	    public void eCUInstancePortRemoveAction(ClusterSignalReceiver currentClusterSignalReceiver){	
	
		// Port links are labelled by the reference name of their ECU port; any other element falls
		// back to the default label.
		LabelProvider labelProvider = new LabelProvider() {
			@Override
			public String getText(Object element) {
				if (element instanceof ClusterSignalReceiverCommunicationPort) {
					return IdentifiableUtil21.getRefName(((ClusterSignalReceiverCommunicationPort)element).getEcuCommunicationPortInstance());
				}
				return super.getText(element);
			}
		};
		
		List<ClusterSignalReceiverCommunicationPort> lst = dialogUtil.inputfrommlistp(currentClusterSignalReceiver.getCommunicationPorts(), "ECU instances ports", labelProvider);

		for(ClusterSignalReceiverCommunicationPort csrcp: lst){
			currentClusterSignalReceiver.getCommunicationPorts().remove(csrcp);
		}
	

	}

	    /**
	     * Appends the given link rather than replacing the list, so repeated calls accumulate
	     * links.
	     */
	    public void setECUInstancePort(ClusterSignalReceiver currentClusterSignalReceiver, ClusterSignalReceiverCommunicationPort value){
    	   currentClusterSignalReceiver.getCommunicationPorts().add(value);
	}

	public void setTimeout(ClusterSignalReceiver currentClusterSignalReceiver, Double value){
		currentClusterSignalReceiver.setTimeout(value);
	}
}
