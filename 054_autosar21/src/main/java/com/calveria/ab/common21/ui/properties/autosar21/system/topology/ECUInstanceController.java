/*
 * Backs the property editor for an ECU instance by reading and writing fields of an ECUInstance
 * model object. Text values shown to the user come from Methods, IdentifiableUtil21 and
 * dialogUtil.print, and edited text is resolved back into model references. Each create action
 * builds a new model object from TopologyFactory, opens a dialog, copies the entered values into
 * the object and only then appends it to the instance's list. Connectors pick from the instance's
 * existing communication port instances, so those ports have to be created before a connector can
 * point at one.
 */
package com.calveria.ab.common21.ui.properties.autosar21.system.topology;

import autosar21.ecuresource.ECU;
import autosar21.ecuresource.HWPort;
import autosar21.ecuresource.peripherals.ECUCommunicationPort;
import autosar21.system.topology.CANCommunicationPortInstance;
import autosar21.system.topology.Connector;
import autosar21.system.topology.ECUCommunicationPortInstance;
import autosar21.system.topology.ECUInstance;
import autosar21.system.topology.ECUInstancePowerSupplyEnum;
import autosar21.system.topology.FlexrayCommunicationPortInstance;
import autosar21.system.topology.LINCommunicationPortInstance;
import autosar21.system.topology.TopologyFactory;

import com.calveria.ab.common21.ui.properties.Methods;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.ARPackageUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.fieldassist.IContentProposal;

public class ECUInstanceController extends TopologyElementController {

	/** LONGNAME */
	public String getInstanceName(ECUInstance currentECUInstance) {
		// The long name is read and written through the shared Methods helper, so this controller
		// keeps no copy of its own.
		return Methods.getLONGNAME(currentECUInstance);
	}

	public void setInstanceName(ECUInstance currentECUInstance, String currentString) {
		Methods.setLONGNAME(currentECUInstance, currentString);
	}

	/**
	 * ECU - references the hardware topology definitions for this HW device for
	 * this ECU.
	 */
	public String getECU(ECUInstance currentECUInstance) {
		// The displayed reference name is the text that setECU later receives back after the user
		// edits it.
		return IdentifiableUtil21.getRefName(currentECUInstance.getEcu());
	}

	public void setECU(ECUInstance currentECUInstance, String currentString) {
		// The "(unresolved)" marker shown next to dangling references is stripped first, so "MyEcu
		// (unresolved)" becomes "MyEcu" before it is looked up.
		currentString = currentString.replace("(unresolved)", "").trim();
		if (currentString.isEmpty()) {
			// Blank input, including input that held only the marker, clears the reference.
			currentECUInstance.setEcu(null);
		} else {
			ECU value = getOrCreateObjectByReference(currentECUInstance, currentString, ECU.class);
			// If the inherited helper gives back null, the existing reference is left unchanged
			// instead of being cleared.
			if (value != null) {
				currentECUInstance.setEcu(value);
			}
		}
	}

	public IContentProposal[] getECUContentAssistProposals(ECUInstance currentECUInstance, String input, int position) {
		// The current ECU is passed along with the input text and caret position, and proposals
		// are limited to ECU elements.
		return getTypeBasedContentProposals(currentECUInstance, currentECUInstance.getEcu(), input, position, true, ECU.class);
	}

	public void eCUInsertAction(ECUInstance currentECUInstance) {
		List<ECU> allElements = ARPackageUtil.getAllElements(currentECUInstance, ECU.class);
		if (currentECUInstance.getEcu() != null) {
			// The ECU already referenced is removed from the candidates, so the list offers only
			// the other ECUs.
			allElements.remove(currentECUInstance.getEcu());
		}

		ECU inputfromlist = dialogUtil.inputfromlist(allElements, "ECUs");
		// A null choice from the list dialog leaves the reference unchanged.
		if (null != inputfromlist) {
			currentECUInstance.setEcu(inputfromlist);
		}
	}

	/**
	 * ECUADDRESS - logical address of the controller
	 */
	public void setEcuAddress(ECUInstance currentECUInstance, Integer value) {
		// The boxed value is stored as given, null included, with no range check.
		currentECUInstance.setEcuAddress(value);
	}

	/**
	 * POWERSUPPLY - Defines the status in which the ECU is after a power
	 * Up/Down
	 */
	public void setPowerSupply(ECUInstance currentECUInstance, ECUInstancePowerSupplyEnum value) {
		currentECUInstance.setPowerSupply(value);
	}

	/**
	 * SLEEPMODESUPPORTED - Is SleepMode supported
	 */
	public void setSleepModeSupported(ECUInstance currentECUInstance, boolean value) {
		currentECUInstance.setSleepModeSupported(value);
	}

