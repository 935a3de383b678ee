/*
 * Builds the system side of an ECU extract: from a source AUTOSAR 2.1 model and one chosen
 * ECUInstance, it copies into a new model only the topology, clusters, frames, PDUs, signals, LIN
 * schedules, gateways, protocols and mappings that involve that ECU. Most ecuExtract overloads
 * first look in the dictionary from EcuExtract_Common, which maps each source object to its copy,
 * so a source object reached twice yields the same copy and later lookups resolve references to
 * it. A matching mustBeExtracted overload decides whether a source object belongs in the extract.
 * Callers set the EcuExtract_Software and EcuExtract through their setters, extract the
 * SystemTopologyType before communication matrices, and call ecuExtract on the System before
 * ecuExtractFinalize, which rewires gateways, protocols, signal groups and mappings once the rest
 * is registered. Missing connectors, clusters or cluster references abort by throwing
 * OperationCanceledException.
 */
package com.calveria.ab.eex21;

import autosar21.ecuresource.ECU;
import autosar21.genericstructure.infrastructure.PackageableElement;
import autosar21.genericstructure.infrastructure.autosar.ARPackage;
import autosar21.genericstructure.infrastructure.autosar.AUTOSAR;
import autosar21.swcomponent.components.ComponentType;
import autosar21.swcomponent.composition.ComponentPrototype;
import autosar21.swcomponent.composition.CompositionType;
import autosar21.swcomponent.implementation.Implementation;
import autosar21.system.CommunicationMatrixInstance;
import autosar21.system.GatewayInstance;
import autosar21.system.SoftwareComposition;
import autosar21.system.SystemCommunication;
import autosar21.system.SystemMapping;
import autosar21.system.SystemTopologyInstance;
import autosar21.system.communication.CommunicationMatrixType;
import autosar21.system.communication.EventTriggeredFrameSlot;
import autosar21.system.communication.Frame;
import autosar21.system.communication.GatewayEntry;
import autosar21.system.communication.GatewayType;
import autosar21.system.communication.LinFrame;
import autosar21.system.communication.LinSchedulingTable;
import autosar21.system.communication.LinSchedulingTableEntry;
import autosar21.system.communication.PDUGatewayEntry;
import autosar21.system.communication.PDUPrototype;
import autosar21.system.communication.SignalGatewayEntry;
import autosar21.system.communication.SporadicFrameSlot;
import autosar21.system.communication.Timing;
import autosar21.system.communication.UnconditionalFrameSlot;
import autosar21.system.communication.instanceref.CommunicationMatrixTypeCommunicationCluster;
import autosar21.system.communication.instanceref.FrameReceiver;
import autosar21.system.communication.instanceref.FrameTransmitter;
import autosar21.system.communication.instanceref.FrameUsedPhysicalChannel;
import autosar21.system.communication.instanceref.GatewayTypeGatewayLocation;
import autosar21.system.communicationprotocol.CommProtocolFrameRole;
import autosar21.system.communicationprotocol.CommProtocolInstance;
import autosar21.system.communicationprotocol.CommProtocolSignalGroupRole;
import autosar21.system.communicationprotocol.CommProtocolSignalRole;
import autosar21.system.communicationprotocol.CommProtocolType;
import autosar21.system.datamapping.ClientServerToSignalGroupMapping;
import autosar21.system.datamapping.DataMapping;
import autosar21.system.datamapping.SenderReceiverToSignalGroupMapping;
import autosar21.system.datamapping.SenderReceiverToSignalMapping;
import autosar21.system.datamapping.instanceref.SenderReceiverToSignalGroupMappingDataElement;
import autosar21.system.datamapping.instanceref.SenderReceiverToSignalMappingDataElement;
import autosar21.system.pdustructure.PDUType;
import autosar21.system.pdustructure.SignalPosition;
import autosar21.system.pdustructure.SubPDU;
import autosar21.system.swmapping.EcuResourceEstimation;
import autosar21.system.swmapping.SwCompToEcuMapping;
import autosar21.system.swmapping.SwCompToImplMapping;
import autosar21.system.swmapping.instanceref.SwCompToEcuMappingComponent;
import autosar21.system.swmapping.instanceref.SwCompToImplMappingComponent;
import autosar21.system.systemsignal.ClusterSignal;
import autosar21.system.systemsignal.ClusterSignalReceiver;
import autosar21.system.systemsignal.ClusterSignalTransmitter;
import autosar21.system.systemsignal.SystemSignal;
import autosar21.system.systemsignal.SystemSignalGroup;
import autosar21.system.systemsignal.instanceref.ClusterSignalReceiverCommunicationPort;
import autosar21.system.systemsignal.instanceref.ClusterSignalTransmitterCommunicationPort;
import autosar21.system.topology.CommunicationCluster;
import autosar21.system.topology.Connector;
import autosar21.system.topology.ECUCommunicationPortInstance;
import autosar21.system.topology.ECUInstance;
import autosar21.system.topology.Hub;
import autosar21.system.topology.PhysicalChannel;
import autosar21.system.topology.PhysicalMediumSegment;
import autosar21.system.topology.SystemTopologyType;
import autosar21.util.Autosar21Factory;

import com.calveria.ab.aat21.ui.extendedapi.system.SenderReceiverToSignalGroupMapping_ExtendedApi;
import com.calveria.ab.aat21.ui.extendedapi.system.SenderReceiverToSignalMapping_ExtendedApi;
import com.calveria.ab.aat21.ui.extendedapi.system.SwCompToEcuMapping_ExtendedApi;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.osgi.util.NLS;

/**
 * Extraction is overloaded by source type; each ecuExtract returns the copy for its argument, and
 * the dictionary and copier inherited from the base class are shared by every overload.
 */
public class EcuExtract_System extends EcuExtract_Common {
	
	SwCompToEcuMapping swToEcuMapping; // current swToEcuMapping, kept for use by the extraction functions
	/**
	 * Must be set before ecuExtractFinalize runs, because its data-mapping rewiring asks this
	 * extractor for copies of data elements and port prototypes.
	 */
	EcuExtract_Software extractSoftware; // current EcuExtract_Software, used to reach the software extraction features
	/**
	 * Supplies the option flags read below (exclude unused signals, extract references to any
	 * transmitter ECU, extract composition types hierarchically); it must be set through
	 * setCurrentEcuExtract before any method that reads a flag.
	 */
	EcuExtract ecuExtract;

	/**
	 * Hands the shared source-to-copy dictionary to the common base; the three context fields stay
	 * null until their setters are called.
	 */
	public EcuExtract_System(EcuExtractDictionary dictionary) {
        super(dictionary);

    }
	
	public void setCurrentSwCompToEcuMapping(SwCompToEcuMapping newSwToEcuMapping){
		swToEcuMapping=newSwToEcuMapping;
	}
	
	public void setCurrentEcuExtract_Software(EcuExtract_Software extractSoft){
		extractSoftware=extractSoft;
	}
	
	public void setCurrentEcuExtract(EcuExtract ext){
		ecuExtract=ext;
	}
	

	// - SystemTopologyType
	public SystemTopologyType ecuExtract(SystemTopologyType obj, ECUInstance ecuInstance) {
		// Builds a topology type holding only the chosen ECU instance and the clusters wired to
		// it, or returns the copy already registered for obj.
		SystemTopologyType newObj = null;
			
		Object dicObj = dictionary.get(obj);
		if (dicObj != null) {
			return (SystemTopologyType) dicObj;
		}
						
		newObj = Autosar21Factory.eINSTANCE.createSystemTopologyType();
		ecuExtractIdentifiable(obj, newObj);
		// Registered before clusters are extracted so nested lookups, such as hub extraction
		// asking the dictionary for its parent topology type, find this copy.
		dictionary.put(obj, newObj);
				
		// EcoreUtil.copy deep-copies the instance with its contained ports and connectors; the ECU
		// reference is then pointed at the ECU copy from the dictionary, so the ECU must have been
		// extracted earlier for that reference to resolve.
		ECUInstance newECUInstance = EcoreUtil.copy(ecuInstance);
		newECUInstance.setEcu((ECU) dictionary.get(ecuInstance.getEcu()));
		newObj.getTopologyElements().add(newECUInstance);
		
		// ecuExtractFinalize later looks up this pair to point the copied SwCompToEcuMapping at
		// the copied ECU instance.
		dictionary.put(ecuInstance, newECUInstance);
		
		//register the copied communication ports

				
		for (ECUCommunicationPortInstance ecpi : ecuInstance.getCommPorts()){
				// Ports are paired by short name, so each source port maps to the copied port of
				// the same name; frame and cluster-signal extraction rely on these pairs to rewire
				// port references. With duplicate short names the last matching copy is the one
				// registered.
				for(ECUCommunicationPortInstance newEcpi :newECUInstance.getCommPorts()){
					if (ecpi.getShortName().equals(newEcpi.getShortName())){
						
						dictionary.put(ecpi, newEcpi);
					}
				}
				
			
			}
		
		
		
		//register the copied connectors 
		if (ecuInstance.getConnectors().isEmpty()) {
			// Without connectors no cluster, channel or segment could match, so extraction stops
			// here instead of producing a topology with no clusters.
			throw new OperationCanceledException(
					"No Connector defined in the EcuInstance: ECU extractor transaction abort");
		}
		
		
		int i;
		// Connectors are paired by index, relying on EcoreUtil.copy keeping the order of the
		// contained list, e.g. source connector 2 maps to copied connector 2.
		for( i=0;i<ecuInstance.getConnectors().size();i=i+1){
		Connector cx = ecuInstance.getConnectors().get(i);
		Connector newCx= newECUInstance.getConnectors().get(i);
			
			dictionary.put(cx, newCx);
		}

		//search if the Communication cluster must be extracted
		for (CommunicationCluster cc : obj.getCommunicationClusters()) {
			// A cluster is kept when any of its segments lists one of this instance's connectors;
			// the cluster copy then keeps only the channels and segments that pass the same test.
			if (mustBeExtracted(cc, ecuInstance)){
				newObj.getCommunicationClusters().add(ecuExtract(cc, ecuInstance));
				
				
			}	
		}
			
		 // Reached when the instance's connectors appear on no segment of any cluster in this
		 // topology type.
		 if (newObj.getCommunicationClusters().isEmpty()) {
				throw new OperationCanceledException(
						"No CommunicationCluster extracted; cannot find a CommunicationCluster referencing a Connector of the EcuInstance: ECU extractor transaction abort");
			}
		 
		 
		 
		return newObj;
	}
	
	
	//function that checks if the communication cluster must be extracted
	public Boolean mustBeExtracted(CommunicationCluster cc, ECUInstance ecuInstance){
		
	
		
		// Walks channel, then segment, then connected connectors and returns true at the first
		// connector that belongs to the ECU instance; a cluster with no channels or segments
		// yields false. Membership is tested against the source connectors, not their copies.
		for (PhysicalChannel pch : cc.getPhysicalChannels()){
				for (PhysicalMediumSegment pms : pch.getPhysicalSegments()){
					for (Connector cx : pms.getConnectedEcus()){
						if (ecuInstance.getConnectors().contains(cx)){
							return true;
						}
					}
				}
		}
		
		
		
		
		
		
		
		return false;
	}
	
	//function to extract the CommunicationCluster 
	public CommunicationCluster ecuExtract(CommunicationCluster obj, ECUInstance ecuInstance) {
			CommunicationCluster newObj = null;
			
			// Copies the cluster through copier.copyWithAttributesOnly, registers it, then adds a
			// copy of each physical channel that shares a connector with the ECU instance; other
			// channels are dropped.
			Object dicObj = dictionary.get(obj);
	
			
		

			if (dicObj != null) {
				return (CommunicationCluster) dicObj;
			}
						
			
			newObj = (CommunicationCluster) copier.copyWithAttributesOnly(obj);
			ecuExtractIdentifiableRoles(obj, newObj);

			// Registration precedes channel extraction; CommunicationMatrixType extraction later
			// looks this copy up to set its cluster reference.
			dictionary.put(obj, newObj);

			

			
			

			for (PhysicalChannel pch : obj.getPhysicalChannels()) {
				if (mustBeExtracted(pch, ecuInstance)) {
					newObj.getPhysicalChannels().add(
							ecuExtract(pch,ecuInstance));
				}
			}

		
	
		

		return newObj;
	}



		
	
