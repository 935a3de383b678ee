package com.calveria.ab.common30.ui.extendedapi.system;

import autosar3x.genericstructure.infrastructure.autosar.ARPackage;
import autosar3x.system.fibex.fibex4lin.lincommunication.LinFrameTriggering;
import autosar3x.system.fibex.fibexcore.corecommunication.FrameTriggering;
import autosar3x.system.fibex.fibexcore.corecommunication.IPduGroup;
import autosar3x.system.fibex.fibexcore.corecommunication.IPduPort;
import autosar3x.system.fibex.fibexcore.corecommunication.IPduTriggering;
import autosar3x.system.fibex.fibexcore.corecommunication.ISignalTriggering;
import autosar3x.system.fibex.fibexcore.corecommunication.SignalIPdu;
import autosar3x.system.fibex.fibexcore.corecommunication.communicationDirectionType;
import autosar3x.system.fibex.fibexcore.coretopology.CommunicationConnector;
import autosar3x.system.fibex.fibexcore.coretopology.EcuInstance;
import autosar3x.system.fibex.fibexcore.coretopology.PhysicalChannel;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common.ui.dialogs.ABControllerDialog;
import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.ab.common.ui.dialogs.MultipleCreationDialog;
import com.calveria.ab.common30.ui.controller.ABCompoundController;
import com.calveria.ab.common30.ui.controller.genericstructure.IdentifiableController;
import com.calveria.ab.common30.ui.controller.system.PhysicalChannelController;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.IField;