	/**
	 * WAKEUPONIOSUPPORTED - Is Wakeup by IO supported
	 */
	public void setWakeUpOnIoSupported(ECUInstance currentECUInstance, boolean value) {
		currentECUInstance.setWakeUpOnIoSupported(value);
	}

	/** WAKEUPONINTERNALSUPPORTED - Is Wakeup by Timer supported */
	public void wakeUpOnInternalSupportedReplaceAction(ECUInstance currentECUInstance) {
		currentECUInstance.getWakeUpOnInternalSupported();
	}

	public void setWakeUpOnInternalSupported(ECUInstance currentECUInstance, boolean value) {
		currentECUInstance.setWakeUpOnInternalSupported(value);
	}

	/**
	 * COMMPORTS - all communication ports this ECU holds for this cluster
	 */
	public List<String> getCommPortsCANCOMMUNICATIONPORTINSTANCE(ECUInstance currentECUInstance) {
		List<String> result = new ArrayList<String>();
		// Only CAN port instances are kept, in the order getCommPorts holds them, and each one is
		// turned into its display text.
		for (ECUCommunicationPortInstance ecpi : currentECUInstance.getCommPorts()) {
			if (ecpi instanceof CANCommunicationPortInstance) {
				result.add(dialogUtil.print(ecpi));
			}
		}
		return result;
	}

	public void setCommPortsCANCOMMUNICATIONPORTINSTANCE(ECUInstance currentECUInstance,
			CANCommunicationPortInstance currentCANCommunicationPortInstance) {
		// This adds to the list rather than replacing it, despite the "set" name.
		currentECUInstance.getCommPorts().add(currentCANCommunicationPortInstance);
	}

	public void commPortsCANCOMMUNICATIONPORTINSTANCECreateCanCommunicationPortAction(ECUInstance currentECUInstance) throws OperationCanceledException {
		CANCommunicationPortInstance newCANCommunicationPortInstance = TopologyFactory.eINSTANCE.createCANCommunicationPortInstance();

		ECUCommunicationPort temp = null;
		List<ECUCommunicationPort> lst = new ArrayList<ECUCommunicationPort>();
		// The instance must already reference an ECU, because its hardware ports are read
		// directly. Only ECUCommunicationPort entries are offered: for ports [plain HWPort a,
		// ECUCommunicationPort b], the choice list is [b].
		for (HWPort hwp : currentECUInstance.getEcu().getPorts()) {
			if (hwp instanceof ECUCommunicationPort) {
				lst.add((ECUCommunicationPort) hwp);
			}
		}
		TextField fShortName = UiUtil.createShortNameTextField(currentECUInstance);
		// temp is still null here, so no port is preselected, and the NotNullValidator makes the
		// user pick one.
		ChoiceField<ECUCommunicationPort> fECUcommunicationports = new ChoiceField<ECUCommunicationPort>("ECU communication ports", temp,
				lst) {
			@Override
			public String getText(ECUCommunicationPort e) {
				return dialogUtil.print(e);
			}
		};
		fECUcommunicationports.setValidator(new NotNullValidator("Port is mandatory", IMessageProvider.ERROR));

		// The method declares OperationCanceledException. If openDialog throws, none of the steps
		// below run, so the new instance is never set up or added.
		openDialog(CREATE_DLG, "Create Can Communication Port", fShortName, fECUcommunicationports);

		newCANCommunicationPortInstance.setShortName(fShortName.getValue());
		temp = fECUcommunicationports.getValue();
		// Identifiers are computed after the short name is set and before the port is linked and
		// the instance is attached.
		IdentifiableUtil21.computeIdentifiers(newCANCommunicationPortInstance);
		newCANCommunicationPortInstance.setPort(temp);
		// The instance becomes part of the model only at this last step.
		currentECUInstance.getCommPorts().add(newCANCommunicationPortInstance);
	}

	/**
	 * COMMPORTS - all communication ports this ECU holds for this cluster
	 */
	public List<String> getCommPortsECUCOMMUNICATIONPORTINSTANCE(ECUInstance currentECUInstance) {
		List<String> result = new ArrayList<String>();
		for (ECUCommunicationPortInstance ecpi : currentECUInstance.getCommPorts()) {
			// only ports whose class directly implements the base port interface
			for (Class c : ecpi.getClass().getInterfaces()) {
				if (c.equals(ECUCommunicationPortInstance.class))
					result.add(dialogUtil.print(ecpi));
			}
		}
		return result;
	}

