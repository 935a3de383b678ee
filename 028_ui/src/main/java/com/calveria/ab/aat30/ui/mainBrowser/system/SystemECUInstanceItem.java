/*
 * Gives an ECU instance in the system view its tree label and children, and offers two commands
 * that build communication objects under it. Each command creates a new element from
 * Autosar3xFactory and asks for its values in a modal dialog opened through dialogUtil. It then
 * reads the field values back after the dialog returns and wires the element to the ECU instance.
 * Creating a connector can also create a controller for it, and it always adds three default ports
 * to the new connector.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.system.fibex.fibexcore.corecommunication.FramePort;
import autosar3x.system.fibex.fibexcore.corecommunication.IPduPort;
import autosar3x.system.fibex.fibexcore.corecommunication.SignalPort;
import autosar3x.system.fibex.fibexcore.coretopology.CommunicationConnector;
import autosar3x.system.fibex.fibexcore.coretopology.CommunicationController;
import autosar3x.system.fibex.fibexcore.coretopology.EcuInstance;
import autosar3x.system.fibex.fibexcore.coretopology.PhysicalChannel;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.common.ui.dialogs.fields.DynamicChoiceField;
import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.CheckBoxField;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.jface.action.IAction;

/**
 * ItemProvider for EcuInstance at the system role
 * 
 */
public class SystemECUInstanceItem extends AbstractItem {

	@Override
	public String getText(Object object) {
		return  ((EcuInstance)object).getShortName();
	}
	
	/**
	 * Connectors come before controllers; both are Identifiable, so one list holds them.
	 */
	public Collection<?> getChildren(Object object) {
		EcuInstance ecuInst = (EcuInstance)object;
		List<Identifiable> elements = new ArrayList<Identifiable>();
		
		elements.addAll(ecuInst.getConnectors());
		elements.addAll(ecuInst.getCommControllers());
		
		return elements;
	}
	
	// === General commands ===
	
	@Override
	public List<IAction> getActions(Object aUTOSARObject) {
		List<IAction> actions = new ArrayList<IAction>();
		
		// The second argument matches the name of the method below that runs the command, so
		// renaming either method means changing the string here as well.
		actions
			.add(action("Create Communication Connector", "createCommunicationConnector"));
		
		actions
			.add(action("Create Communication Controller", "createCommunicationController"));

		return actions;
	}
	
	public void createCommunicationController(final EcuInstance current) {
		final CommunicationController controller = Autosar3xFactory.eINSTANCE.createCommunicationController();
		
		// The name field starts from the new controller's own default short name and also receives
		// the identifiables already under the ECU instance.
		TextField fShortName = UiUtil.createShortNameTextField(
				controller.getShortName(),
				IdentifiableUtil30.getIdentifiables(current));
		
		dialogUtil.openDialog(
				1, "Create Communication Controller", new IField[] {
						fShortName });
		
		// Field values are read only after openDialog returns; the controller is then linked to
		// the ECU instance.
		controller.setShortName(fShortName.getValue());
		controller.setEcuInstance(current);
	}
	
	public void createCommunicationConnector(final EcuInstance current) {

		final CommunicationConnector connector = Autosar3xFactory.eINSTANCE.createCommunicationConnector();
		
		// Channels are gathered from the whole package containing the ECU instance, not only from
		// channels it already uses. These final lists are what the anonymous fields below read.
		final List<PhysicalChannel> phyChannels = ARPackageUtil.getAllElementsIn(current.getARPackage(), PhysicalChannel.class);
		
		final List<CommunicationController> comControllers = current.getCommControllers();
		
		TextField fShortName = UiUtil.createShortNameTextField(
				connector.getShortName(),
				IdentifiableUtil30.getIdentifiables(current));
		
		
		ChoiceField<PhysicalChannel> fPhysicalChannel = new DynamicChoiceField<PhysicalChannel>(
				"physical channel") {

					@Override
					public String getText(PhysicalChannel element) {
						return element.getShortName();
					}
					  
					protected List<PhysicalChannel> getDynamicValueRange() {
						return phyChannels;
					}
				};
				
		final CheckBoxField fCreateComController = new CheckBoxField("create a Communication Controller", true);
		
		ChoiceField<CommunicationController> fComControllers = new DynamicChoiceField<CommunicationController>(
				"communication controller") {

					@Override
					public String getText(CommunicationController element) {
						return element.getShortName();
					}
					  
					// This is re-evaluated whenever the checkbox changes, via refreshFor. While
					// the box is ticked a new controller will be made, so this choice is disabled
					// and optional. When it is unticked, the user must pick one of the instance's
					// existing controllers.
					protected List<CommunicationController> getDynamicValueRange() {
						if (fCreateComController.getValue()) {
							setEnabled(false);
							setOptional(true);
						} else {
							setEnabled(true);
							setOptional(false);
						}
						return comControllers;
					}
				}.refreshFor(fCreateComController);
		
		dialogUtil.openDialog(
				1, "Create Communication Connector", new IField[] {
						fShortName,
						fPhysicalChannel,
						fCreateComController,
						fComControllers });
				
				connector.setShortName(fShortName.getValue());
				connector.setChannel(fPhysicalChannel.getValue());
				CommunicationController comController = null;
				// The new controller gets a free short name based on "controller", computed
				// against the connectors and controllers already under the ECU instance. That list
				// is gathered before this controller is attached to the instance.
				if (fCreateComController.getValue())	{
					comController = Autosar3xFactory.eINSTANCE.createCommunicationController();
					List<Identifiable> elements = new ArrayList<Identifiable>();
					elements.addAll(current.getConnectors());
					elements.addAll(current.getCommControllers());
					comController.setShortName(IdentifiableUtil30.computeValidShortname("controller", elements));
					comController.setEcuInstance(current);
				} 
				else {
					comController = fComControllers.getValue();
				}
				connector.setCommController(comController);
				connector.setEcuInstance(current);
				
				// creates the default signal, I-PDU and frame ports
				SignalPort sigPort = Autosar3xFactory.eINSTANCE.createSignalPort();
				sigPort.setShortName("signalPort");
				connector.getEcuCommPortInstances().add(sigPort);
		
				IPduPort ipduPort = Autosar3xFactory.eINSTANCE.createIPduPort();
				ipduPort.setShortName("iPduPort");
				connector.getEcuCommPortInstances().add(ipduPort);
		
				FramePort framePort = Autosar3xFactory.eINSTANCE.createFramePort();
				framePort.setShortName("framePort");
				connector.getEcuCommPortInstances().add(framePort);
		}
}