import org.eclipse.jface.window.Window;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PhysicalChannel_ExtendedApi extends Object{
	
	private static DialogToolkit dialogUtil = new DialogToolkit() {};
	
	/**
	 * Returns the list of all CommunicationConnectors in the ARPackage that are connected to a given PhysicalChannel
	 * @param physicalChannel the PhysicalChannel on which CommunicationConnectors are looked for
	 * @return the list of all CommunicationConnectors in the ARPackage that are connected to the given PhysicalChannel
	 */
	public static List<CommunicationConnector> getConnectorsOn(PhysicalChannel physicalChannel){
		List<CommunicationConnector> connectors = new ArrayList<CommunicationConnector>();
		for(CommunicationConnector conn : ARPackageUtil.getAllElements(physicalChannel, CommunicationConnector.class)){
			// Identity comparison: only connectors referencing this exact channel object are kept.
			if(conn.getChannel() == physicalChannel){
				connectors.add(conn);
			}
		}
		return connectors;
	}

	/**
	 * Returns the list of all EcuInstances connected to a given PhysicalChannel
	 * @param physicalChannel the PhysicalChannel on which EcuInstances are looked for
	 * @return the list of all EcuInstances  connected to the given PhysicalChannel
	 */
	public static List<EcuInstance> getEcuInstancesOn(PhysicalChannel physicalChannel){
		List<EcuInstance> ecuInsts = new ArrayList<EcuInstance>();
		for(CommunicationConnector connector : getConnectorsOn(physicalChannel)){
			// Several connectors may belong to one ECU; the contains check keeps each ECU once, in
			// first-seen order.
			if(!ecuInsts.contains(connector.getEcuInstance())){
				ecuInsts.add(connector.getEcuInstance());
			}
		}
		return ecuInsts;
	}
	
	/**
	 * Runs the connector creation actions, then propagates the IN ports of the connector
	 * into the given FrameTriggerings and their sub hierarchy
	 */
	public static void connectEcuInstanceToPhysicalChannel(PhysicalChannel currentPhysicalChannel, EcuInstance ecuInstance,
			CommunicationConnector connector, List<FrameTriggering> frameTrigToPropagate,
			boolean linCtrlKind)  {
		
		// Creation actions run first because the IN ports propagated below are read from the
		// connector afterwards.
		CommunicationConnector_ExtendedApi.commConnectorCreationActions(ecuInstance, currentPhysicalChannel, connector,linCtrlKind);

		String message = "";
		//Propagate the IN ports of the new connector contained in the EcuInstance in the current PC into the FrameTriggerings
		for(FrameTriggering ft : frameTrigToPropagate){
			// The connector's IN ports are appended at frame, IPdu and signal level for each
			// listed triggering.
			ft.getFramePorts().addAll(CommunicationConnector_ExtendedApi.getFramePorts(connector, communicationDirectionType.IN));
			message += "\n" + IdentifiableUtil30.getNameAndPath(ft);
			for(IPduTriggering ipdutrig : FrameTriggering_ExtendedApi.getIPduTriggerings(ft)){
				ipdutrig.getIPduPorts().addAll(CommunicationConnector_ExtendedApi.getIPduPorts(connector, communicationDirectionType.IN));
				for(ISignalTriggering sigtrig : IPduTriggering_ExtendedApi.getISignalTriggering(ipdutrig)){
					sigtrig.getISignalPorts().addAll(CommunicationConnector_ExtendedApi.getSignalPorts(connector, communicationDirectionType.IN));
				}
			}
		}
		// With an empty list, nothing is propagated and no dialog is shown.
		if(!frameTrigToPropagate.isEmpty()){
			message = "Ports IN have been propagated in the following FrameTriggerings and their sub hierarchy:\n" + message;
			dialogUtil.info(message);
		}
	}

	/**
	 * Returns the existing IPduGroup used as Default (automatically named as "IPduGroupIN_" or "IPduGroupOUT_" followed by
	 * a name of the given PhysicalChannel), or a new one (if non existing yet)
	 * @param physicalChannel the PhysicalChannel on which a Default IPduGroup is looked for (or created)
	 * @param direction the CommunicationDirection of the IPduGroup
	 * @return the Default IPduGroup (new or existing) for the given PhysicalChannel
	 */
	public static IPduGroup getDefaultIPduGroup(PhysicalChannel physicalChannel, communicationDirectionType direction){
		List<IPduGroup> ipduGroups = ARPackageUtil.getAllElementsIn(physicalChannel.getCommunicationCluster().getARPackage(), IPduGroup.class);
		String dirStr = null;
		if(direction == communicationDirectionType.IN){
			dirStr = "IN";
		}else{
			dirStr = "OUT";
		}
		// For a channel named "CAN1" and direction IN, the base name is "IPduGroupIN_CAN1"; any
		// direction other than IN yields "IPduGroupOUT_CAN1".
		String baseIPduGroupShortname = "IPduGroup" + dirStr + "_" + physicalChannel.getShortName();
		String validShortname = IdentifiableUtil30.computeValidShortname(baseIPduGroupShortname, IdentifiableUtil30.getIdentifiables(physicalChannel));
		for(IPduGroup ipdugrp : ipduGroups){
			// An existing group matches on either the base name or the adjusted name, so a second
			// call finds the group the first call created instead of making another.
			if(baseIPduGroupShortname.equals(ipdugrp.getShortName()) || validShortname.equals(ipdugrp.getShortName())){
				return ipdugrp;
			}
		}
		// Only reached when no group matched. The new group is attached to the cluster's package
		// at once, so calling this getter changes the model.
		IPduGroup newIPduGroup = Autosar3xFactory.eINSTANCE.createIPduGroup();
		newIPduGroup.setARPackage(physicalChannel.getCommunicationCluster().getARPackage());
		IdentifiableUtil30.setShortName(newIPduGroup, validShortname);
		newIPduGroup.setCommunicationDirection(direction);
		return newIPduGroup;
	}
	
	/**
	 * For EACH EcuInstance connected to a given PhysicalChannel, updates its "associatedIPduGroups" references by using all the
	 * IPduGroups describing the "right" communication directions (IN OR OUT according to the IPduPort directions defined 
	 * in the underlying IPduTriggering of the PhysicalChannel)
	 * @param physicalChannel the PhysicalChannel on which all CommunicationConnectors are looked for
	 */
	public static void updateAssociatedIPduGroupsInEcuInstances(PhysicalChannel physicalChannel){

		HashMap<EcuInstance,IPduGroup> computedAssociatedIPduGroupsInPhysicalChannel_IN = new HashMap<EcuInstance,IPduGroup>();
		HashMap<EcuInstance,IPduGroup> computedAssociatedIPduGroupsInPhysicalChannel_OUT = new HashMap<EcuInstance,IPduGroup>();
		
		//get a reference on the Default IPduGroups (new or existing) associated to 
		//the PhysicalChannel for IN and OUT directions
		IPduGroup defaultIPduGroupIN = 
				getDefaultIPduGroup(physicalChannel, communicationDirectionType.IN);
		IPduGroup defaultIPduGroupOUT = 
				getDefaultIPduGroup(physicalChannel, communicationDirectionType.OUT);
		
		//fill in the map of associated IPduGroups required by each EcuInstance for the IN direction
		for(SignalIPdu pdu : IPduGroup_ExtendedApi.getAllSignalIPdus(defaultIPduGroupIN)){
			// An ECU qualifies for the IN group only through an IN port on a triggering whose IPdu
			// is one of that group's SignalIPdus. Ports without a connector are skipped.
			for(IPduTriggering ipdutrig : physicalChannel.getIPduTriggerings()){
				for(IPduPort port : ipdutrig.getIPduPorts()){
					if(port.getCommunicationDirection() == communicationDirectionType.IN && ipdutrig.getIPdu() == pdu){
						if(port.getCommunicationConnector() != null){
							EcuInstance ecuInstance = port.getCommunicationConnector().getEcuInstance(); 
							// The map works as a set of qualifying ECUs; the value is always the
							// default IN group.
							computedAssociatedIPduGroupsInPhysicalChannel_IN.put(ecuInstance, defaultIPduGroupIN);
						}
					}
				}
			}
		}
		//fill in the map of associated IPduGroups required by each EcuInstance for the OUT direction
		for(SignalIPdu pdu : IPduGroup_ExtendedApi.getAllSignalIPdus(defaultIPduGroupOUT)){
			for(IPduTriggering ipdutrig : physicalChannel.getIPduTriggerings()){
				for(IPduPort port : ipdutrig.getIPduPorts()){
					if(port.getCommunicationDirection() == communicationDirectionType.OUT && ipdutrig.getIPdu() == pdu){
						if(port.getCommunicationConnector() != null){
							EcuInstance ecuInstance = port.getCommunicationConnector().getEcuInstance(); 
							computedAssociatedIPduGroupsInPhysicalChannel_OUT.put(ecuInstance, defaultIPduGroupOUT);
						}
					}
				}
			}
		}

		//update associatedIPduGroups with those computed (without duplications)
		List<EcuInstance> ecuInstancesOn = getEcuInstancesOn(physicalChannel);
		// Only ECUs with a connector on this channel are updated. A non-qualifying ECU loses the
		// default group, so the references always match the current ports.
		for(EcuInstance ecuinst : ecuInstancesOn){
			if(computedAssociatedIPduGroupsInPhysicalChannel_IN.containsKey(ecuinst)){
				// The contains check keeps each group listed at most once per ECU.
				if(!ecuinst.getAssociatedIPduGroups().contains(defaultIPduGroupIN)){
					ecuinst.getAssociatedIPduGroups().add(defaultIPduGroupIN);
				}
			}else{
				ecuinst.getAssociatedIPduGroups().remove(defaultIPduGroupIN);
			}
			if(computedAssociatedIPduGroupsInPhysicalChannel_OUT.containsKey(ecuinst)){
				if(!ecuinst.getAssociatedIPduGroups().contains(defaultIPduGroupOUT)){
					ecuinst.getAssociatedIPduGroups().add(defaultIPduGroupOUT);
				}
			}else{
				ecuinst.getAssociatedIPduGroups().remove(defaultIPduGroupOUT);
			}
		}
	}
	
	/**
	 * Returns all the LinFrameTriggerings of the given PhysicalChannel
	 * @param physicalChannel the context
	 * @return  Returns all the LinFrameTriggerings of the given PhysicalChannel
	 */
	public static List<LinFrameTriggering> getLinFrameTriggerings(PhysicalChannel physicalChannel){
		List<LinFrameTriggering> linFrameTriggerings = new ArrayList<LinFrameTriggering>();
		for(FrameTriggering ft : physicalChannel.getFrameTriggerings()){
			// Other FrameTriggering kinds on the channel are ignored.
			if(ft instanceof LinFrameTriggering){
				linFrameTriggerings.add((LinFrameTriggering) ft);
			}
		}
		return linFrameTriggerings;
	}
	
	/**
	 * Creates a new PhysicalChannel through a creation dialog
	 * @return the new PhysicalChannel, or null if the dialog is not confirmed
	 */
	public static PhysicalChannel createPhysicalChannel(ARPackage currentARPackage){
		ABCompoundController<PhysicalChannel> controller = new ABCompoundController<PhysicalChannel>(new IdentifiableController(), new PhysicalChannelController());
		controller.setContext(currentARPackage);
		controller.setActionExecuter(DialogToolkit.createActionExecuter(currentARPackage));		
		ABControllerDialog dialog = new ABControllerDialog("Create PhysicalChannel", controller);
		// The dialog edits a fresh, not yet attached channel.
		dialog.setSubject(Autosar3xFactory.eINSTANCE.createPhysicalChannel());
		// A cancelled dialog returns null; the channel is then discarded.
		if(dialog.open()!=Window.OK)
			return null;
		
		PhysicalChannel newPhysicalChannel = controller.getSubject();
		return newPhysicalChannel;
	}
	
	/**
	 * The dialogUtil parameter hides the static field here; only the parameter supplies the shell.
	 */
	public static List<PhysicalChannel> createSeveralPhysicalChannels(ARPackage currentARPackage,DialogToolkit dialogUtil){
		final ABCompoundController<PhysicalChannel> controller = new ABCompoundController<PhysicalChannel>(new IdentifiableController(), new PhysicalChannelController());
		controller.setContext(currentARPackage);
		controller.setActionExecuter(DialogToolkit.createActionExecuter(currentARPackage));
		final MultipleCreationDialog<PhysicalChannel> dialog = 
				new MultipleCreationDialog<PhysicalChannel>(
						dialogUtil.getShell(), "Create PhysicalChannel",
						new IField[]{controller.createFields()}) 
		{
			@Override
			public String getText(PhysicalChannel object) {
				return object.getShortName();
			}
			@Override
			public PhysicalChannel newObject() {
				PhysicalChannel newPhysicalChannel = Autosar3xFactory.eINSTANCE.createPhysicalChannel();
				// Identifiers are computed before the controller receives the object, so the
				// fields show them when first refreshed.
				IdentifiableUtil30.computeIdentifiers(newPhysicalChannel);
				// The shared controller always edits the most recently created object.
				controller.setSubject(newPhysicalChannel);
				return newPhysicalChannel;
            }
			@Override
			public void refreshFields(PhysicalChannel subject) {
				// Switching the subject before refreshing makes the fields show the selected
				// object.
				controller.setSubject(subject);
				controller.refreshFields();
			}
			@Override
			public void updateObject(PhysicalChannel subject, IField field) {
				controller.updateModel(field);
			}
			public void addObjectsToModel() {
			}
		};
		if(dialog.open()!=Window.OK)
			return new ArrayList<PhysicalChannel>();
		
		// The list is returned only when the dialog was confirmed.
		return dialog.getCreatedObjectList();
	}
}
