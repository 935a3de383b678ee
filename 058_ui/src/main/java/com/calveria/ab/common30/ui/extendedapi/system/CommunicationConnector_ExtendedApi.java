/*
 * Helpers behind the UI for communication connectors of an ECU instance. They filter a connector's
 * ports by kind and direction, and find or create the hardware port mapping that ties a connector
 * to an ECU communication port inside a system's ECU mapping. They also create connectors, either
 * from a dialog or from a physical channel, and both creation paths end in createDefaultPorts,
 * which adds the same six in/out ports. The mapping lookups rely on EcuInstance_ExtendedApi to
 * locate the ECU mapping first.
 */
package com.calveria.ab.common30.ui.extendedapi.system;

import autosar3x.ecuresource.peripherals.ECUCommunicationPort;
import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.system.System;
import autosar3x.system.ecuresourcemapping.ECUMapping;
import autosar3x.system.ecuresourcemapping.HWPortMapping;
import autosar3x.system.fibex.fibex4can.cantopology.CanCluster;
import autosar3x.system.fibex.fibex4flexray.flexraytopology.FlexrayCluster;
import autosar3x.system.fibex.fibex4flexray.flexraytopology.FlexraytopologyFactory;
import autosar3x.system.fibex.fibex4lin.lintopology.LinCluster;
import autosar3x.system.fibex.fibexcore.corecommunication.FramePort;
import autosar3x.system.fibex.fibexcore.corecommunication.IPduPort;
import autosar3x.system.fibex.fibexcore.corecommunication.SignalPort;
import autosar3x.system.fibex.fibexcore.corecommunication.communicationDirectionType;
import autosar3x.system.fibex.fibexcore.coretopology.CommConnectorPort;
import autosar3x.system.fibex.fibexcore.coretopology.CommunicationConnector;
import autosar3x.system.fibex.fibexcore.coretopology.CommunicationController;
import autosar3x.system.fibex.fibexcore.coretopology.CoretopologyFactory;
import autosar3x.system.fibex.fibexcore.coretopology.EcuInstance;
import autosar3x.system.fibex.fibexcore.coretopology.PhysicalChannel;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;

public class CommunicationConnector_ExtendedApi {

	/**
	 * Built lazily by getConnectorTypes and then shared by every dialog; its entries are the exact
	 * strings newCommunicationConnectorDialog compares the chosen value against.
	 */
	private static List<String> connectorTypes = null;			
	/**
	 * Both constants serve as the dialog's choice labels and as the keys that select which factory
	 * creates the connector.
	 */
	public static final String COMMUNICATION_CONNECTOR = "Communication Connector";
	public static final String FLEXRAY_COMMUNICATION_CONNECTOR = "Flexray Communication Connector";
	
	/**
	 * Fills the list on the first call only, plain type first and FlexRay second; later calls
	 * return the same list instance.
	 */
	private static List<String> getConnectorTypes ( ) {
		if (connectorTypes == null) {
			connectorTypes = new ArrayList<String>();
			connectorTypes.add(COMMUNICATION_CONNECTOR);
			connectorTypes.add(FLEXRAY_COMMUNICATION_CONNECTOR);
		}
		return connectorTypes;
	}	
	
	/**
	 * Returns a fresh list on each call holding the connector's frame ports whose direction equals
	 * the given one; other port kinds and directions are skipped, and an empty list comes back if
	 * none match. For example, on a connector holding only the default ports, direction IN yields
	 * just the "fpIn_" port.
	 */
	public static List<FramePort> getFramePorts ( CommunicationConnector connector, communicationDirectionType direction ) {
		List<FramePort> ports = new ArrayList<FramePort>();
		for (CommConnectorPort port : connector.getEcuCommPortInstances()) {
			if(port instanceof FramePort && port.getCommunicationDirection() == direction) {
				ports.add((FramePort)port);
			}
		}
		return ports;
	}

	/**
	 * Same filter as getFramePorts, keeping IPduPort instances only.
	 */
	public static List<IPduPort> getIPduPorts ( CommunicationConnector connector, communicationDirectionType direction ) {
		List<IPduPort> ports = new ArrayList<IPduPort>();
		for (CommConnectorPort port : connector.getEcuCommPortInstances()) {
			if(port instanceof IPduPort && port.getCommunicationDirection() == direction) {
				ports.add((IPduPort)port);
			}
		}
		return ports;
	}

	/**
	 * Same filter as getFramePorts, keeping SignalPort instances only.
	 */
	public static List<SignalPort> getSignalPorts ( CommunicationConnector connector, communicationDirectionType direction ) {
		List<SignalPort> ports = new ArrayList<SignalPort>();
		for (CommConnectorPort port : connector.getEcuCommPortInstances()) {
			if(port instanceof SignalPort && port.getCommunicationDirection() == direction) {
				ports.add((SignalPort)port);
			}
		}
		return ports;
	}
	