	//function that checks if the physical channel has at least one connector in common with the original ECUInstance  
	public Boolean mustBeExtracted(PhysicalChannel pch, ECUInstance ecuInstance){
		
	
		
		// Same connector test as for clusters, one level down: true as soon as any segment of the
		// channel lists a connector of the ECU instance.
		for (PhysicalMediumSegment pms : pch.getPhysicalSegments()){
			for (Connector cx : pms.getConnectedEcus()){
				if (ecuInstance.getConnectors().contains(cx)){
					return true;
				}
			}
		}
		return false;
	}
	
	//function that extract the Physical Channel
	public PhysicalChannel ecuExtract(PhysicalChannel obj, ECUInstance ecuInstance) {
		
		
		PhysicalChannel newObj = null;

		// Copies the channel and keeps only segments that pass the connector test; frames later
		// look up this copy for their used-channel reference.
		Object dicObj = dictionary.get(obj);

		if (dicObj != null) {
			return (PhysicalChannel) dicObj;
		}

		
		newObj = (PhysicalChannel) copier.copyWithAttributesOnly(obj);
		ecuExtractIdentifiableRoles(obj, newObj);

		dictionary.put(obj, newObj);

		for (PhysicalMediumSegment pms : obj.getPhysicalSegments()) {
			if (mustBeExtracted(pms, ecuInstance)) {
				newObj.getPhysicalSegments().add(
						ecuExtract(pms,ecuInstance));
			}
		}

		
		

		return newObj;
	}
	
//function that checks if the physical medium segment must be extracted
	public Boolean mustBeExtracted( PhysicalMediumSegment pms, ECUInstance ecuInstance){
		
		// True when at least one connector on the segment belongs to the ECU instance; a segment
		// with no connected ECUs yields false.
		for (Connector cx : pms.getConnectedEcus()){
			if (ecuInstance.getConnectors().contains(cx)){
				return true;
			}
		}
		
	return false;
	
	}


	//function that extract the specific physical medium segment
public PhysicalMediumSegment ecuExtract(PhysicalMediumSegment obj, ECUInstance ecuInstance) {
		
		
		PhysicalMediumSegment newObj = null;

		// Copies the segment, then relinks only the connectors of the chosen ECU instance and
		// every connected hub.
		Object dicObj = dictionary.get(obj);

		if (dicObj != null) {
			return (PhysicalMediumSegment) dicObj;
		}

		
		newObj = (PhysicalMediumSegment) copier.copyWithAttributesOnly(obj);
		
		dictionary.put(obj, newObj);

		for (Connector cx : obj.getConnectedEcus()) {
			
				// Connectors of other ECUs are dropped; kept ones resolve through the connector
				// pairs registered by the topology type extraction, which must have run first.
				if(ecuInstance.getConnectors().contains(cx)){
				newObj.getConnectedEcus().add((Connector)dictionary.get(cx));
				}
			
		}

		// Hubs are kept whichever ECUs they serve.
		for (Hub hb : obj.getConnectedHubs()){
			newObj.getConnectedHubs().add(ecuExtract(hb));

		}

		
		

		return newObj;
	}

	// - Hub - to extract all connected Hub
	public Hub ecuExtract(Hub obj) {
		Hub newObj = null;

		// Deep-copies the hub and places it among the topology elements of the copied topology
		// type from the dictionary, so that topology type must be registered first; a second
		// request for the same hub returns the first copy.
		Object dicObj = dictionary.get(obj);
		if (dicObj != null) {
			return (Hub) dicObj;
		}

		newObj = EcoreUtil.copy(obj);
		SystemTopologyType newParent = (SystemTopologyType) dictionary.get(obj.getSystemTopologyType());
		newParent.getTopologyElements().add(newObj);
		dictionary.put(obj, newObj);

		return newObj;
	}

	// - Communication
	public CommunicationMatrixType ecuExtract(CommunicationMatrixType obj, ECUInstance ecuInstance,AUTOSAR newAutosar) {
		CommunicationMatrixType newObj = null;

		// Copies the matrix type, points it at the copied topology type, links the copied cluster,
		// then extracts the frames this ECU sends or receives and the LIN scheduling tables that
		// apply. Any missing or invalid cluster reference aborts with OperationCanceledException
		// naming the matrix type.
		Object dicObj = dictionary.get(obj);
		if (dicObj != null) {
			return (CommunicationMatrixType) dicObj;
		}

		newObj = (CommunicationMatrixType) copier.copyWithAttributesOnly(obj);
		ecuExtractIdentifiableRoles(obj, newObj);

		
		dictionary.put(obj, newObj);

		// The topology type comes from the matrix's own reference when present, else from the
		// referenced cluster's topology type; with neither, extraction aborts.
		if (obj.getSystemTopologyType() != null) {
			newObj.setSystemTopologyType((SystemTopologyType) dictionary.get(obj.getSystemTopologyType()));
		} else if (obj.getCommunicationCluster() != null) {
			newObj.setSystemTopologyType((SystemTopologyType) dictionary.get(obj.getCommunicationCluster()
					.getCommunicationCluster().getSystemTopologyType()));
		} else {
			throw new OperationCanceledException(NLS.bind("Invalid SystemTopologyType reference on CommunicationMatrixType \"{0}\".", obj.getShortName()));
		}

		if (obj.getCommunicationCluster() != null) {
			if (obj.getCommunicationCluster().getCommunicationCluster() != null) {
				if (isValidRef(obj.getCommunicationCluster().getCommunicationCluster())) {
					CommunicationMatrixTypeCommunicationCluster communicationMatrixTypeCommunicationCluster = Autosar21Factory.eINSTANCE
							.createCommunicationMatrixTypeCommunicationCluster();
					newObj.setCommunicationCluster(communicationMatrixTypeCommunicationCluster);
					// The cluster copy is taken from the dictionary, so it resolves only if the
					// topology extraction kept this cluster.
					communicationMatrixTypeCommunicationCluster.setCommunicationCluster((CommunicationCluster) dictionary
							.get(obj.getCommunicationCluster().getCommunicationCluster()));

					// Frames are extracted before the scheduling tables because the slot copies
					// look up their frames in the dictionary.
					for (Frame fr : obj.getFrames()) {
						if (obj.getCommunicationCluster() == null || obj.getCommunicationCluster().getCommunicationCluster() == null) {
							break;
						}
						if (mustBeExtracted(fr,ecuInstance)){
							// The frame overload adds the copy to newObj itself, so its return
							// value is not needed here.
							ecuExtract(fr,newObj,ecuInstance,newAutosar);
						}
					}
					
					
					for (LinSchedulingTable lst : obj.getLinSchedulingTables()) {
						// When unused signals are not excluded every table is copied; otherwise a
						// table needs an entry that passes the entry test, which returns true for
						// any entry, so only a table with no entries is dropped.
						if(!ecuExtract.isExcludeUnusedSignalsFromCommunicationMatrix()||mustBeExtracted(lst, newObj.getFrames())){
							newObj.getLinSchedulingTables().add(ecuExtract(lst,newObj.getFrames()));
						}
					
					}
					
			
				} else {
					throw new OperationCanceledException(NLS.bind("Invalid CommunicationCluster reference on CommunicationMatrixType \"{0}\".", obj.getShortName()));
				}
			} else {
				throw new OperationCanceledException(NLS.bind("No CommunicationCluster referenced on CommunicationMatrixType \"{0}\".", obj.getShortName()));
			}
		} else {
			throw new OperationCanceledException(NLS.bind("No CommunicationCluster referenced on CommunicationMatrixType \"{0}\".", obj.getShortName()));
		}

	
	
		return newObj;

	}

	public CommunicationMatrixInstance ecuExtract(CommunicationMatrixInstance obj) {
		CommunicationMatrixInstance newObj = null;

		// Copies and registers the instance, keeping its reference to the matrix type it had in
		// the source model.
		Object dicObj = dictionary.get(obj);
		if (dicObj != null) {
			return (CommunicationMatrixInstance) dicObj;
		}

		newObj = (CommunicationMatrixInstance) copier.copyWithAttributesOnly(obj);
		ecuExtractIdentifiableRoles(obj, newObj);

		dictionary.put(obj, newObj);

		newObj.setCommunicationMatrixType(obj.getCommunicationMatrixType());

		return newObj;

	}

	//function that checks and returns if we must extract the frame or not 
	public Boolean mustBeExtracted(Frame fr, ECUInstance ecuInstance){
		
		
		
			
			// Returns true when the frame's transmitter port, or the port of any receiver, is one
			// of the ECU instance's ports, compared by identity with the source ports; e.g. a
			// frame sent by another ECU and received here passes through the receiver check. An
			// instance with no ports yields false.
			for (ECUCommunicationPortInstance port : ecuInstance.getCommPorts()){
				
							
				if(fr.getTransmitter()!=null){
					if (fr.getTransmitter().getEcuCommunicationPortInstance()==port){
						
						return true;
					}
				}
				
				for (FrameReceiver frameReceiver :fr.getReceivers()){
				if (frameReceiver.getEcuCommunicationPortInstance() == port)
				{
					
					return true;
				}
				
				}
				}
			
		
		
		
		return false;
	}

	
	public  <E extends Frame> E ecuExtract(E obj,CommunicationMatrixType newComMatrix,ECUInstance ecuInstance,AUTOSAR newAutosar) {
		Frame newObj = null;

		// Copies a frame of any Frame subtype (the cast keeps the caller's type), then rebuilds
		// transmitter, receivers, used channel, timings, PDU prototypes and, for LIN frames, the
		// response error signal.
		Object dicObj = dictionary.get(obj);
		if (dicObj != null) {
			return (E) dicObj;
		}

		newObj = (E) copier.copyWithAttributesOnly(obj);
		ecuExtractIdentifiableRoles(obj, newObj);
		
		// Added to the new matrix type and registered before the PDU prototypes are extracted, so
		// the LIN slot extractions that run afterwards find it in the dictionary.
		newComMatrix.getFrames().add(newObj);
		dictionary.put(obj, newObj);
		
		
		//check the receiver and transmitter port 
		if(ecuExtract.isExtractReferencesToAnyTransmitterECU()==false){
			if ((obj.getTransmitter()) != null && ecuInstance.getCommPorts().contains(obj.getTransmitter().getEcuCommunicationPortInstance())){
				ECUCommunicationPortInstance newEcpi1 = (ECUCommunicationPortInstance) dictionary.get(obj.getTransmitter().getEcuCommunicationPortInstance());
				
			FrameTransmitter	frameTransmitter =Autosar21Factory.eINSTANCE.createFrameTransmitter();
				newObj.setTransmitter(frameTransmitter);
				
				frameTransmitter.setEcuCommunicationPortInstance(newEcpi1);
				
			}
			
		}else{
			
			// With the option on, a transmitter whose port was copied is rewired to the copy; any
			// other transmitter is deep-copied, so its port reference keeps pointing into the
			// source model.
			if(obj.getTransmitter()!=null){
				ECUCommunicationPortInstance newEcpi = (ECUCommunicationPortInstance) dictionary.get(obj.getTransmitter().getEcuCommunicationPortInstance());
				
				if(newEcpi!=null){
					
					FrameTransmitter newFrameTransmitter = Autosar21Factory.eINSTANCE.createFrameTransmitter();
					newObj.setTransmitter(newFrameTransmitter);
					
					newFrameTransmitter.setEcuCommunicationPortInstance(newEcpi);
				}else{
					newObj.setTransmitter(EcoreUtil.copy(obj.getTransmitter()));
				}
			}
		}

		
		
		// Only receivers on this ECU's ports are kept, each as a new FrameReceiver pointing at the
		// copied port; e.g. a frame received by three ECUs, one of them this ECU, keeps one
		// receiver.
		for(int i=0; i< obj.getReceivers().size();i=i+1)
		{
			FrameReceiver frrec= obj.getReceivers().get(i);
		
			ECUCommunicationPortInstance ecpi = frrec.getEcuCommunicationPortInstance();
			
			if(ecuInstance.getCommPorts().contains(ecpi)){
				ECUCommunicationPortInstance newEcpi = (ECUCommunicationPortInstance) dictionary.get(ecpi);
				
				FrameReceiver frameReceiver = Autosar21Factory.eINSTANCE.createFrameReceiver();
				
				newObj.getReceivers().add(frameReceiver);
				
				frameReceiver.setEcuCommunicationPortInstance(newEcpi);
			}
			
		}

		// The used channel resolves to the channel's copy, which exists only when that channel
		// shared a connector with this ECU; a missing or invalid reference is reported through
		// EcuExtractErrorHandler and extraction goes on.
		if (obj.getUsedPhysicalChannel() != null && isValidRef(obj.getUsedPhysicalChannel().getPhysicalChannel())) {
			FrameUsedPhysicalChannel frameUsedPhysicalChannel = Autosar21Factory.eINSTANCE.createFrameUsedPhysicalChannel();
			newObj.setUsedPhysicalChannel(frameUsedPhysicalChannel);
			frameUsedPhysicalChannel.setPhysicalChannel((PhysicalChannel) dictionary.get(obj.getUsedPhysicalChannel().getPhysicalChannel()));
		} else {
			EcuExtractErrorHandler.identifiableInvalidReference(obj, "invalid PhysicalChannel reference");
		}

		// Timings are deep-copied one by one.
		for (Timing tim : obj.getFrameTimings()) {
			newObj.getFrameTimings().add(
					EcoreUtil.copy(tim));
		}

		// Every PDU prototype is copied; the ECU filter applies inside, to the cluster signals
		// each prototype carries.
		for (PDUPrototype pduproto : obj.getPduPrototypes()) {
			
			newObj.getPduPrototypes().add(
						ecuExtract(pduproto,ecuInstance,newAutosar));
		}

		
		// The response error signal is looked up rather than extracted, so it resolves only if
		// that SignalPosition was copied while the PDU prototypes above were extracted.
		if (obj instanceof LinFrame && ((LinFrame) obj).getResponseErrorSignal() != null) {
			((LinFrame) newObj).setResponseErrorSignal((SignalPosition) dictionary.get(((LinFrame) obj).getResponseErrorSignal()));
		}
		
		return (E) newObj;
	}

