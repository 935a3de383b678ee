/*
 * Backs the properties form of a cluster signal transmitter, which holds at most one instance-ref
 * link to an ECU communication port. The port is set either from typed reference text, with
 * content assist over ECU port instances, or by picking the transmitter port of the frame that
 * carries the cluster signal. Either way a new link object replaces the old one and the form is
 * refreshed.
 */
package com.calveria.ab.common21.ui.properties.autosar21.system.systemsignal;

import autosar21.system.systemsignal.ClusterSignalTransmitter;
import autosar21.system.systemsignal.instanceref.ClusterSignalTransmitterCommunicationPort;
import autosar21.system.topology.ECUCommunicationPortInstance;
import autosar21.system.topology.SystemTopologyType;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.common21.ui.properties.Methods;
import com.calveria.ab.common21.ui.properties.autosar21.genericstructure.infrastructure.ARObjectController;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.jface.fieldassist.IContentProposal;

/**
 * Custom controller class for {@link ClusterSignalTransmitter}
 */
public class ClusterSignalTransmitterController extends ARObjectController {

	//===================== Children Getter and Setter ================================//

	public String getECUInstancePort(ClusterSignalTransmitter currentClusterSignalTransmitter){
		// Returns null when no port link exists, otherwise the reference name of the linked ECU
		// port.
		if(currentClusterSignalTransmitter.getCommunicationPort() != null)
			return IdentifiableUtil21.getRefName(currentClusterSignalTransmitter.getCommunicationPort().getEcuCommunicationPortInstance());
		return null;
	}

	/**
	 * Text shown with the unresolved suffix is reduced to the bare reference, so 'EcuPort1
	 * (unresolved)' becomes 'EcuPort1'. Blank text removes the link. Otherwise a new link is built
	 * even when the reference resolves to null, and the form is refreshed in both cases.
	 */
	public void setECUInstancePort(ClusterSignalTransmitter currentClusterSignalTransmitter, String currentString){
		// strip the unresolved marker before resolving the reference
		currentString = currentString.replace("(unresolved)", "").trim();
		if (currentString.isEmpty()) {
			currentClusterSignalTransmitter.setCommunicationPort(null);
		} else {
			ECUCommunicationPortInstance value = getOrCreateObjectByReference(
					currentClusterSignalTransmitter, currentString,
					ECUCommunicationPortInstance.class);
			// The link records its owning transmitter and the port before it replaces the previous
			// link.
			ClusterSignalTransmitterCommunicationPort cstcp = Autosar21Factory.eINSTANCE.createClusterSignalTransmitterCommunicationPort();
			cstcp.setClusterSignalTransmitter(currentClusterSignalTransmitter);
			cstcp.setEcuCommunicationPortInstance(value);
			currentClusterSignalTransmitter.setCommunicationPort(cstcp);
		}
		Methods.refreshCurrentForm(currentClusterSignalTransmitter);
	}

	/**
	 * Uses the port instance of the communication port as the current value, or null when no
	 * communication port is set.
	 */
	public IContentProposal[] getECUInstancePortContentAssistProposals(ClusterSignalTransmitter currentClusterSignalTransmitter,String consider, int position){	
		return getTypeBasedContentProposals(currentClusterSignalTransmitter,
				currentClusterSignalTransmitter.getCommunicationPort() != null ? currentClusterSignalTransmitter.getCommunicationPort().getEcuCommunicationPortInstance() : null, consider, position, true,
				ECUCommunicationPortInstance.class);
	}

	/**
	 * Offers the transmitter port of the frame, if any.
	 */
	public void eCUInstancePortInsertAction(ClusterSignalTransmitter currentClusterSignalTransmitter){
	
		ARPackageUtil.getAllElements(currentClusterSignalTransmitter, SystemTopologyType.class);		
		List<ECUCommunicationPortInstance> ports = new ArrayList<ECUCommunicationPortInstance>();

	    // At most one candidate: the frame's transmitter port, added only when the frame has a
	    // transmitter and that transmitter names a port. The chain from cluster signal through PDU
	    // prototype to frame must be set.
	    if(currentClusterSignalTransmitter.getClusterSignal().getPDUPrototype().getFrame().getTransmitter() != null &&
				   currentClusterSignalTransmitter.getClusterSignal().getPDUPrototype().getFrame().getTransmitter().getEcuCommunicationPortInstance() != null){
	    	ports.add(currentClusterSignalTransmitter.getClusterSignal().getPDUPrototype().getFrame().getTransmitter().getEcuCommunicationPortInstance());
	    }
		// A null result leaves the current link in place; the form is refreshed either way.
		ECUCommunicationPortInstance ecpi = dialogUtil.inputfromlist(ports, "ECU instances ports");

		if(ecpi != null){			
			ClusterSignalTransmitterCommunicationPort cstcp = Autosar21Factory.eINSTANCE.createClusterSignalTransmitterCommunicationPort();
			cstcp.setClusterSignalTransmitter(currentClusterSignalTransmitter);
			cstcp.setEcuCommunicationPortInstance(ecpi);
			currentClusterSignalTransmitter.setCommunicationPort(cstcp);
		}		
		
		Methods.refreshCurrentForm(currentClusterSignalTransmitter);
	}
}