	/**
	 * Finds the ECU mapping of the connector's ECU instance in the given system, then scans its
	 * port mappings for the one whose connector is this exact object (identity, not equality).
	 * Returns null both when the ECU has no mapping in the system and when no port mapping refers
	 * to the connector.
	 */
	public static HWPortMapping getHwPortMappingFor ( CommunicationConnector connector, System sys ) {
		EcuInstance ecuInstance = connector.getEcuInstance();
		ECUMapping ecuMapping = EcuInstance_ExtendedApi.getECUMappingFor(ecuInstance, sys);
		if (ecuMapping == null) {
			return null;
		}
		for(HWPortMapping portmap : ecuMapping.getPortMappings()) {
			if(portmap.getCommunicationConnector() == connector) {
				return portmap;
			}
		}
		return null;
	}

	public static HWPortMapping getOrCreateHwPortMappingFor ( CommunicationConnector connector, System sys ) {
		EcuInstance ecuInstance = connector.getEcuInstance();
		// The ECU mapping is made to exist before the lookup, so a newly created port mapping has
		// a parent to be linked to.
		ECUMapping ecuMapping = EcuInstance_ExtendedApi.getOrCreateECUMappingFor(ecuInstance, sys);
		// Reuses an existing port mapping, so a second call for the same connector returns that
		// one instead of creating another.
		HWPortMapping hwPortMapping = getHwPortMappingFor(connector, sys);

		if (hwPortMapping == null) {
			hwPortMapping = Autosar3xFactory.eINSTANCE.createHWPortMapping();
			// Links the new port mapping to its ECU mapping and to the connector, the field that
			// getHwPortMappingFor compares.
			hwPortMapping.setECUMapping(ecuMapping);
			hwPortMapping.setCommunicationConnector(connector);
		}
		return hwPortMapping;
	}

	/**
	 * Read-only counterpart: yields null when no port mapping exists yet instead of creating one,
	 * unlike getOrCreateHwPortMappingFor.
	 */
	public static ECUCommunicationPort getECUCommunicationPort ( CommunicationConnector connector, System sys ) {
		HWPortMapping hwPortMapping = getHwPortMappingFor(connector, sys);
		if (hwPortMapping != null) {
			return hwPortMapping.getEcuCommunicationPort();
		}
		return null;
	}
	
    /**
     * Opens the creation dialog with the plain connector type preselected.
     */
    public static CommunicationConnector newCommunicationConnectorDialog ( EcuInstance ecui, DialogToolkit toolKit ) {
    	return newCommunicationConnectorDialog(COMMUNICATION_CONNECTOR, ecui, toolKit);
    }

    /**
     * Asks for a short name and a connector type and returns null when the dialog is cancelled.
     * The connector is not attached to ecui here; ecui only supplies the name suffix of the
     * default ports.
     */
    public static CommunicationConnector newCommunicationConnectorDialog ( String defaultConnectorType, EcuInstance ecui, DialogToolkit toolKit ) {
        TextField shortNameField = new TextField("Short Name*");
        ChoiceField<String> connectorTypeField = new ChoiceField<String>("Type", defaultConnectorType, getConnectorTypes());
        try {
            toolKit.openDialog(DialogToolkit.CREATE_DLG, "Create new Communication Connector", new IField[]{shortNameField, connectorTypeField});
        } catch (OperationCanceledException ee) {
            return null;
        }
        // Stays null if the chosen value matches neither known type, in which case null is
        // returned with no naming or port creation.
        Object o = null;
        if(COMMUNICATION_CONNECTOR.equals(connectorTypeField.getValue())) {
        	o = CoretopologyFactory.eINSTANCE.createCommunicationConnector();
        }
        else if(FLEXRAY_COMMUNICATION_CONNECTOR.equals(connectorTypeField.getValue())) {
        	o = FlexraytopologyFactory.eINSTANCE.createFlexRayCommunicationConnector();
        }
        if(o != null) {
        	((CommunicationConnector)o).setShortName(shortNameField.getValue());
        	createDefaultPorts((CommunicationConnector) o, ecui);
        }
        return (CommunicationConnector) o;
	}
	
