/*
 * Shows an ECU instance, lists its connectors and controllers, and offers dialogs to create either
 * one. Each creation method opens a dialog and then copies the dialog values onto a new model
 * element. It links that element to the ECU through setEcuInstance. Creating a connector can also
 * create a new controller for it, and it always gives the connector signal, IPdu and frame ports.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.genericstructure.infrastructure.identifiable.Identifiable;
import autosar3x.system.fibex.fibexcore.corecommunication.FramePort;
import autosar3x.system.fibex.fibexcore.corecommunication.IPduPort;
import autosar3x.system.fibex.fibexcore.corecommunication.SignalPort;
import autosar3x.system.fibex.fibexcore.coretopology.CommunicationConnector;
import autosar3x.system.fibex.fibexcore.coretopology.CommunicationController;
import autosar3x.system.fibex.fibexcore.coretopology.EcuInstance;
import autosar3x.system.fibex.fibexcore.coretopology.PhysicalChannel;
import autosar3x.util.Autosar3xFactory;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common.ui.dialogs.fields.DynamicChoiceField;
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

public class SystemECUInstanceItem extends AbstractItem {


	public String getText(Object object) {
		return ((EcuInstance)object).getShortName();
	}

	/**
	 * Connectors come before controllers in the child list. Both are gathered as Identifiable so
	 * that one list can hold both types.
	 */
	public Collection<?> getChildren(Object object) {
		EcuInstance ecuInst = (EcuInstance)object; 
		List<Identifiable> elements = new ArrayList<Identifiable>();
		elements.addAll(ecuInst.getConnectors());
		elements.addAll(ecuInst.getCommControllers());
		return elements;
	}
	
	@Override
	public List<IAction> getActions(Object aUTOSARObject) {
		List<IAction> actions = new ArrayList<IAction>();
		actions.add(action("Create Communication Connector","createCommunicationConnector"));
		actions.add(action("Create Communication Controller","createCommunicationController"));
		return actions;
	}

	public void createCommunicationController(EcuInstance current){
		CommunicationController controller = Autosar3xFactory.eINSTANCE.createCommunicationController();
		// The short-name field starts from the new controller's default name and receives every
		// identifiable of this ECU instance.
		TextField fShortName = UiUtil.createShortNameTextField(controller.getShortName(), IdentifiableUtil30.getIdentifiables(current));

		getDialogUtil().openDialog(CREATE_DLG,"Create Communication Controller",new IField[]{fShortName});

		// Values are read after openDialog returns. The controller is attached to the model only
		// through setEcuInstance.
		controller.setShortName(fShortName.getValue());
		controller.setEcuInstance(current);
	}

	public void createCommunicationConnector(EcuInstance current){
		CommunicationConnector connector = Autosar3xFactory.eINSTANCE.createCommunicationConnector();
		// The channel choices are every PhysicalChannel found in the ECU instance's ARPackage. The
		// list is final because the anonymous field below captures it.
		final List<PhysicalChannel> phyChannels = ARPackageUtil.getAllElementsIn(current.getARPackage(), PhysicalChannel.class);
		final List<CommunicationController> comControllers = current.getCommControllers();

		TextField fShortName = UiUtil.createShortNameTextField(connector.getShortName(), IdentifiableUtil30.getIdentifiables(current));

		ChoiceField<PhysicalChannel> fPhysicalChannel = new DynamicChoiceField<PhysicalChannel>("physical channel"){
			@Override
			public String getText(PhysicalChannel element) {
				return element.getShortName();
			}
			@Override
			protected List<PhysicalChannel> getDynamicValueRange() {
				return phyChannels;
			}
		};
		
		// The checkbox is ticked by default, so the default is to create a new controller instead
		// of choosing an existing one.
		final CheckBoxField fCreateComController = new CheckBoxField("create a Communication Controller",true);
		final ChoiceField<CommunicationController> fComControllers = new DynamicChoiceField<CommunicationController>("communication controller"){
			@Override
			public String getText(CommunicationController element) {
				return element.getShortName();
			}
			@Override
			protected List<CommunicationController> getDynamicValueRange() {
				// Whenever the value range is requested, the checkbox is read. While it is ticked,
				// the controller choice is disabled and optional because a controller will be
				// generated. When it is unticked, the choice becomes enabled and required.
				if (fCreateComController.getValue()){
					setEnabled(false);
					setOptional(true);
				}else{
					setEnabled(true);
					setOptional(false);
				}
				return comControllers;
			}
		}.refreshFor(fCreateComController);
		
		// Field order in the array is the order shown in the dialog, and the checkbox comes before
		// the choice that depends on it.
		getDialogUtil().openDialog(CREATE_DLG,"Create Communication Connector",new IField[]{fShortName,fPhysicalChannel,fCreateComController,fComControllers});

		connector.setShortName(fShortName.getValue());
		connector.setChannel(fPhysicalChannel.getValue());
		CommunicationController comController = null;
		// The ticked branch ignores the controller choice. The new controller's name is made
		// unique from the base "controller" against the ECU's existing connectors and controllers.
		if (fCreateComController.getValue()){
			comController = Autosar3xFactory.eINSTANCE.createCommunicationController();
			List<Identifiable> elements = new ArrayList<Identifiable>();
			elements.addAll(current.getConnectors());
			elements.addAll(current.getCommControllers());
			comController.setShortName(IdentifiableUtil30.computeValidShortname("controller", elements));
			comController.setEcuInstance(current);
		}else{
			comController = fComControllers.getValue();
		}
		// The controller is set before the connector joins the ECU instance through
		// setEcuInstance.
		connector.setCommController(comController);
		connector.setEcuInstance(current);
		
		// All three ports are added every time, with fixed names that no dialog field controls.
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