	// - PDUPrototype

	
	
	
	public PDUPrototype ecuExtract(PDUPrototype obj, ECUInstance ecuInstance, AUTOSAR newAutosar) {
		PDUPrototype newObj = null;

		// Copies the prototype, extracts its PDU type into newAutosar, and keeps only cluster
		// signals this ECU transmits or receives.
		Object dicObj = dictionary.get(obj);
		if (dicObj != null) {
			return (PDUPrototype) dicObj;
		}

		newObj = (PDUPrototype) copier.copyWithAttributesOnly(obj);
		ecuExtractIdentifiableRoles(obj, newObj);

		
		
		
		
		dictionary.put(obj, newObj);
		
		
		// - pduType
		if (isValidRef(obj.getPduType())) {
			newObj.setPduType(ecuExtract(obj.getPduType(), newAutosar));
		} else {
			EcuExtractErrorHandler.invalidType(obj);
		}
		// - includedClusterSignals
		//only the cluster signals sent or received by the ECU instance are included in the new PDU
		
		for (ClusterSignal cs : obj.getIncludedClusterSignals()) {
			
			
				// E.g. a cluster signal sent by another ECU and received on one of this ECU's
				// ports passes the receiver test; one neither sent nor received here is dropped.
				if(
						mustBeExtractedForTransmitter(cs,ecuInstance)||mustBeExtractedForReceivers(cs,ecuInstance)

						){
					
					newObj.getIncludedClusterSignals().add(
							ecuExtract(cs,ecuInstance,newAutosar));
				}
		}

		

		return newObj;
	}

	

	
	//function that determines if the transmitter of the cluster signal is a port of the selected ECU instance 
	public Boolean mustBeExtractedForTransmitter(ClusterSignal cs, ECUInstance ecuInstance){
		
	 // Walks transmitter, its port reference and the port instance, returning false at the first
	 // null, then tests whether that port belongs to the ECU instance.
	 if(
			cs.getTransmitter()!=null
			&& cs.getTransmitter().getCommunicationPort()!=null
			&& cs.getTransmitter().getCommunicationPort().getEcuCommunicationPortInstance()!=null
			&& ecuInstance.getCommPorts().contains(cs.getTransmitter().getCommunicationPort().getEcuCommunicationPortInstance())
				)
		{
				return true;
				}
	 
			
	 return false;
	}
	
	//function will check if any of the receiver is in the ecus instances 
	public Boolean mustBeExtractedForReceivers(ClusterSignal cs,ECUInstance ecuInstance){
		
		// Returns true as soon as any port of any receiver is one of the ECU instance's ports; a
		// signal with no receivers, or an instance with no ports, yields false.
		for(ClusterSignalReceiver csr : cs.getReceivers()){
			for(ClusterSignalReceiverCommunicationPort csrcp : csr.getCommunicationPorts()){
				ECUCommunicationPortInstance ecpi = csrcp.getEcuCommunicationPortInstance();
				
				int i;
				for( i=0;i<ecuInstance.getCommPorts().size();i=i+1){
					
					if(ecuInstance.getCommPorts().contains(ecpi)){
						return true;
					}
				}
			}
		}
		
		
		
		return false;
	}
	
	public ClusterSignal ecuExtract(ClusterSignal obj,ECUInstance ecuInstance,AUTOSAR newAutosar) {
		ClusterSignal newObj = null;

		// Copies the cluster signal, extracts its signal position into newAutosar, then attaches
		// copies of the receivers and transmitter that sit on this ECU's ports.
		Object dicObj = dictionary.get(obj);
		
		
		if (dicObj != null) {
			return (ClusterSignal) dicObj;
		}

		newObj = (ClusterSignal) copier.copyWithAttributesOnly(obj);
		ecuExtractIdentifiableRoles(obj, newObj);

		dictionary.put(obj, newObj);

		
		
		// The position copy is made by ecuExtract(SignalPosition, AUTOSAR), which copies only
		// positions that have a parent PDU type or sub-PDU.
		if (isValidRef(obj.getSignalPosition())) {
			newObj.setSignalPosition(ecuExtract(obj.getSignalPosition(), newAutosar));
		} else {
			EcuExtractErrorHandler.identifiableInvalidReference(obj, "invalid SignalPosition reference");
		}
					
		// Each receiver with at least one port of this ECU is extracted; the receiver copy itself
		// keeps only those ports.
		if(mustBeExtractedForReceivers(obj, ecuInstance)){
			for (ClusterSignalReceiver csr: obj.getReceivers()){
				for (ClusterSignalReceiverCommunicationPort csrcp : csr.getCommunicationPorts()){
					ECUCommunicationPortInstance ecpi= csrcp.getEcuCommunicationPortInstance();
					int i;
					for( i=0;i<ecuInstance.getCommPorts().size();i=i+1){
					if(ecuInstance.getCommPorts().contains(ecpi)){
						newObj.getReceivers().add(ecuExtract(csr,ecuInstance));
					}
					}
				}
					
			}
		}
	
	
	// The transmitter is attached only when it sits on this ECU; otherwise the copy has no
	// transmitter.
	if(mustBeExtractedForTransmitter(obj, ecuInstance)){
		 newObj.setTransmitter(ecuExtract(obj.getTransmitter(), ecuInstance));
	 
			 
	
		 
		}
		
	 
		
		

		return newObj;
	}
	
	
    public ClusterSignalReceiver ecuExtract(ClusterSignalReceiver obj,ECUInstance ecuInstance){
		
    	ClusterSignalReceiver newObj = null;
		// Copies the receiver and creates one port reference per source port that belongs to the
		// ECU instance, each pointing at the copied port from the dictionary.
		Object dictObj = dictionary.get(obj);
		
		if(dictObj != null){
			return (ClusterSignalReceiver) dictObj;
		}
		
		newObj = (ClusterSignalReceiver) copier.copyWithAttributesOnly(obj);
		dictionary.put(obj, newObj);
		
		for (ClusterSignalReceiverCommunicationPort csrcp : obj.getCommunicationPorts()){
			
			ECUCommunicationPortInstance ecpi =csrcp.getEcuCommunicationPortInstance();
			
			if(ecuInstance.getCommPorts().contains(ecpi)){
				
			ECUCommunicationPortInstance newEcpi =(ECUCommunicationPortInstance) dictionary.get(ecpi);
			ClusterSignalReceiverCommunicationPort clusterSignalReceiverCommunicationPort =Autosar21Factory.eINSTANCE.createClusterSignalReceiverCommunicationPort();
			
			newObj.getCommunicationPorts().add(clusterSignalReceiverCommunicationPort);
			clusterSignalReceiverCommunicationPort.setEcuCommunicationPortInstance(newEcpi);
			}
		}
		
		return newObj;
	}
    
    
    public ClusterSignalTransmitter ecuExtract(ClusterSignalTransmitter obj, ECUInstance ecuInstance) {
		ClusterSignalTransmitter newObj = null;
		// Copies the transmitter and, when the source names a port instance, creates a port
		// reference pointing at that port's copy; otherwise the copy has no port reference.
		Object dicObj = dictionary.get(obj);
		if(dicObj != null) {
			return (ClusterSignalTransmitter) dicObj;
		}
		
		newObj = (ClusterSignalTransmitter) copier.copyWithAttributesOnly(obj);
		dictionary.put(obj, newObj);
		
		
		
		if (obj.getCommunicationPort() != null) {
			
			if (obj.getCommunicationPort().getEcuCommunicationPortInstance() != null) {
				
				// The port copy comes from the dictionary, so it is this ECU's copied port when
				// the caller's transmitter test passed.
				ECUCommunicationPortInstance newEcpi = (ECUCommunicationPortInstance) dictionary.get(obj.getCommunicationPort().getEcuCommunicationPortInstance());
				ClusterSignalTransmitterCommunicationPort clusterSignalTransmitterCommunicationPort = Autosar21Factory.eINSTANCE.createClusterSignalTransmitterCommunicationPort();
				newObj.setCommunicationPort(clusterSignalTransmitterCommunicationPort);
				clusterSignalTransmitterCommunicationPort.setEcuCommunicationPortInstance(newEcpi);
			} else {
				NLS.bind("Cluster Signal \"{0}\" define a transmitter port without associated Ecu Instance", obj.getClusterSignal().getShortName());
			}
			
		}else{

			NLS.bind("Cluster Signal \"{0}\" define no valid transmitter", obj.getClusterSignal().getShortName());
		}
		
		
		
		return newObj;
	}
    
	
	
	
	
	
	public Boolean mustBeExtracted(LinSchedulingTable lst, List<Frame> targetFrames){
		
		// True if any entry passes the entry test; since that test returns true for every entry,
		// this holds exactly when the table has at least one entry.
		for (LinSchedulingTableEntry lste : lst.getEntries()){
			if (mustBeExtracted(lste, targetFrames)){
				return true;
			}
		}
		
		
		return false;
		
	}
	
	public LinSchedulingTable ecuExtract(LinSchedulingTable obj, List<Frame> targetFrames) {
		LinSchedulingTable newObj = null;
		// Copies the table and filters entries by slot kind: event-triggered, sporadic and
		// unconditional slots are kept only if a frame they name belongs to their table's source
		// matrix type, and any other entry goes through the generic entry test.
		Object dicObj = dictionary.get(obj);
		if (dicObj != null) {
			return (LinSchedulingTable) dicObj;
		}
		newObj = (LinSchedulingTable) copier.copyWithAttributesOnly(obj);
		ecuExtractIdentifiableRoles(obj, newObj);
		dictionary.put(obj, newObj);
		
		// - entries
		for(LinSchedulingTableEntry lste : obj.getEntries()) {
			
			if (lste instanceof EventTriggeredFrameSlot){
				EventTriggeredFrameSlot etfs= (EventTriggeredFrameSlot)lste;
			
					if (mustBeExtracted(etfs)){
						newObj.getEntries().add(ecuExtract((EventTriggeredFrameSlot)lste));
					}
				}
					
			else if (lste instanceof SporadicFrameSlot){
				SporadicFrameSlot sfs= (SporadicFrameSlot)lste;
				
				if (mustBeExtracted(sfs)){
					newObj.getEntries().add(ecuExtract((SporadicFrameSlot)lste));
				}
			}
			else if (lste instanceof UnconditionalFrameSlot){
				UnconditionalFrameSlot ufs= (UnconditionalFrameSlot)lste;
				
				if (mustBeExtracted(ufs)){
					newObj.getEntries().add(ecuExtract((UnconditionalFrameSlot)lste));
				}
						
								
			}else{
				// The final branch covers entries of any other kind, which are copied without
				// frame links.
				if (mustBeExtracted(lste,targetFrames)){
						newObj.getEntries().add(
								ecuExtract(lste));
				}
							
			}
		}
		
		return newObj;
	}
	
