/*
 * Shows an EcuInstance by its short name and manages its communication topology. The one listed
 * action hands the instance to EcuInstance_ExtendedApi to compute its COM processing period.
 * Further methods create a controller or a connector through dialogs, and delete the instance.
 * Creating a connector asks for a physical channel and either makes a new controller or picks an
 * existing one, then adds three ports. Delete behaves differently when the node sits under a
 * physical channel: there it removes only the connectors that join that channel to the ECU.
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
import com.calveria.ab.common30.ui.extendedapi.system.EcuInstance_ExtendedApi;
import com.calveria.ab.common30.ui.extendedapi.system.PhysicalChannel_ExtendedApi;
import com.calveria.ab.common30.ui.treeitems.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.ab.common30.utils.ARPackageUtil;
import com.calveria.ab.common30.utils.IdentifiableUtil30;
import com.calveria.eclipse.dialogs.CheckBoxField;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.IValueValidator;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IMessageProvider;

/**
 * Tree node representing ECUInstances
 *
 */

public class ECUInstanceItem extends AbstractItem {

	@Override
	public String getText(Object object) {
		return ((EcuInstance) object).getShortName();
	}
	@Override
	public List<IAction> getActions(Object aUTOSARObject) {
		// Only the compute action is listed; the create and delete methods below are not added to
		// this list.
		List<IAction> actions = new ArrayList<IAction>();
		actions.add(action("Compute Com Processing Period", "computeComProcessingPeriod"));
		return actions;
	}
	
	public void computeComProcessingPeriod(EcuInstance ecuinst)
	{
		EcuInstance_ExtendedApi.computeComProcessingPeriod(ecuinst);
	}
	
	public void createCommunicationController(EcuInstance current) {
		CommunicationController controller = Autosar3xFactory.eINSTANCE.createCommunicationController();

		TextField fShortName = UiUtil.createShortNameTextField(controller.getShortName(), IdentifiableUtil30.getIdentifiables(current));
		dialogUtil.openDialog(CREATE_DLG, "Create Communication Controller", new IField[] { fShortName });
		controller.setShortName(fShortName.getValue());

		// The controller is tied to the instance only through this setter, which runs after its
		// name is read from the dialog.
		controller.setEcuInstance(current);
	}

	public void createCommunicationConnector(EcuInstance current) {
		final CommunicationConnector connector = Autosar3xFactory.eINSTANCE.createCommunicationConnector();

		// Candidate channels are looked up by type in the instance's AR package; the controllers
		// offered are the instance's own.
		final List<PhysicalChannel> phyChannels = ARPackageUtil.getAllElementsIn(current.getARPackage(), PhysicalChannel.class);
		final List<CommunicationController> comControllers = current.getCommControllers();

		TextField fShortName = UiUtil.createShortNameTextField(connector.getShortName(), IdentifiableUtil30.getIdentifiables(current));
		ChoiceField<PhysicalChannel> fPhysicalChannel = new DynamicChoiceField<PhysicalChannel>("physical channel") {

			@Override
			public String getText(PhysicalChannel element) {
				return element.getShortName();
			}

			protected List<PhysicalChannel> getDynamicValueRange() {
				return phyChannels;
			}

		};
		// A channel must be chosen; NotNullValidator reports an empty choice as an error.
		fPhysicalChannel.setValidator((IValueValidator) new NotNullValidator("Physical channel is mandatory", IMessageProvider.ERROR));

		// Defaults to ticked, so unless the user clears it a new controller is made and the
		// controller choice is disabled.
		final CheckBoxField fCreateComController = new CheckBoxField("create a Communication Controller", true);
		final ChoiceField<CommunicationController> fComControllers = new DynamicChoiceField<CommunicationController>("communication controller") {

			@Override
			public String getText(CommunicationController element) {
				return element.getShortName();
			}

			// the controller choice is only needed when no new controller is created
			protected List<CommunicationController> getDynamicValueRange() {
				// Ticked disables the choice and makes it optional; unticked enables it and makes
				// it required. Either way the range is the instance's controllers, and refreshFor
				// ties this field to the checkbox.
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

		dialogUtil.openDialog(CREATE_DLG, "Create Communication Connector", new IField[] { fShortName, fPhysicalChannel, fCreateComController,
				fComControllers });

		connector.setShortName(fShortName.getValue());
		connector.setChannel(fPhysicalChannel.getValue());
		CommunicationController comController = null;
		// When ticked, a controller is created whose short name is computed from the base
		// controller against the names of the instance's connectors and controllers together;
		// otherwise the chosen controller is used, which the field requires when unticked.
		if (fCreateComController.getValue()) {
			comController = Autosar3xFactory.eINSTANCE.createCommunicationController();
			List<Identifiable> elements = new ArrayList<Identifiable>();
			elements.addAll(current.getConnectors());
			elements.addAll(current.getCommControllers());
			comController.setShortName(IdentifiableUtil30.computeValidShortname("controller", elements));
			comController.setEcuInstance(current);
		} else {
			comController = fComControllers.getValue();
		}
		// The connector is linked to its controller and ECU instance only after all dialog values
		// are applied.
		connector.setCommController(comController);
		connector.setEcuInstance(current);
		
		// Each new connector gets one signal port, one I-PDU port and one frame port with fixed
		// short names, added in that order.
		SignalPort sigPort =  Autosar3xFactory.eINSTANCE.createSignalPort();
		sigPort.setShortName("signalPort");
		connector.getEcuCommPortInstances().add(sigPort);
		
		IPduPort ipduPort =  Autosar3xFactory.eINSTANCE.createIPduPort();
		ipduPort.setShortName("iPduPort");
		connector.getEcuCommPortInstances().add(ipduPort);
		
		FramePort framePort =  Autosar3xFactory.eINSTANCE.createFramePort();
		framePort.setShortName("framePort");
		connector.getEcuCommPortInstances().add(framePort);
		
	}
	
	public void delete(EcuInstance current) {
		// Under a physical channel, delete removes the connectors that join this ECU to that
		// channel rather than the ECU itself; in any other place the base class delete runs.
		if (getParentValue(1) instanceof PhysicalChannel) {
			PhysicalChannel phy = (PhysicalChannel) getParentValue(1);
			Iterator<CommunicationConnector> it = PhysicalChannel_ExtendedApi.getConnectorsOn(phy).iterator();
			while (it.hasNext()) {
				CommunicationConnector connector = it.next();
				// Each matching connector is removed and the whole view refreshed once per match,
				// so several connectors to the same ECU cause several refreshes.
				if (connector.getEcuInstance().equals(current)) {
					EcoreUtil.remove(connector);
					refreshAll();
				}
			}
		} else {
			super.delete(current);
		}

	}
}