	/**
	 * Sets up a connector for an ECU on a physical channel: names it, links it to the channel and
	 * the ECU, creates a controller that matches the channel's cluster type, registers that
	 * controller on the ECU and finishes with the six default ports.
	 */
	public static void commConnectorCreationActions(EcuInstance ecuInstance, PhysicalChannel physicalChannel, CommunicationConnector connector, boolean linCtrlKind) {
		// The ECU's existing connectors and controllers are gathered once and serve as the name
		// pool for both the connector name and the controller name.
		List<Identifiable> elements = new ArrayList<Identifiable>();
		elements.addAll(ecuInstance.getConnectors());
		elements.addAll(ecuInstance.getCommControllers());
		
		// The name starts as "cc_" plus the channel's short name, so a channel "Body" gives
		// "cc_Body", which is then passed through computeValidShortname against the pool.
		connector.setShortName(IdentifiableUtil30.computeValidShortname("cc_" + physicalChannel.getShortName(), elements));
		
		connector.setChannel(physicalChannel);
		connector.setEcuInstance(ecuInstance);
		CommunicationController controller = null;
		// The cluster type decides the controller class: CAN, FlexRay, LIN, or a generic
		// controller for any other cluster or a null one.
		if(physicalChannel.getCommunicationCluster() instanceof CanCluster) {
			controller = Autosar3xFactory.eINSTANCE.createCanCommunicationController();
		}
		else if(physicalChannel.getCommunicationCluster() instanceof FlexrayCluster) {
			controller = Autosar3xFactory.eINSTANCE.createFlexrayCommunicationController();
		}
		else if(physicalChannel.getCommunicationCluster() instanceof LinCluster) {
			// For a LIN cluster, true yields a slave controller and false a master.
			if(linCtrlKind) {
				controller = Autosar3xFactory.eINSTANCE.createLinSlave();
			}
			else {
				controller = Autosar3xFactory.eINSTANCE.createLinMaster();				
			}
		}
		else {
			controller = Autosar3xFactory.eINSTANCE.createCommunicationController();
		}
		// The controller gets "ctl_" plus the channel's short name, for example "ctl_Body",
		// checked against the same pool.
		controller.setShortName(IdentifiableUtil30.computeValidShortname("ctl_" + physicalChannel.getShortName(), elements));		
		// The controller is added to the ECU's controller list before the connector refers to it.
		ecuInstance.getCommControllers().add(controller);
		connector.setCommController(controller);
		createDefaultPorts(connector, ecuInstance);
	}
	
	/**
	 * Appends six ports to the connector, a signal, an IPdu and a frame port, each once IN and
	 * once OUT; ports already on the connector stay. Names are a kind prefix plus the ECU's short
	 * name, so for ECU "Ecu1" the IN signal port is "ispIn_Ecu1" and the OUT frame port is
	 * "fpOut_Ecu1".
	 */
	public static void createDefaultPorts(CommunicationConnector connector, EcuInstance ecui) {
		
		/// SIGNAL PORT (IN)
		SignalPort sigPortIn = Autosar3xFactory.eINSTANCE.createSignalPort();
		sigPortIn.setShortName("ispIn_" + ecui.getShortName());
		sigPortIn.setCommunicationDirection(communicationDirectionType.IN);
		connector.getEcuCommPortInstances().add(sigPortIn);

		/// SIGNAL PORT (OUT)
		SignalPort sigPortOut = Autosar3xFactory.eINSTANCE.createSignalPort();
		sigPortOut.setShortName("ispOut_" + ecui.getShortName());
		sigPortOut.setCommunicationDirection(communicationDirectionType.OUT);
		connector.getEcuCommPortInstances().add(sigPortOut);

		/// PDU PORT (IN)
		IPduPort ipduPortIn = Autosar3xFactory.eINSTANCE.createIPduPort();
		ipduPortIn.setShortName("ippIn_" + ecui.getShortName());
		ipduPortIn.setCommunicationDirection(communicationDirectionType.IN);
		connector.getEcuCommPortInstances().add(ipduPortIn);

		/// PDU PORT (OUT)
		IPduPort ipduPortOut = Autosar3xFactory.eINSTANCE.createIPduPort();
		ipduPortOut.setShortName("ippOut_" + ecui.getShortName());
		ipduPortOut.setCommunicationDirection(communicationDirectionType.OUT);
		connector.getEcuCommPortInstances().add(ipduPortOut);

		/// FRAME PORT (IN)
		FramePort framePortIn = Autosar3xFactory.eINSTANCE.createFramePort();
		framePortIn.setShortName("fpIn_" + ecui.getShortName());
		framePortIn.setCommunicationDirection(communicationDirectionType.IN);
		connector.getEcuCommPortInstances().add(framePortIn);

		/// FRAME PORT (OUT)
		FramePort framePortOut = Autosar3xFactory.eINSTANCE.createFramePort();
		framePortOut.setShortName("fpOut_" + ecui.getShortName());
		framePortOut.setCommunicationDirection(communicationDirectionType.OUT);
		connector.getEcuCommPortInstances().add(framePortOut);

	}
	
}