	public Boolean mustBeExtracted( LinSchedulingTableEntry fs, List<Frame> targetFrames){
		
		// Returns true for every entry, so the generic branch above keeps all entries of other
		// kinds.
		return true;
	}
	
	public LinSchedulingTableEntry ecuExtract(LinSchedulingTableEntry obj) {
		LinSchedulingTableEntry newObj = null;
		// Copies and registers the entry; no references are rebuilt here.
		Object dicObj = dictionary.get(obj);
		if(dicObj != null) {
			return (LinSchedulingTableEntry) dicObj;
		}
		

		newObj = (LinSchedulingTableEntry) copier.copyWithAttributesOnly(obj);
		dictionary.put(obj, newObj);
		
		return newObj;
	}

	public Boolean mustBeExtracted( EventTriggeredFrameSlot etfs){
		// Compares each unconditional frame of the slot with the frames of its table's source
		// matrix type; the ECU filter is applied later, when ecuExtract links only frames that
		// have copies.
		for(LinFrame lf : etfs.getUnconditionalFrames()){
			for(Frame fr : etfs.getLinSchedulingTable().getCommunicationMatrixType().getFrames()){
				if(fr.equals(lf)){
					return true;
				}
			}
		}
		
		
		return false;
		
	}
	
	public EventTriggeredFrameSlot ecuExtract(EventTriggeredFrameSlot obj) {
		EventTriggeredFrameSlot newObj = null;
		// Copies the slot and links the copies of those unconditional frames that have one in the
		// dictionary; e.g. a slot naming frames A and B where only A was extracted links only A's
		// copy.
		Object dicObj = dictionary.get(obj);
		if(dicObj != null) {
			return (EventTriggeredFrameSlot) dicObj;
		}
		
		newObj = (EventTriggeredFrameSlot) copier.copyWithAttributesOnly(obj);
		dictionary.put(obj, newObj);
		
		for( LinFrame lfr: obj.getUnconditionalFrames()){
			for(Frame fr : lfr.getCommunicationMatrixType().getFrames()){
				if(lfr.equals(fr) && dictionary.get(lfr) != null){
					newObj.getUnconditionalFrames().add((LinFrame)dictionary.get(lfr));
				}
			}
		}
		
		return newObj;
	}
	
	public Boolean mustBeExtracted( SporadicFrameSlot sfs){
		// True when any sporadic frame of the slot is among the frames of its table's source
		// matrix type.
		if (sfs.getSporadicFrames() != null){
			for(LinFrame linfr : sfs.getSporadicFrames()){
				for(Frame fr : sfs.getLinSchedulingTable().getCommunicationMatrixType().getFrames()){
					if(fr.equals(linfr)){
						return true;
					}
				}
			}
		}else{
			NLS.bind("No Frame referenced to the Sporadic Frame Slot of \"{0}\".", sfs.getLinSchedulingTable().getShortName());
		}
		
		return false;
	}
	public SporadicFrameSlot ecuExtract(SporadicFrameSlot obj) {
		SporadicFrameSlot newObj = null;
		// Copies the slot and links only the sporadic frames that were extracted, using their
		// copies from the dictionary.
		Object dicObj = dictionary.get(obj);
		if(dicObj != null) {
			return (SporadicFrameSlot) dicObj;
		}
		newObj = (SporadicFrameSlot) copier.copyWithAttributesOnly(obj);
		
		dictionary.put(obj, newObj);
		
		for( LinFrame lfr: obj.getSporadicFrames()){
			for(Frame fr : obj.getLinSchedulingTable().getCommunicationMatrixType().getFrames()){
				if(fr.equals(lfr) && dictionary.get(lfr) != null){
					newObj.getSporadicFrames().add((LinFrame)dictionary.get(lfr));
				}
			}
		}
		
		return newObj;
	}
	
	public Boolean mustBeExtracted(UnconditionalFrameSlot fs){
		// True when the slot's frame is among the frames of its table's source matrix type; a slot
		// without a frame yields false.
		if( fs.getUnconditionalFrame() != null){
			for(Frame fr : fs.getLinSchedulingTable().getCommunicationMatrixType().getFrames()){
				if(fr.equals(fs.getUnconditionalFrame())){
					return true;
				}
			}
		}else{
			NLS.bind("No Frame referenced to the Unconditionnal Frame of \"{0}\".", fs.getLinSchedulingTable().getShortName());
		}
		
		return false;
		
	}
	public UnconditionalFrameSlot ecuExtract(UnconditionalFrameSlot obj) {
		UnconditionalFrameSlot newObj = null;
		// Copies the slot and sets its frame to the frame's copy from the dictionary, which is
		// found only when that frame was extracted for this ECU.
		Object dicObj = dictionary.get(obj);
		if(dicObj != null) {
			return (UnconditionalFrameSlot) dicObj;
		}
		newObj = (UnconditionalFrameSlot) copier.copyWithAttributesOnly(obj);
		dictionary.put(obj, newObj);
		
		newObj.setUnconditionalFrame((LinFrame)dictionary.get(obj.getUnconditionalFrame()));
		
		return newObj;
	}
	

	// - GatewayType
	public GatewayType ecuExtract(GatewayType obj,ECUInstance currEcuInstance, List<CommunicationMatrixInstance> comMatrixInsts,AUTOSAR newAutosar) {
		GatewayType newObj = null;

		// Copies the gateway type, locates it on the ECU instance, places it in its mirror package
		// in newAutosar, and keeps only gateway entries whose ends lie in communication matrix
		// instances that were extracted.
		Object dicObj = dictionary.get(obj);
		if (dicObj != null) {
			return (GatewayType) dicObj;
		}

		newObj = (GatewayType) copier.copyWithAttributesOnly(obj);
		ecuExtractIdentifiableRoles(obj, newObj);

		

		if (obj.getGatewayLocation() != null && isValidRef(obj.getGatewayLocation().getGatewayLocation())) {
			GatewayTypeGatewayLocation gatewayTypeGatewayLocation = Autosar21Factory.eINSTANCE.createGatewayTypeGatewayLocation();
			newObj.setGatewayLocation(gatewayTypeGatewayLocation);
			// The location is set to currEcuInstance as passed in, and the system topology
			// instance is carried over from the source reference as it stands.
			gatewayTypeGatewayLocation.setGatewayLocation(currEcuInstance);
			if(isValidRef(obj.getGatewayLocation().getSystemTopologyInstance())){
				gatewayTypeGatewayLocation.setSystemTopologyInstance(obj.getGatewayLocation().getSystemTopologyInstance());
			}else{
				EcuExtractErrorHandler.identifiableInvalidReference(obj, "invalid SystemTopologyInstance reference");
			}
			
		} else {
			EcuExtractErrorHandler.identifiableInvalidReference(obj, "invalid GatewayLocation reference");
		}

		// The copy goes into the package that getMirrorPackageIn returns for obj in newAutosar.
		ARPackage targetPackage = getMirrorPackageIn(newAutosar,obj);
		targetPackage.getElements().add(newObj);
		
		dictionary.put(obj, newObj);
		
		// - gatewayEntries: only those whose communication matrix instances have been extracted
		List<CommunicationMatrixInstance> sourceComMatrixInstsOfExtractedOnes =new ArrayList<CommunicationMatrixInstance>();
		
		// Only matrix instances with a copy in the dictionary count, so
		// ecuExtract(SystemCommunication) must have run first; e.g. of three instances where two
		// were copied, entries touching the third are dropped.
		for(CommunicationMatrixInstance cmi:comMatrixInsts){
			if(dictionary.get(cmi)!=null){
				sourceComMatrixInstsOfExtractedOnes.add(cmi);
			}
		}
		
		
		
		
		// Entries that are neither PDU nor signal gateway entries are not copied.
		for (GatewayEntry ge : obj.getGatewayEntries()) {
			
			
			if(ge instanceof PDUGatewayEntry){
				PDUGatewayEntry pge = (PDUGatewayEntry) ge;
				// A PDU entry is kept only if both ends name a matrix instance, a PDU prototype
				// and a frame, both matrix instances were extracted, and each prototype belongs to
				// its frame among those matrices' frames.
				if (pge.getSourcePDU()!=null && pge.getDestinationPDU()!=null){
					
						if (isValidRef(pge.getSourcePDU().getCommunicationMatrix()) && isValidRef(pge.getDestinationPDU().getCommunicationMatrixInstance())){
					
							if(pge.getSourcePDU().getSourcePDU()!=null && pge.getDestinationPDU().getDestinationPDU()!=null ){
								
								if(pge.getSourcePDU().getSourcePDU().getFrame()!=null && pge.getDestinationPDU().getDestinationPDU().getFrame() !=null){
								
									
									boolean comSourceComMatrixInstanceMatch= false;
									
									boolean comSourcePduMatch = false;
									boolean comDestinationComMatrixInstanceMatch = false;
									boolean comDestinationPduMatch = false;
								
									
									// The two flags only ever change to true, and the loop stops
									// once both matrix instances are found.
									for(CommunicationMatrixInstance comMatrixInst : sourceComMatrixInstsOfExtractedOnes){
										
										if (comMatrixInst.equals(pge.getSourcePDU().getCommunicationMatrix()) && comSourceComMatrixInstanceMatch==false ){
											comSourceComMatrixInstanceMatch=true;
										}
										if (comMatrixInst.equals(pge.getDestinationPDU().getCommunicationMatrixInstance()) && comDestinationComMatrixInstanceMatch == false){
											comDestinationComMatrixInstanceMatch=true;
										}
										if (comDestinationComMatrixInstanceMatch && comSourceComMatrixInstanceMatch){
											break;
										}
										
									}
									
									if (comDestinationComMatrixInstanceMatch && comSourceComMatrixInstanceMatch){
									
										// Frames are searched in the source matrix types of the
										// extracted instances; comSourcePduMatch is set when the
										// source PDU's frame is found and lists that PDU among its
										// prototypes, and likewise for the destination.
										for(CommunicationMatrixInstance comMatrixInst : sourceComMatrixInstsOfExtractedOnes){
												for(Frame frame : comMatrixInst.getCommunicationMatrixType().getFrames() ){
													
													if(pge.getSourcePDU().getSourcePDU().getFrame().equals(frame)){
														for(PDUPrototype pduPrototype: frame.getPduPrototypes()){
															if (pge.getSourcePDU().getSourcePDU().equals(pduPrototype)){
																
																comSourcePduMatch=true;
													
															}
														}
														
													}
													
													if(pge.getDestinationPDU().getDestinationPDU().getFrame().equals(frame)){
														for(PDUPrototype pduPrototype: frame.getPduPrototypes()){
															if(pge.getDestinationPDU().getDestinationPDU().equals(pduPrototype)){
																comDestinationPduMatch=true;
															}
														}
														
													}
													
													if(comSourcePduMatch && comDestinationPduMatch){
														break;
													}
												}
										}
										
										
										
										if(comSourcePduMatch && comDestinationPduMatch){
											
											// The kept entry is deep-copied as a whole by
											// ecuExtract(GatewayEntry, AUTOSAR).
											newObj.getGatewayEntries().add(ecuExtract(pge,newAutosar));
														
										}
										
											
										
											
											
										}
										
										
									

									
								
									
									
								}
							}else{
								NLS.bind("No Frame referenced of the Gateway Entries ID n\u00ef\u00bf\u00bd \"{0}\".", pge.getGatewayEntryId());
							}
							
					
						}else{
							NLS.bind("Unconsistent Setting of the Gateway Entries ID n\u00ef\u00bf\u00bd \"{0}\".", pge.getGatewayEntryId());
						
						}
			
				
				
				}else{
					NLS.bind("Unconsistent Setting of the Gateway Entries ID n\u00ef\u00bf\u00bd \"{0}\".", pge.getGatewayEntryId());
				}
				
			}
			
			if( ge instanceof SignalGatewayEntry){
				
				SignalGatewayEntry sge = (SignalGatewayEntry) ge;
				
				
				// Signal entries are filtered by mustBeExtracted(SignalGatewayEntry, ...), which
				// needs the system signals already copied into newAutosar.
				if (mustBeExtracted(sge,comMatrixInsts,newAutosar))
				{
				newObj.getGatewayEntries().add(ecuExtract(sge,newAutosar));
				
				}
				
			}
			
		}
		
		return newObj;
		
		
		
	}

public boolean mustBeExtracted(SignalGatewayEntry obj,List<CommunicationMatrixInstance> comMatrixInsts,AUTOSAR newAutosar){
	
		// Returns true only when both cluster signals and both matrix instances are valid
		// references, both matrix instances were extracted, and the system signals behind both
		// cluster signals' positions already exist in newAutosar; every failed check returns
		// false.
		if(obj.getSourceClusterSignal()!=null&&isValidRef(obj.getSourceClusterSignal().getClusterSignal())){
			if(obj.getDestinationClusterSignal()!=null&&isValidRef(obj.getDestinationClusterSignal().getDestinationClusterSignal())){
				if(isValidRef(obj.getSourceClusterSignal().getCommunicationMatrix())){
					if(isValidRef(obj.getDestinationClusterSignal().getCommunicationMatrix())){
					
					List<CommunicationMatrixInstance> sourceComMatrixInstsOfExtractedOnes =new ArrayList<CommunicationMatrixInstance>();
					for(CommunicationMatrixInstance cmi:comMatrixInsts){
						if(dictionary.get(cmi)!=null){
							sourceComMatrixInstsOfExtractedOnes.add(cmi);
						}
					}
					if(sourceComMatrixInstsOfExtractedOnes.contains(obj.getSourceClusterSignal().getCommunicationMatrix())){
						if(sourceComMatrixInstsOfExtractedOnes.contains(obj.getDestinationClusterSignal().getCommunicationMatrix())){
							
							// A source signal counts as extracted when a signal with the same UUID
							// exists in newAutosar, since the copies are separate objects from the
							// source signals.
							List<String> newSignalTypes = new ArrayList<String>();
							for(SystemSignal sig: EcuExtractUtil.getAllInstancesOf(SystemSignal.class, newAutosar)){
								newSignalTypes.add(sig.getUuid());
							}
								
						
							// Each step from cluster signal to signal position to system signal
							// must be a valid reference, or the entry is dropped.
							SignalPosition sourceSigPos = obj.getSourceClusterSignal().getClusterSignal().getSignalPosition();
							if(!isValidRef(sourceSigPos)){return false;}
							SystemSignal sourceSig = sourceSigPos.getSystemSignal();
							if(!isValidRef(sourceSig)){return false;}
							
							SignalPosition destSigPos = obj.getDestinationClusterSignal().getDestinationClusterSignal().getSignalPosition();
							if(!isValidRef(destSigPos)){return false;}
							SystemSignal destSig = destSigPos.getSystemSignal();
							if(!isValidRef(destSig)){return false;}
							
							if(newSignalTypes.contains(sourceSig.getUuid())
									&& newSignalTypes.contains(destSig.getUuid())){
								return true;
							}
								
							return false;
						}else{return false;}
					}else{return false;}
					}else{return false;}
				}else{return false;}
			}else{return false;}
		}else{return false;}
		
	}
	
	
	public GatewayEntry ecuExtract(GatewayEntry obj,  AUTOSAR newAutosar) {
		GatewayEntry newObj= null;
		Object dicObj = dictionary.get(obj);
		if (dicObj != null) {
			return (GatewayEntry) dicObj;
		}
		// EcoreUtil.copy deep-copies the entry, so references to objects outside it keep pointing
		// at the source model.
		newObj= EcoreUtil.copy(obj);
		
		dictionary.put(obj, newObj);
		return newObj;
		
	}

	
	// - PDUType
	public PDUType ecuExtract(PDUType obj, AUTOSAR newAutosar) {
		PDUType newObj = null;

		// Copies the PDU type and, unless unused signals are excluded, copies every included
		// signal position into it; when they are excluded, positions are added only as cluster
		// signals pull them in through ecuExtract(SignalPosition, AUTOSAR).
		Object dicObj = dictionary.get(obj);
		if (dicObj != null) {
			return (PDUType) dicObj;
		}

		newObj = (PDUType) copier.copyWithAttributesOnly(obj);
		ecuExtractIdentifiableRoles(obj, newObj);

		
		
		// Registered before its positions are extracted, because ecuExtract(SignalPosition,
		// AUTOSAR) finds the parent PDU type through the dictionary.
		dictionary.put(obj, newObj);
		
		if (ecuExtract.isExcludeUnusedSignalsFromCommunicationMatrix() == false){
			for (SignalPosition sigpos : obj.getIncludedSignals()) {
				ecuExtract(sigpos, newObj,newAutosar);
			}
		}
		
		

		return newObj;

	}