	public void setCommPortsECUCOMMUNICATIONPORTINSTANCE(ECUInstance currentECUInstance,
			ECUCommunicationPortInstance currentECUCommunicationPortInstance) {
		currentECUInstance.getCommPorts().add(currentECUCommunicationPortInstance);
	}

	public void commPortsECUCOMMUNICATIONPORTINSTANCECreateECUCommunicationPortAction(ECUInstance currentECUInstance)
			throws OperationCanceledException {
		ECUCommunicationPortInstance newECUCommunicationPortInstance = TopologyFactory.eINSTANCE.createECUCommunicationPortInstance();

		ECUCommunicationPort temp = null;
		List<ECUCommunicationPort> lst = new ArrayList<ECUCommunicationPort>();
		// As in the CAN action, the ECU reference must be set, and only ECUCommunicationPort
		// hardware ports become choices.
		for (HWPort hwp : currentECUInstance.getEcu().getPorts()) {
			if (hwp instanceof ECUCommunicationPort) {
				lst.add((ECUCommunicationPort) hwp);
			}
		}
		TextField fShortName = UiUtil.createShortNameTextField(currentECUInstance);
		ChoiceField<ECUCommunicationPort> fECUcommunicationports = new ChoiceField<ECUCommunicationPort>("ECU communication ports", temp,
				lst) {
			@Override
			public String getText(ECUCommunicationPort e) {
				return dialogUtil.print(e);
			}
		};
		fECUcommunicationports.setValidator(new NotNullValidator("Port is mandatory", IMessageProvider.ERROR));

		// If the dialog throws, nothing is added, because the attach step comes last.
		openDialog(CREATE_DLG, "Create ECU Communication Port", fShortName, fECUcommunicationports);

		newECUCommunicationPortInstance.setShortName(fShortName.getValue());
		temp = fECUcommunicationports.getValue();
		IdentifiableUtil21.computeIdentifiers(newECUCommunicationPortInstance);
		newECUCommunicationPortInstance.setPort(temp);

		currentECUInstance.getCommPorts().add(newECUCommunicationPortInstance);
	}

	/**
	 * COMMPORTS - all communication ports this ECU holds for this cluster
	 */
	public List<String> getCommPortsFLEXRAYCOMMUNICATIONPORTINSTANCE(ECUInstance currentECUInstance) {
		List<String> result = new ArrayList<String>();
		// Only FlexRay port instances are listed.
		for (ECUCommunicationPortInstance ecpi : currentECUInstance.getCommPorts()) {
			if (ecpi instanceof FlexrayCommunicationPortInstance) {
				result.add(dialogUtil.print(ecpi));
			}
		}
		return result;
	}

	public void setCommPortsFLEXRAYCOMMUNICATIONPORTINSTANCE(ECUInstance currentECUInstance,
			FlexrayCommunicationPortInstance currentFlexrayCommunicationPortInstance) {
		currentECUInstance.getCommPorts().add(currentFlexrayCommunicationPortInstance);
	}

	public void commPortsFLEXRAYCOMMUNICATIONPORTINSTANCECreateFlexrayCommunicationPortAction(ECUInstance currentECUInstance)
			throws OperationCanceledException {
		FlexrayCommunicationPortInstance newFlexrayCommunicationPortInstance = TopologyFactory.eINSTANCE.createFlexrayCommunicationPortInstance();

		ECUCommunicationPort temp = null;
		List<ECUCommunicationPort> lst = new ArrayList<ECUCommunicationPort>();
		// The same precondition applies: getEcu must not be null when this action runs.
		for (HWPort hwp : currentECUInstance.getEcu().getPorts()) {
			if (hwp instanceof ECUCommunicationPort) {
				lst.add((ECUCommunicationPort) hwp);
			}
		}
		TextField fShortName = UiUtil.createShortNameTextField(currentECUInstance);
		ChoiceField<ECUCommunicationPort> fECUcommunicationports = new ChoiceField<ECUCommunicationPort>("ECU communication ports", temp,
				lst) {
			@Override
			public String getText(ECUCommunicationPort e) {
				return dialogUtil.print(e);
			}
		};
		fECUcommunicationports.setValidator(new NotNullValidator("Port is mandatory", IMessageProvider.ERROR));

		openDialog(CREATE_DLG, "Create Flexray Communication Port", fShortName, fECUcommunicationports);

		newFlexrayCommunicationPortInstance.setShortName(fShortName.getValue());
		temp = fECUcommunicationports.getValue();
		IdentifiableUtil21.computeIdentifiers(newFlexrayCommunicationPortInstance);
		newFlexrayCommunicationPortInstance.setPort(temp);

		// The FlexRay instance is attached only after its short name, identifiers and port are
		// filled in.
		currentECUInstance.getCommPorts().add(newFlexrayCommunicationPortInstance);
	}