	public SignalPosition ecuExtract(SignalPosition obj, AUTOSAR newAutosar) {
		SignalPosition newObj = null;

		Object dicObj = dictionary.get(obj);
		if (dicObj != null) {
			return (SignalPosition) dicObj;

		}

		// A position with neither a parent PDU type nor a sub-PDU is not copied and null is
		// returned; otherwise the copy joins the copied parent's signals when that parent was
		// already extracted, and its system signal is extracted into newAutosar.
		if (obj.getPDUType() != null || obj.getSubPDU() != null) {
			newObj = (SignalPosition) copier.copyWithAttributesOnly(obj);
			ecuExtractIdentifiableRoles(obj, newObj);
			
			dictionary.put(obj, newObj);
			// The PDU type parent is preferred; the sub-PDU is used only when there is no PDU
			// type.
			if (obj.getPDUType() != null) {
				PDUType parentPDU = (PDUType) dictionary.get(obj.getPDUType());
				if (parentPDU != null) {
					parentPDU.getIncludedSignals().add(newObj);
				}
			} else {
				SubPDU parentSubPDU = (SubPDU)dictionary.get(obj.getSubPDU());
				if(parentSubPDU != null){
					parentSubPDU.getIncludedSignals().add(newObj);
				}
			}

			newObj.setSystemSignal(ecuExtract(obj.getSystemSignal(), newAutosar));

		}

		return newObj;
	}

	// - SignalPosition added to the given new PDU
	public SignalPosition ecuExtract(SignalPosition obj,PDUType newPDU, AUTOSAR newAutosar) {
		SignalPosition newObj = null;

		// Copies the position straight into the given PDU copy, the path taken when a whole PDU
		// type is extracted, and extracts its system signal; an invalid signal reference is
		// reported and the copy is left without one.
		Object dicObj = dictionary.get(obj);
		if (dicObj != null) {
			return (SignalPosition) dicObj;
		}

		newObj = (SignalPosition) copier.copyWithAttributesOnly(obj);
		ecuExtractIdentifiableRoles(obj, newObj);

		
		newPDU.getIncludedSignals().add(newObj);
		dictionary.put(obj, newObj);
		
		// - systemSignal
		if (isValidRef(obj.getSystemSignal())) {
			newObj.setSystemSignal(ecuExtract(obj.getSystemSignal(), newAutosar));
		} else {
			EcuExtractErrorHandler.identifiableInvalidReference(obj, "invalid SystemSignal reference");
		}

		

		return newObj;
	}

	// - SystemSignal
	public SystemSignal ecuExtract(SystemSignal obj, AUTOSAR newAutosar) {
		SystemSignal newObj = null;

		// Copies the signal into the package getMirrorPackageIn returns for it in newAutosar; the
		// signal gateway and protocol tests find it there by UUID.
		Object dicObj = dictionary.get(obj);
		if (dicObj != null) {
			return (SystemSignal) dicObj;
		}

		newObj = (SystemSignal) copier.copyWithAttributesOnly(obj);
		ecuExtractIdentifiableRoles(obj, newObj);

		ARPackage targetPackage = getMirrorPackageIn(newAutosar,obj);
		targetPackage.getElements().add(newObj);
		
		dictionary.put(obj, newObj);
		
		return newObj;
	}

	// - SystemSignalGroup
	public SystemSignalGroup ecuExtract(SystemSignalGroup obj, AUTOSAR newAutosar) {
		SystemSignalGroup newObj = null;

		// Copies the group into its mirror package in newAutosar; ecuExtractFinalize adds the
		// copied member signals to it.
		Object dicObj = dictionary.get(obj);
		if (dicObj != null) {
			return (SystemSignalGroup) dicObj;
		}

		newObj = (SystemSignalGroup) copier.copyWithAttributesOnly(obj);
		ecuExtractIdentifiableRoles(obj, newObj);

		ARPackage targetPackage = getMirrorPackageIn(newAutosar,obj);
		targetPackage.getElements().add(newObj);
		
		dictionary.put(obj, newObj);
		
		return newObj;
	}

	// - System
	public autosar21.system.System ecuExtract(autosar21.system.System obj,ECUInstance currEcuInstance, SwCompToEcuMapping mySwCompToEcuMapping,List<CommunicationMatrixType> newCommunicationMatrixTypes, AUTOSAR newAutosar) {
		autosar21.system.System newObj = null;

		// Copies the System and fills in topology, software composition, communication and
		// mapping; gateways, protocols and the final mapping rewiring are left to
		// ecuExtractFinalize, which must be called afterwards with matching arguments.
		Object dicObj = dictionary.get(obj);
		if (dicObj != null) {
			return (autosar21.system.System) dicObj;
		}

		newObj = (autosar21.system.System) copier.copyWithAttributesOnly(obj);
		ecuExtractIdentifiableRoles(obj, newObj);
		
		// Registered first so the final pass can find this copy through the dictionary.
		dictionary.put(obj, newObj);
		// - topology
		newObj.setTopology(EcoreUtil.copy(obj.getTopology()));
		// The topology instance is deep-copied whole and registered, so gateway checks and the ECU
		// mapping can resolve it later.
		dictionary.put(obj.getTopology(), newObj.getTopology());
		// - softwareComposition, only when components are mapped
		if (mySwCompToEcuMapping.getComponents().isEmpty() == false) {
			// The software composition is copied only when the ECU mapping maps at least one
			// component; otherwise the new System has none and ecuExtractFinalize skips its
			// composition fix-up.
			SoftwareComposition newSoftComp = EcoreUtil.copy(obj.getSoftwareComposition());
			newObj.setSoftwareComposition(newSoftComp);
			dictionary.put(obj.getSoftwareComposition(), newSoftComp);
		}
		// gateways and protocols added at end
		
		// - communication
		if (obj.getCommunication() != null) {
			
			// Creates the communication copy with its kept matrix instances now; gateways and
			// protocols are added to it in the final pass.
			newObj.setCommunication(ecuExtract(obj.getCommunication(),currEcuInstance, newCommunicationMatrixTypes,newAutosar));
		}
		// - mapping
		if (obj.getMapping() != null) {
			// The mapping copy holds the copied SwCompToEcuMapping and this ECU's resource
			// estimations; ecuExtractMapping then copies the data mappings that touch mapped
			// components.
			newObj.setMapping(ecuExtract(obj.getMapping(), mySwCompToEcuMapping, currEcuInstance));
			// mapping finalization will be done at very end
			ecuExtractMapping(obj.getMapping(),mySwCompToEcuMapping,currEcuInstance,newAutosar);
		}
		

		return newObj;
	}

	// - Adjust for system
	public void ecuExtractFinalize(autosar21.system.System obj,ECUInstance currEcuInstance, SwCompToEcuMapping mySwCompToEcuMapping,List<CommunicationMatrixType> newCommunicationMatrixTypes,List<SystemSignal> newSystemSignals, AUTOSAR newAutosar) {
		// Looks up the System copy that ecuExtract(System, ...) must have registered, repoints its
		// composition reference, extracts the signal groups containing extracted signals, then
		// finishes communication and mapping.
		autosar21.system.System newObj = (autosar21.system.System) dictionary.get(obj);
		
		// - adjust swcomposition
		
		if (newObj.getSoftwareComposition() != null && obj.getSoftwareComposition() != null) {
			// The composition type copy comes from the dictionary, so the software extraction must
			// have copied it by now.
			newObj.getSoftwareComposition().setSoftwareComposition(
					(CompositionType) dictionary.get(obj.getSoftwareComposition().getSoftwareComposition()));
		}
		// - extract the signal groups containing extracted signals
		
		
		
		Resource resource = ((EObject)obj).eResource();
		// Groups are searched only when the source System lives in a resource inside a resource
		// set; otherwise no group is extracted here.
		if (resource!=null){
			if(resource.getResourceSet()!=null){
				
				// Every SystemSignalGroup in the source resource set is visited; a group is copied
				// at its first member signal that has a copy, and each such copy is added to it,
				// e.g. a group of four signals of which two were extracted gets those two copies.
				for (SystemSignalGroup ssg : EcuExtractUtil.getAllInstancesOf(SystemSignalGroup.class, resource.getResourceSet())) { 
					SystemSignalGroup newSsg = null;
					for(SystemSignal sig2 : ssg.getContainedSignals()){
						SystemSignal newSig2 = (SystemSignal) dictionary.get(sig2);
						if (newSig2 != null){
							newSsg = ecuExtract(ssg, newAutosar);
							if (newSsg != null){
								newSsg.getContainedSignals().add(newSig2);
								 
								
							}
							
							
						}
					}
					
					}
				
			}
		}

		
		
		
		
		
		
		// Runs after the signal groups are copied, since the protocol test looks for signal groups
		// in newAutosar.
		ecuExtractFinalize(mySwCompToEcuMapping,obj.getCommunication(),currEcuInstance,newCommunicationMatrixTypes,newSystemSignals,newAutosar);
	}

	// - Communication
	public SystemCommunication ecuExtract(SystemCommunication obj,ECUInstance currEcuInstance, List<CommunicationMatrixType> newCommunicationMatrixTypes,AUTOSAR newAutosar) {
		// Makes a new copy without the dictionary check used elsewhere, and keeps only matrix
		// instances whose matrix type copy is in newCommunicationMatrixTypes.
		SystemCommunication newObj = (SystemCommunication) copier.copyWithAttributesOnly(obj);
		
		
		
		 // system AUTOSAR communication object always
		dictionary.put(obj, newObj); // register pair now
		// to allow other
		// objects to register
		// themselves on this
		// one
		
		for (CommunicationMatrixInstance cmi : obj.getCommunicationMatrixs()) {
			// The matrix type must have been extracted already; an instance whose type was not
			// copied, or whose copy is not in the given list, is left out, and the gateway filters
			// later treat it as not extracted.
			CommunicationMatrixType newCommMatrixType = (CommunicationMatrixType) dictionary.get(cmi.getCommunicationMatrixType());
			if (newCommMatrixType != null && newCommunicationMatrixTypes.contains(newCommMatrixType)) {
				// The deep copy's type reference is replaced by the copied matrix type, and the
				// pair is registered so the gateway tests can see which instances were kept.
				CommunicationMatrixInstance newCommMatrixInst = EcoreUtil.copy(cmi);
				newCommMatrixInst.setCommunicationMatrixType(newCommMatrixType);
				newObj.getCommunicationMatrixs().add(newCommMatrixInst);
				dictionary.put(cmi, newCommMatrixInst);
			}
		}
		/*
		 * gateways goes to finalize because SystemCommunication is initialized
		 * at the begining but finalized at the end (for mapping puropses it is
		 * needed at the beginning)
		 */
		return newObj;
	}

	// - Adjust for system communication
	public void ecuExtractFinalize(SwCompToEcuMapping mySwCompToEcuMapping,SystemCommunication obj,ECUInstance currEcuInstance,List<CommunicationMatrixType> newCommunicationMatrixTypes,List<SystemSignal> newSystemSignals, AUTOSAR newAutosar) {
		// Adds gateways located on this ECU and protocols touching extracted content, then
		// rebuilds the implementation mappings, the ECU mapping's references and the data mappings
		// of the copied SystemMapping, in a flat or hierarchical variant chosen by
		// isExtractCompositionTypesHierarchically.
		SystemCommunication newObj = (SystemCommunication) dictionary.get(obj);
		
		// - adjust gateways -- only the gateways located on the extracted ECU
		// instance of the system topology are taken
		for (GatewayInstance gi : obj.getGateways()) {
			// A gateway is taken only if its type and location are valid, it sits on
			// currEcuInstance and its topology instance is this System's topology, compared by
			// identity with the source objects.
			if (isValidRef(gi.getGateway()) && isValidRef(gi.getGateway().getGatewayLocation())
					&& gi.getGateway().getGatewayLocation().getGatewayLocation() == currEcuInstance
					&& gi.getGateway().getGatewayLocation().getSystemTopologyInstance() == obj.getSystem().getTopology()) {
				GatewayType newGatewayType = ecuExtract(gi.getGateway(),currEcuInstance,obj.getCommunicationMatrixs(),newAutosar);
				
				dictionary.put(gi.getGateway(), newGatewayType);
				// The deep-copied instance is repointed at the extracted gateway type and
				// registered.
				GatewayInstance newGatewayInst = EcoreUtil.copy(gi);
				newGatewayInst.setGateway(newGatewayType);
				dictionary.put(gi, newGatewayInst);

				newObj.getGateways().add(newGatewayInst);
			}
		}
		// - adjust protocols
		for (CommProtocolInstance cpi : obj.getCommunicationProtocols()) {
			// A protocol is kept when it names an extracted frame, an extracted signal or a signal
			// group present in newAutosar; its protocol type is extracted before the instance.
			if(mustBeExtracted(cpi, newCommunicationMatrixTypes,newSystemSignals,newAutosar)){
				ecuExtract(cpi.getProtocolType(), newAutosar);
				newObj.getCommunicationProtocols().add(ecuExtract(cpi,newCommunicationMatrixTypes,newSystemSignals,newAutosar));
			}
			
		}
		

		
		// Requires ecuExtract(SystemMapping, ...) to have registered the ECU mapping copy; its
		// SystemMapping is the copy that receives the rebuilt implementation mappings.
		SwCompToEcuMapping newMySwCompToEcuMapping = (SwCompToEcuMapping) dictionary.get(mySwCompToEcuMapping);
		
		// - adjust mapping (finalize)
		SystemMapping sourceSystemMapping = mySwCompToEcuMapping.getSystemMapping();
		SystemMapping newSystemMapping = newMySwCompToEcuMapping.getSystemMapping();
		
		// Flat mode: each implementation mapping whose implementation was copied is deep-copied,
		// and each of its components is kept only if some ECU mapping component resolves to it and
		// has a copied prototype; that component is then retargeted at the copy with an empty
		// prototype path.
		if (ecuExtract.isExtractCompositionTypesHierarchically()==false){
			for (SwCompToImplMapping sourceImplMap : sourceSystemMapping.getSwImplMappings()) {
				Implementation oldImpl = sourceImplMap.getComponentImplementation();
				Implementation newImpl = (Implementation) dictionary.get(oldImpl);
				if (newImpl == null) {
					// no implementation, cannot propagate the mapping
					continue;
				}
				SwCompToImplMapping newImplMap = EcoreUtil.copy(sourceImplMap);
				newImplMap.setComponentImplementation(newImpl);
				
				List<SwCompToImplMappingComponent> toRemove = new ArrayList<>();
				for (SwCompToImplMappingComponent newImplMapComp : newImplMap.getComponents()) {
					
			
					
					boolean found = false;
					for (SwCompToEcuMappingComponent iref : mySwCompToEcuMapping.getComponents()) {
						
						// findEquivalentSwCompToImplMappingComponentOf looks in the copied
						// implementation mapping for the component matching iref; only a result
						// identical to newImplMapComp counts as a match.
						SwCompToImplMappingComponent newSearchedImplMapComp = SwCompToEcuMapping_ExtendedApi
								.findEquivalentSwCompToImplMappingComponentOf(iref, newImplMap);
						if (newSearchedImplMapComp != newImplMapComp) {
							// no match, continue the search
							continue;
						}
						ComponentPrototype newCp = (ComponentPrototype) dictionary.get(iref);
						if (newCp == null) {
							continue;
						}
						newImplMapComp.getComponentPrototypes().clear();
						newImplMapComp.setTargetComponentPrototype(newCp);
						
						SoftwareComposition softcomp = iref.getSoftwareComposition();
						SoftwareComposition newSoftComp = (SoftwareComposition) dictionary.get(softcomp);
						if (newSoftComp != null) {
							newImplMapComp.setSoftwareComposition(newSoftComp);
						}
						
						found = true;
						break;
					}
					// Unmatched components are collected and removed after the loop, because
					// removing them from the list being iterated would break the iteration.
					if (found == false) {
						toRemove.add(newImplMapComp);
						continue;
					}
	
				}
				newImplMap.getComponents().removeAll(toRemove);
			
				
				// An implementation mapping left with no components is not added, e.g. one whose
				// only component belongs to another ECU.
				if (newImplMap.getComponents().isEmpty() == false) {
					
					newSystemMapping.getSwImplMappings().add(newImplMap);
				}
				
				
		
	
			}
		}else{
			// Hierarchical mode: each component keeps its structure but has its target,
			// composition and every prototype on its path replaced by copies; if the target or any
			// path prototype has no copy, the component is removed.
			for (SwCompToImplMapping sourceImplMap : sourceSystemMapping.getSwImplMappings()) {
				Implementation oldImpl = sourceImplMap.getComponentImplementation();
				Implementation newImpl = (Implementation) dictionary.get(oldImpl);
				if (newImpl == null) {
					// no implementation, cannot propagate the mapping
					continue;
				}
				SwCompToImplMapping newImplMap = EcoreUtil.copy(sourceImplMap);
				newImplMap.setComponentImplementation(newImpl);
				
				List<SwCompToImplMappingComponent> toRemove = new ArrayList<>();
				for (SwCompToImplMappingComponent newImplMapComp : newImplMap.getComponents()) {
					
			
					boolean doSet=true;
					
					ComponentPrototype newTarget = (ComponentPrototype)dictionary.get(newImplMapComp.getTargetComponentPrototype());
						if ( newTarget== null){
								toRemove.add(newImplMapComp);
								doSet=false;
								continue;
						}else{
							newImplMapComp.setTargetComponentPrototype(newTarget);
						}
						SoftwareComposition newSoftComp = (SoftwareComposition) dictionary.get(newImplMapComp.getSoftwareComposition());
						if (newSoftComp != null) {
							newImplMapComp.setSoftwareComposition(newSoftComp);
						}
							List<ComponentPrototype> newPathComponentPrototypes = new ArrayList<>();
							for(ComponentPrototype pathProto: newImplMapComp.getComponentPrototypes()){
								ComponentPrototype newComponentPrototype= (ComponentPrototype)dictionary.get(pathProto);
								if ( newComponentPrototype== null){
									doSet=false;
									break;
								}else{
									newPathComponentPrototypes.add( newComponentPrototype );
								}
							}
						
							if(doSet==false){
								toRemove.add(newImplMapComp);
								continue;
							}else{
								if(newImplMapComp.getComponentPrototypes().isEmpty() == false && doSet ==true){
									newImplMapComp.getComponentPrototypes().clear();
									newImplMapComp.getComponentPrototypes().addAll(newPathComponentPrototypes);
								}
							}
				}
				newImplMap.getComponents().removeAll(toRemove);
				if (newImplMap.getComponents().isEmpty() == false) {
					newSystemMapping.getSwImplMappings().add(newImplMap);
				}
			}
			
		}
		
		
		// The copied ECU mapping is pointed at the copied ECU instance and copied topology
		// instance, registered earlier by topology type and System extraction.
		newMySwCompToEcuMapping.getEcuInstance().setEcuInstance((ECUInstance) dictionary.get(currEcuInstance));
		newMySwCompToEcuMapping.getEcuInstance().setSystemTopologyInstance((SystemTopologyInstance) dictionary.get(newMySwCompToEcuMapping.getEcuInstance().getSystemTopologyInstance()));
		if (ecuExtract.isExtractCompositionTypesHierarchically()==false){
			
			
				// Flat mode rebuilds the component list: each source component with a copied
				// prototype becomes a new component targeting that copy directly, with the copied
				// composition when the source one is valid; components without a copy are dropped.
				List<SwCompToEcuMappingComponent> irefs = mySwCompToEcuMapping.getComponents();
				newMySwCompToEcuMapping.getComponents().clear();
				for (SwCompToEcuMappingComponent iref : irefs) {
					ComponentPrototype newCp = (ComponentPrototype) dictionary.get(iref);
					if (newCp != null) {
						SwCompToEcuMappingComponent swCompToEcuMappingComponent = Autosar21Factory.eINSTANCE
								.createSwCompToEcuMappingComponent();
						newMySwCompToEcuMapping.getComponents().add(swCompToEcuMappingComponent);
						swCompToEcuMappingComponent.setTargetComponentPrototype(newCp);
						SoftwareComposition softcomp = iref.getSoftwareComposition();
						if (isValidRef(softcomp)) {
							swCompToEcuMappingComponent.setSoftwareComposition((SoftwareComposition) dictionary.get(softcomp));
						}
					}
				}
			
		
		}else{
			// Hierarchical mode rewires the copied components in place: target, each path
			// prototype and composition are replaced by their copies, the composition only when a
			// copy exists.
			for (SwCompToEcuMappingComponent ecuMapComp : newMySwCompToEcuMapping.getComponents()) {
				ecuMapComp.setTargetComponentPrototype((ComponentPrototype) dictionary.get(ecuMapComp.getTargetComponentPrototype()));
				List<ComponentPrototype> pathComponentPrototypes = new ArrayList<ComponentPrototype>(ecuMapComp.getComponentPrototypes());
				ecuMapComp.getComponentPrototypes().clear();
				for (ComponentPrototype pathProto: pathComponentPrototypes){
					ecuMapComp.getComponentPrototypes().add((ComponentPrototype)dictionary.get(pathProto));
				}
				SoftwareComposition newSoftComp = (SoftwareComposition) dictionary.get(ecuMapComp.getSoftwareComposition());
				if (newSoftComp != null) {
					ecuMapComp.setSoftwareComposition(newSoftComp);
				}
			}
		}
		// Flat mode for data mappings: each signal or signal-group mapping is repointed at the
		// copied signal, data element, port prototype and composition, and its path becomes the
		// single copied prototype of the first ECU mapping component in the same context; mappings
		// whose signal or component type has no copy, or with no matching context, are removed.
		if (ecuExtract.isExtractCompositionTypesHierarchically()==false){
			List<DataMapping> toRemove = new ArrayList<>();
			SoftwareComposition newSystemSoftComp = newMySwCompToEcuMapping.getSystemMapping().getSystem().getSoftwareComposition();
			for (DataMapping newDataMap : newMySwCompToEcuMapping.getSystemMapping().getDataMappings()) {
				if (newDataMap instanceof SenderReceiverToSignalMapping) {
					SenderReceiverToSignalMapping newSigMap = (SenderReceiverToSignalMapping) newDataMap;
					SystemSignal newSig = (SystemSignal) dictionary.get(newSigMap.getSignal());
					newSigMap.setSignal(newSig);
					SenderReceiverToSignalMappingDataElement pivot = newSigMap.getDataElement();
					ComponentType newComp = (ComponentType) dictionary.get(pivot.getPortPrototype().getComponentType());
					SoftwareComposition newSoftComp = (SoftwareComposition) dictionary.get(pivot.getSoftwareComposition());
					// Falls back to the new System's composition when the data element's
					// composition was not copied.
					if (newSoftComp == null) {
						newSoftComp = newSystemSoftComp;
					}
					boolean found = false;
					if (newSig != null && newComp != null) {
						// Data element and port prototype copies come from the software extractor,
						// so extractSoftware must be set beforehand; the port copy is made for the
						// copied component type.
						pivot.setDataElement(extractSoftware.ecuExtract(pivot.getDataElement(), newAutosar));
						pivot.setPortPrototype(extractSoftware
								.ecuExtract(pivot.getPortPrototype(), newComp, newAutosar));
						pivot.setSoftwareComposition(newSoftComp);
						for (SwCompToEcuMappingComponent sourceEcuMapComp : mySwCompToEcuMapping.getComponents()) {
							// sameContext decides whether this mapping belongs to the ECU mapping
							// component; the first such component with a copied prototype is used.
							if (SenderReceiverToSignalMapping_ExtendedApi
									.sameContext(newSigMap, sourceEcuMapComp)) {
								ComponentPrototype newCp = (ComponentPrototype) dictionary.get(sourceEcuMapComp);
								if (newCp != null) {
									pivot.getComponentPrototypes().clear();
									pivot.getComponentPrototypes().add(newCp);
									found = true;
									break;
								}
							}
						}
					}
					if (found == false) {
						toRemove.add(newDataMap);
					}
				}
				// Same rewiring for signal-group mappings; the groups copied earlier in
				// ecuExtractFinalize(System) are the ones found here.
				if (newDataMap instanceof SenderReceiverToSignalGroupMapping) {
					SenderReceiverToSignalGroupMapping newSigGrpMap = (SenderReceiverToSignalGroupMapping) newDataMap;
					SystemSignalGroup newSigGrp = (SystemSignalGroup) dictionary
							.get(newSigGrpMap.getSignalGroup());
					newSigGrpMap.setSignalGroup(newSigGrp);
					SenderReceiverToSignalGroupMappingDataElement pivot = newSigGrpMap
							.getDataElement();
					ComponentType newComp = (ComponentType) dictionary
							.get(pivot.getPortPrototype()
									.getComponentType());
					SoftwareComposition newSoftComp = (SoftwareComposition) dictionary
							.get(pivot.getSoftwareComposition());
					if (newSoftComp == null) {
						newSoftComp = newSystemSoftComp;
					}
					boolean found = false;
					if (newSigGrp != null && newComp != null) {
						pivot.setDataElement(
								extractSoftware.ecuExtract(pivot.getDataElement(), newAutosar));
						pivot.setPortPrototype(extractSoftware
								.ecuExtract(pivot.getPortPrototype(),
										newComp, newAutosar));
						pivot.setSoftwareComposition(newSoftComp);
						for (SwCompToEcuMappingComponent sourceEcuMapComp : mySwCompToEcuMapping
								.getComponents()) {
							if (SenderReceiverToSignalGroupMapping_ExtendedApi
									.sameContext(newSigGrpMap, sourceEcuMapComp)) {
								ComponentPrototype newCp = (ComponentPrototype) dictionary
										.get(sourceEcuMapComp);
								if (newCp != null) {
									pivot.getComponentPrototypes()
											.clear();
									pivot.getComponentPrototypes()
											.add(newCp);
									found = true;
									break;
								}
							}
						}
					}
					if (found == false) {
						toRemove.add(newDataMap);
					}
				}
			}
			// Removed after the loop so the list is not changed while it is being iterated.
			newSystemMapping.getDataMappings().removeAll(toRemove);
		}else{
			// Hierarchical mode repoints the same references but keeps the whole prototype path,
			// replacing each entry by its copy; only mappings whose signal or component type has
			// no copy are removed.
			List<DataMapping> toRemove = new ArrayList<>();
			SoftwareComposition newSystemSoftComp = newMySwCompToEcuMapping.getSystemMapping().getSystem().getSoftwareComposition();
			for(DataMapping newDataMap : newMySwCompToEcuMapping.getSystemMapping().getDataMappings()) {

				if (newDataMap instanceof SenderReceiverToSignalMapping) {
					SenderReceiverToSignalMapping newSigMap = (SenderReceiverToSignalMapping) newDataMap;
					SystemSignal newSig = (SystemSignal) dictionary.get(newSigMap.getSignal());
					newSigMap.setSignal(newSig);
					SenderReceiverToSignalMappingDataElement pivot = newSigMap.getDataElement();
					ComponentType newComp = (ComponentType) dictionary
							.get(pivot.getPortPrototype()
									.getComponentType());
					SoftwareComposition newSoftComp = (SoftwareComposition) dictionary
							.get(pivot.getSoftwareComposition());
					if (newSoftComp == null) {
						newSoftComp = newSystemSoftComp;
					}
					if (newSig != null && newComp != null) {
						pivot.setDataElement(
								extractSoftware.ecuExtract(pivot.getDataElement(), newAutosar));
						pivot.setPortPrototype(extractSoftware
								.ecuExtract(pivot.getPortPrototype(),
										newComp, newAutosar));
						pivot.setSoftwareComposition(newSoftComp);
						List<ComponentPrototype> componentPrototypes = new ArrayList<>(
								pivot.getComponentPrototypes());
						pivot.getComponentPrototypes().clear();
						for (ComponentPrototype proto : componentPrototypes) {
							pivot.getComponentPrototypes()
									.add((ComponentPrototype) dictionary.get(proto));
						}
					} else {
						toRemove.add(newDataMap);
					}
				}
				if (newDataMap instanceof SenderReceiverToSignalGroupMapping) {
					SenderReceiverToSignalGroupMapping newSigGrpMap = (SenderReceiverToSignalGroupMapping) newDataMap;
					SystemSignalGroup newSigGrp = (SystemSignalGroup) dictionary.get(newSigGrpMap.getSignalGroup());
					newSigGrpMap.setSignalGroup(newSigGrp);
					SenderReceiverToSignalGroupMappingDataElement pivot = newSigGrpMap.getDataElement();
					ComponentType newComp = (ComponentType) dictionary.get(pivot.getPortPrototype().getComponentType());
					SoftwareComposition newSoftComp = (SoftwareComposition) dictionary.get(pivot.getSoftwareComposition());
					if (newSoftComp == null){
						newSoftComp = newSystemSoftComp;
					}
					if (newSigGrp != null && newComp != null){
						pivot.setDataElement(extractSoftware.ecuExtract(pivot.getDataElement(), newAutosar));
						pivot.setPortPrototype(extractSoftware.ecuExtract(pivot.getPortPrototype(),
								newComp, newAutosar));
						pivot.setSoftwareComposition(newSoftComp);
						List<ComponentPrototype> componentPrototypes = new ArrayList<>(pivot.getComponentPrototypes());
						pivot.getComponentPrototypes().clear();
						for (ComponentPrototype proto : componentPrototypes){
							pivot.getComponentPrototypes().add((ComponentPrototype) dictionary.get(proto));
						}
					}else{
						toRemove.add(newDataMap);
					}
					
				}
			}
			newSystemMapping.getDataMappings().removeAll(toRemove);
		}
	}