	/**
	 * COMMPORTS - all communication ports this ECU holds for this cluster
	 */
	public List<String> getCommPortsLINCOMMUNICATIONPORTINSTANCE(ECUInstance currentECUInstance) {
		List<String> result = new ArrayList<String>();
		for (ECUCommunicationPortInstance ecpi : currentECUInstance.getCommPorts()) {
			// Only LIN port instances are listed.
			if (ecpi instanceof LINCommunicationPortInstance) {
				result.add(dialogUtil.print(ecpi));
			}
		}
		return result;
	}

	public void setCommPortsLINCOMMUNICATIONPORTINSTANCE(ECUInstance currentECUInstance,
			LINCommunicationPortInstance currentLINCommunicationPortInstance) {
		currentECUInstance.getCommPorts().add(currentLINCommunicationPortInstance);
	}

	public void commPortsLINCOMMUNICATIONPORTINSTANCECreateLINCommunicationPortAction(ECUInstance currentECUInstance)
			throws OperationCanceledException {
		LINCommunicationPortInstance newLINCommunicationPortInstance = TopologyFactory.eINSTANCE.createLINCommunicationPortInstance();

		ECUCommunicationPort temp = null;
		List<ECUCommunicationPort> lst = new ArrayList<ECUCommunicationPort>();
		// The choices again come from the referenced ECU's communication-capable hardware ports.
		for (HWPort hwp : currentECUInstance.getEcu().getPorts()) {
			if (hwp instanceof ECUCommunicationPort) {
				lst.add((ECUCommunicationPort) hwp);
			}
		}
		TextField fShortName = UiUtil.createShortNameTextField(currentECUInstance);
		ChoiceField<ECUCommunicationPort> fECUcommunicationports = new ChoiceField<ECUCommunicationPort>("ECU communication ports", temp,
				lst) {
			@Override
			public String getText(ECUCommunicationPort e) {
				return dialogUtil.print(e);
			}
		};
		fECUcommunicationports.setValidator(new NotNullValidator("Port is mandatory", IMessageProvider.ERROR));

		openDialog(CREATE_DLG, "Create LIN Communication Port", fShortName, fECUcommunicationports);

		newLINCommunicationPortInstance.setShortName(fShortName.getValue());
		temp = fECUcommunicationports.getValue();
		IdentifiableUtil21.computeIdentifiers(newLINCommunicationPortInstance);
		newLINCommunicationPortInstance.setPort(temp);

		// The new LIN instance is appended last, after the dialog returns normally.
		currentECUInstance.getCommPorts().add(newLINCommunicationPortInstance);
	}

	/** CONNECTORS */
	public List<String> getConnectorsCONNECTOR(ECUInstance currentECUInstance) {
		List<String> result = new ArrayList<String>();
		// Connectors are listed unfiltered, in list order.
		for (Connector con : currentECUInstance.getConnectors()) {
			result.add(dialogUtil.print(con));
		}
		return result;
	}

	public void setConnectorsCONNECTOR(ECUInstance currentECUInstance, Connector currentConnector) {
		currentECUInstance.getConnectors().add(currentConnector);
	}

	public void connectorsCONNECTORCreateConnectorAction(ECUInstance currentECUInstance) throws OperationCanceledException {
		Connector newConnector = TopologyFactory.eINSTANCE.createConnector();

		ECUCommunicationPortInstance temp = null;
		TextField fShortName = UiUtil.createShortNameTextField(currentECUInstance);
		// The choices are the instance's own communication port instances, so a connector can only
		// point at a port on this same ECU instance, and the list is empty until one exists.
		ChoiceField<ECUCommunicationPortInstance> fECUcommunicationportinstance = new ChoiceField<ECUCommunicationPortInstance>(
				"ECU communication port instance", temp, currentECUInstance.getCommPorts()) {
			@Override
			public String getText(ECUCommunicationPortInstance o) {
				return dialogUtil.print(o);
			}
		};
		fECUcommunicationportinstance.setValidator(new NotNullValidator("Field is mandatory", IMessageProvider.ERROR));

		openDialog(CREATE_DLG, "Create Connector", fShortName, fECUcommunicationportinstance);

		newConnector.setShortName(fShortName.getValue());

		temp = fECUcommunicationportinstance.getValue();
		// Identifiers are computed after the short name is set and before the port link is made
		// and the connector is attached.
		IdentifiableUtil21.computeIdentifiers(newConnector);
		newConnector.setCommPort(temp);

		currentECUInstance.getConnectors().add(newConnector);
	}
}