	// - CommProtocolInstance
	public Boolean mustBeExtracted(CommProtocolInstance obj, List<CommunicationMatrixType> newCommunicationMatrixTypes, List<SystemSignal> newSystemSignals, AUTOSAR newAutosar){
		
		// Tests frames by the UUIDs of frames in the new matrix types, then system signals by the
		// UUIDs of newSystemSignals, then signal groups by the UUIDs of groups in newAutosar's
		// packages; the first hit returns true, and a protocol touching none of them returns
		// false.
		List<String> extractedFrameInstances = new ArrayList<String>();
		for(CommunicationMatrixType cmt: newCommunicationMatrixTypes){
			for (Frame fr : cmt.getFrames()){
				extractedFrameInstances.add(fr.getUuid());
			}
		}
		for(CommProtocolFrameRole cpfr : obj.getProtocolFrames() ){
			if(cpfr.getFrameInstance()!=null && isValidRef(cpfr.getFrameInstance().getFrameInstance()) && extractedFrameInstances.contains(cpfr.getFrameInstance().getFrameInstance().getUuid())){
				
					return true;
				
			}
		}
		
		List<String> extractedSignals = new ArrayList<String>();
		for(SystemSignal sig : newSystemSignals){
			extractedSignals.add(sig.getUuid());
		}
		for(CommProtocolSignalRole cpsr : obj.getProtocolSignals() ){
			if(isValidRef(cpsr.getSignalInstance()) && extractedSignals.contains(cpsr.getSignalInstance().getUuid())){
				
					return true;
				
			}
		}
		
		
		List<String> extractedSignalGroups = new ArrayList<String>();
		for(ARPackage pack: EcuExtractUtil.getAllPackages(newAutosar)){
			for( PackageableElement elt : pack.getElements()){
				if(elt instanceof SystemSignalGroup){
					extractedSignalGroups.add(((SystemSignalGroup) elt).getUuid());
				}
			}
		}
		for(CommProtocolSignalGroupRole cpsr : obj.getProtocolSignalGroups() ){
			if(isValidRef(cpsr.getSignalGroupInstance()) && extractedSignalGroups.contains(cpsr.getSignalGroupInstance().getUuid())){
				
					return true;
				
			}
		}
		
		
		return false;
	}
	public CommProtocolInstance ecuExtract(CommProtocolInstance obj, List<CommunicationMatrixType> newCommunicationMatrixTypes, List<SystemSignal> newSystemSignals,AUTOSAR newAutosar) {
		CommProtocolInstance newObj = null;

		// Copies the instance and keeps deep copies of only the frame, signal and signal-group
		// roles that pass the same UUID tests as mustBeExtracted; a frame role with a missing or
		// invalid frame reference is reported and skipped.
		Object dicObj = dictionary.get(obj);
		if(dicObj != null) {
			return (CommProtocolInstance) dicObj;
		}
		
		newObj = (CommProtocolInstance) copier.copyWithAttributesOnly(obj);
		ecuExtractIdentifiableRoles(obj, newObj);
		
		// The copy refers to the protocol type extracted into the new model.
		newObj.setProtocolType(ecuExtract(obj.getProtocolType(), newAutosar));
		dictionary.put(obj, newObj);
		
		
		List<String> extractedFrameInstances = new ArrayList<String>();
		for(CommunicationMatrixType cmt: newCommunicationMatrixTypes){
			for (Frame fr : cmt.getFrames()){
				extractedFrameInstances.add(fr.getUuid());
			}
		}
		for(CommProtocolFrameRole cpfr : obj.getProtocolFrames() ){
			if(cpfr.getFrameInstance()!=null && isValidRef(cpfr.getFrameInstance().getFrameInstance())){
				if(extractedFrameInstances.contains(cpfr.getFrameInstance().getFrameInstance().getUuid())){
					// Each kept role is deep-copied, so its references outside the role still
					// point where the source role pointed.
					newObj.getProtocolFrames().add(EcoreUtil.copy(cpfr));		
				}
			}else{
				EcuExtractErrorHandler.identifiableInvalidReference(cpfr, "invalid FrameInstance reference");
			}
		}
		
		
		List<String> extractedSignals = new ArrayList<String>();
		for(SystemSignal sig : newSystemSignals){
			extractedSignals.add(sig.getUuid());
		}
		for(CommProtocolSignalRole cpsr : obj.getProtocolSignals() ){
			if(isValidRef(cpsr.getSignalInstance()) && extractedSignals.contains(cpsr.getSignalInstance().getUuid())){
				newObj.getProtocolSignals().add(EcoreUtil.copy(cpsr));
				
			}
		}
		
		
		List<String> extractedSignalGroups = new ArrayList<String>();
		for(ARPackage pack: EcuExtractUtil.getAllPackages(newAutosar)){
			for( PackageableElement elt : pack.getElements()){
				if(elt instanceof SystemSignalGroup){
					extractedSignalGroups.add(((SystemSignalGroup) elt).getUuid());
				}
			}
		}
		for(CommProtocolSignalGroupRole cpsr : obj.getProtocolSignalGroups() ){
			if(isValidRef(cpsr.getSignalGroupInstance()) && extractedSignalGroups.contains(cpsr.getSignalGroupInstance().getUuid())){
				newObj.getProtocolSignalGroups().add(EcoreUtil.copy(cpsr));	
					
			}
		}
		
		
		return newObj;
	}


	// - CommProtocolType
	public CommProtocolType ecuExtract(CommProtocolType obj, AUTOSAR newAutosar) {
		CommProtocolType newObj = null;
		// Deep-copies the protocol type once into its mirror package in newAutosar; later calls,
		// such as the one from CommProtocolInstance extraction, return that copy.
		Object dicObj = dictionary.get(obj);
		if (dicObj != null) {
			return (CommProtocolType) dicObj;
		}
		newObj = EcoreUtil.copy(obj);
		
		ARPackage targetPackage = getMirrorPackageIn(newAutosar,obj);
		targetPackage.getElements().add(newObj);
		
		dictionary.put(obj, newObj);
		return newObj;
	}

	// - SystemMapping
	public SystemMapping ecuExtract(SystemMapping obj,SwCompToEcuMapping mySwCompToEcuMapping,ECUInstance currEcuInstance) {
		SystemMapping newObj = null;
		// Copies the SystemMapping without a dictionary check, adds a deep copy of the ECU
		// mapping, and keeps resource estimations of currEcuInstance only; implementation and data
		// mappings are filled in later.
		newObj = (SystemMapping) copier.copyWithAttributesOnly(obj);
		
		ecuExtractIdentifiableRoles(obj, newObj); // system mapping
		dictionary.put(obj, newObj);
		
		// The deep copy keeps its references to source prototypes and instances;
		// ecuExtractFinalize rewires them, which is why the pair is registered here.
		SwCompToEcuMapping newSwCompToEcuMapping = EcoreUtil.copy(mySwCompToEcuMapping);
		newObj.getSwMappings().add(newSwCompToEcuMapping);
		dictionary.put(mySwCompToEcuMapping, newSwCompToEcuMapping);
		// goes to finalize: - swImplMappings
		
		for (EcuResourceEstimation ere : obj.getResourceEstimations()) {
			// Compared by identity with the source ECU instance; estimations for other instances
			// are dropped.
			if (ere.getEcuInstance() == currEcuInstance) {
				newObj.getResourceEstimations().add(EcoreUtil.copy(ere));
			}
		}
		// - dataMappings are extracted by ecuExtractMapping

		return newObj;
	}

	// - Adjust SystemMapping
	public void ecuExtractMapping(SystemMapping obj,SwCompToEcuMapping mySwCompToEcuMapping, ECUInstance currEcuInstance, AUTOSAR newAutosar) {
		// Copies into the SystemMapping copy each data mapping whose data element or operation is
		// reached through a component prototype mapped to this ECU, dispatching by mapping kind;
		// requires ecuExtract(SystemMapping, ...) to have registered the copy.
		SystemMapping newObj = (SystemMapping) dictionary.get(obj);
		
		// - adjust dataMappings
		for (DataMapping dm : obj.getDataMappings()) {
			if (dm instanceof SenderReceiverToSignalMapping
					&& mustBeExtracted((SenderReceiverToSignalMapping) dm, mySwCompToEcuMapping)) {
				 ecuExtract((SenderReceiverToSignalMapping) dm, newObj,newAutosar);
			}
			if (dm instanceof SenderReceiverToSignalGroupMapping
					&& mustBeExtracted((SenderReceiverToSignalGroupMapping) dm, mySwCompToEcuMapping)) {
				 ecuExtract((SenderReceiverToSignalGroupMapping) dm, newObj,newAutosar);
			}
			if (dm instanceof ClientServerToSignalGroupMapping
					&& mustBeExtracted((ClientServerToSignalGroupMapping) dm, mySwCompToEcuMapping)) {
				 ecuExtract((ClientServerToSignalGroupMapping) dm, newObj,newAutosar);
			}
		}
		

	}

	// /a. SenderReceiverToSignalMapping
	public Boolean mustBeExtracted(SenderReceiverToSignalMapping obj,SwCompToEcuMapping mySwCompToEcuMapping) {
		// True when the mapping has a data element, a valid signal and port prototype, and one of
		// the data element's path prototypes is the target or a path prototype of any mapped
		// component, compared by identity; e.g. a data element reached through prototype P passes
		// if some ECU mapping component targets P. No mapped components yields false.
		for (SwCompToEcuMappingComponent compMap : mySwCompToEcuMapping.getComponents()) {
			if (obj.getDataElement() != null && isValidRef(obj.getSignal())
					&& isValidRef(obj.getDataElement().getPortPrototype())) {
				List<ComponentPrototype> allProtos = new ArrayList<ComponentPrototype>();
				allProtos.add(compMap.getTargetComponentPrototype());
				allProtos.addAll(compMap.getComponentPrototypes());
				for (ComponentPrototype cp : allProtos) {
					for (ComponentPrototype cp2 : obj.getDataElement().getComponentPrototypes()) {
						if (cp2 == cp) {
							return true;
						}
					}
				}
			}
		}
		return false;
		
	}

	public SenderReceiverToSignalMapping ecuExtract(SenderReceiverToSignalMapping obj, SystemMapping newSm,AUTOSAR newAutosar) {
		SenderReceiverToSignalMapping newObj = null;
		// Deep-copies the mapping into the new SystemMapping and copies its system signal into
		// newAutosar; the copy's references keep pointing at source objects until
		// ecuExtractFinalize rewires them.
		Object dicObj = dictionary.get(obj);
		if (dicObj != null) {
			return (SenderReceiverToSignalMapping) dicObj;
		}
		newObj = EcoreUtil.copy(obj);
		newSm.getDataMappings().add(newObj);
		dictionary.put(obj, newObj);

		if (isValidRef(obj.getSignal())) {
			 ecuExtract(obj.getSignal(),newAutosar);
		} else {
			EcuExtractErrorHandler.arobjectInvalidReference(obj, "invalid SystemSignal reference");
		}
		return newObj;
	}

	// /b. SenderReceiverToSignalGroupMapping
	public Boolean mustBeExtracted(SenderReceiverToSignalGroupMapping obj,SwCompToEcuMapping mySwCompToEcuMapping) {
		// Same test as for signal mappings, with the signal group in place of the signal.
		for (SwCompToEcuMappingComponent compMap : mySwCompToEcuMapping.getComponents()) {
			if (obj.getDataElement() != null && isValidRef(obj.getSignalGroup())
					&& isValidRef(obj.getDataElement().getPortPrototype())) {
				List<ComponentPrototype> allProtos = new ArrayList<ComponentPrototype>();
				allProtos.add(compMap.getTargetComponentPrototype());
				allProtos.addAll(compMap.getComponentPrototypes());
				for (ComponentPrototype cp : allProtos) {
					for (ComponentPrototype cp2 : obj.getDataElement().getComponentPrototypes()) {
						if (cp2 == cp) {
							return true;
						}
					}
				}
			}
		}
		return false;
		
	}

	public SenderReceiverToSignalGroupMapping ecuExtract(SenderReceiverToSignalGroupMapping obj, SystemMapping newSm,AUTOSAR newAutosar) {
		SenderReceiverToSignalGroupMapping newObj = null;
		// Same as for signal mappings, extracting the signal group instead of the signal.
		Object dicObj = dictionary.get(obj);
		if (dicObj != null) {
			return (SenderReceiverToSignalGroupMapping) dicObj;
		}
		newObj = EcoreUtil.copy(obj);
		newSm.getDataMappings().add(newObj);
		dictionary.put(obj, newObj);

		if (isValidRef(obj.getSignalGroup())) {
			 ecuExtract(obj.getSignalGroup(),newAutosar);
		} else {
			EcuExtractErrorHandler.arobjectInvalidReference(obj, "invalid SystemSignalGroup reference");
		}
		
		return newObj;
	}

	// /c. ClientServerToSignalGroupMapping
	public Boolean mustBeExtracted(ClientServerToSignalGroupMapping obj,SwCompToEcuMapping mySwCompToEcuMapping) {
		// Requires a mapped operation with a valid port prototype and at least one valid request
		// or response group, then applies the same prototype-path match as the sender-receiver
		// tests.
		for (SwCompToEcuMappingComponent compMap : mySwCompToEcuMapping.getComponents()) {
			if (obj.getMappedOperation() != null && (isValidRef(obj.getRequestGroup()) || isValidRef(obj.getResponseGroup()))
					&& isValidRef(obj.getMappedOperation().getPortPrototype())) {
				List<ComponentPrototype> allProtos = new ArrayList<ComponentPrototype>();
				allProtos.add(compMap.getTargetComponentPrototype());
				allProtos.addAll(compMap.getComponentPrototypes());
				for (ComponentPrototype cp : allProtos) {
					for (ComponentPrototype cp2 : obj.getMappedOperation().getComponentPrototypes()) {
						if (cp2 == cp) {
							return true;
						}
					}
				}
			}
		}
		return false;
		
	}

	public ClientServerToSignalGroupMapping ecuExtract(ClientServerToSignalGroupMapping obj, SystemMapping newSm,AUTOSAR newAutosar) {
		ClientServerToSignalGroupMapping newObj = null;
		// Deep-copies the mapping and extracts the request group and, when present, the response
		// group; a request group failing isValidRef is reported, as is a present response group
		// failing it.
		Object dicObj = dictionary.get(obj);
		if (dicObj != null) {
			return (ClientServerToSignalGroupMapping) dicObj;
		}
		newObj = EcoreUtil.copy(obj);
		newSm.getDataMappings().add(newObj);
		dictionary.put(obj, newObj);

		if (isValidRef(obj.getRequestGroup())) {
			 ecuExtract(obj.getRequestGroup(),newAutosar);
		} else {
			EcuExtractErrorHandler.arobjectInvalidReference(obj, "invalid SystemSignalGroup reference");
		}
		if (obj.getResponseGroup() != null) {
			if (isValidRef(obj.getResponseGroup())) {
				 ecuExtract(obj.getResponseGroup(),newAutosar);
			} else {
				EcuExtractErrorHandler.arobjectInvalidReference(obj, "invalid SystemSignalGroup reference");
			}
		}
		return newObj;
	}

}
