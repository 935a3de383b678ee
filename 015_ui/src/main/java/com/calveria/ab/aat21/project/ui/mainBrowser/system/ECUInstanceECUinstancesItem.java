/*
 * Presents an ECUInstance as a browser tree node labelled with its short name, with its
 * communication port instances as children and four menu actions that each create one kind of port
 * instance. Every create method runs the same sequence. It stops with an info message when the
 * instance has no ECU. Otherwise it offers the ECU's hardware ports that are ECUCommunicationPorts
 * in a dialog next to a short-name field. It then builds the port instance and a connector named
 * after it, adds the connector to the instance's connectors and the port to its comm ports, and
 * reveals the new port in the view.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.system;

import autosar21.ecuresource.HWPort;
import autosar21.ecuresource.peripherals.ECUCommunicationPort;
import autosar21.system.topology.CANCommunicationPortInstance;
import autosar21.system.topology.Connector;
import autosar21.system.topology.ECUCommunicationPortInstance;
import autosar21.system.topology.ECUInstance;
import autosar21.system.topology.FlexrayCommunicationPortInstance;
import autosar21.system.topology.LINCommunicationPortInstance;
import autosar21.system.topology.TopologyFactory;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.commons.treeviewer.Tree;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.TextField;
import com.calveria.eclipse.dialogs.validators.NotNullValidator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.IMessageProvider;

/**
 * Tree item for an ECU instance. Its children are the communication ports of
 * the instance; its actions create new communication ports.
 */
@Tree(parents = "default", extendedClasses = { ECUInstance.class })
public class ECUInstanceECUinstancesItem extends AbstractItem {

	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.system.ECUInstanceECUinstancesItem";

	@Override
	public String getText(final Object object) {
		// The cast throws ClassCastException for anything but an ECUInstance, and a null object
		// passes the cast but fails with NullPointerException on getShortName.
		final ECUInstance ecu_instance = (ECUInstance) object;
		return ecu_instance.getShortName();
	}

	@Override
	public Collection<?> getChildren(final Object object) {
		final ECUInstance ecu_instance_ECU_instances = (ECUInstance) object;
		// The create methods below add their new port instances to this same getCommPorts()
		// collection of the instance.
		return ecu_instance_ECU_instances.getCommPorts();
	}

	@Override
	public List<IAction> getActions(final Object object) {
		// Each second argument equals the name of one of the create methods below that take an
		// ECUInstance, so keep the two in step when renaming. Arrays.asList gives a fixed-size
		// list, so callers cannot add or remove actions from it.
		final List<IAction> actions = Arrays.asList(action("Create CAN Communication Port",
				"createCANCommunicationPort"),
				action("Create ECU Communication Port", "createECUCommunicationPort"),
				action("Create Flexray Communication Port", "createFlexrayCommunicationPort"),
				action("Create LIN Communication Port", "createLINCommunicationPort"));

		return actions;
	}

	/**
	 * Asks for a short name and an ECU communication port, then creates a CAN
	 * communication port instance together with its connector.
	 */
	public CANCommunicationPortInstance createCANCommunicationPort(
			final ECUInstance currentECUInstance) throws OperationCanceledException {
		// The field starts empty and is given the instance's existing comm ports; it is built
		// before the ECU check, so it is simply discarded on the early return.
		final TextField fShortName = UiUtil.createShortNameTextField("", currentECUInstance.getCommPorts());
		ECUCommunicationPort temp = null;
		final List<ECUCommunicationPort> ports = new ArrayList<ECUCommunicationPort>();
		// Checked before any use of getEcu(), whose ports are read just below; callers get null,
		// not an exception, when the instance has no ECU.
		if (currentECUInstance.getEcu() == null) {
			getDialogUtil().info("No Ecu associated to: " + currentECUInstance.getShortName());
			return null;
		}

		// Only hardware ports that are ECUCommunicationPorts become choices; for example, an ECU
		// with three ports of which two are ECUCommunicationPorts offers two entries, and one with
		// none offers an empty list, so no port can be picked.
		for (final HWPort hw : currentECUInstance.getEcu().getPorts()) {
			if (hw instanceof ECUCommunicationPort) {
				ports.add((ECUCommunicationPort) hw);
			}
		}
		// The anonymous subclass labels each choice through UiUtil.getText, and temp is still null
		// here, so the field has no initial value.
		final ChoiceField<ECUCommunicationPort> fECUcommunicationports = new ChoiceField<ECUCommunicationPort>(
				"ECU communication ports", temp, ports) {

			@Override
			public String getText(final ECUCommunicationPort e) {
				return UiUtil.getText(e);
			}
		};
		fECUcommunicationports.setValidator(new NotNullValidator("Port is mandatory", IMessageProvider.ERROR));
		// Nothing in the model changes before openDialog returns; if it throws, for example the
		// declared OperationCanceledException, the method ends with neither port nor connector
		// created.
		openDialog(CREATE_DLG, "Create CAN Communication Port", fShortName, fECUcommunicationports);
		final CANCommunicationPortInstance newCANCommunicationPortInstance = TopologyFactory.eINSTANCE
				.createCANCommunicationPortInstance();
		newCANCommunicationPortInstance.setShortName(fShortName.getValue());
		
		final Connector newConnector = TopologyFactory.eINSTANCE.createConnector();
		// The connector takes the port's short name plus a suffix, so a port named CanPort1 gets
		// the connector CanPort1_connector.
		newConnector.setShortName(fShortName.getValue() + "_connector");;
		// Runs after setShortName, so the connector's identifiers are computed with its name
		// already set.
		IdentifiableUtil21.computeIdentifiers(newConnector);
		newConnector.setCommPort(newCANCommunicationPortInstance);		
		// The connector is attached to the ECU instance before the port instance is, and both end
		// up on the same currentECUInstance.
		currentECUInstance.getConnectors().add(newConnector);
		
		// The selected port is read only after the dialog has returned.
		temp = fECUcommunicationports.getValue();
		// Identifiers of the port instance are computed after its short name is set and before it
		// joins the comm ports.
		IdentifiableUtil21.computeIdentifiers(newCANCommunicationPortInstance);
		newCANCommunicationPortInstance.setPort(temp);
		currentECUInstance.getCommPorts().add(newCANCommunicationPortInstance);
		// Reveals only the new port instance in the view, not its connector.
		showObjectsInView(Collections.singleton(newCANCommunicationPortInstance));
		return newCANCommunicationPortInstance;
	}

	/**
	 * Asks for a short name and an ECU communication port, then creates an ECU
	 * communication port instance together with its connector.
	 */
	public ECUCommunicationPortInstance createECUCommunicationPort(
			final ECUInstance currentECUInstance) throws OperationCanceledException {
		// Same steps as createCANCommunicationPort, but the short name is read once into a local
		// and the connector gets its comm port before its identifiers are computed.
		final TextField fShortName = UiUtil.createShortNameTextField("", currentECUInstance.getCommPorts());
		ECUCommunicationPort temp = null;
		if (currentECUInstance.getEcu() == null) {
			getDialogUtil().info("No Ecu associated to: " + currentECUInstance.getShortName());
			return null;
		}
		final List<ECUCommunicationPort> ports = new ArrayList<ECUCommunicationPort>();
		for (final HWPort hw : currentECUInstance.getEcu().getPorts()) {
			if (hw instanceof ECUCommunicationPort) {
				ports.add((ECUCommunicationPort) hw);
			}
		}
		final ChoiceField<ECUCommunicationPort> fECUcommunicationports = new ChoiceField<ECUCommunicationPort>(
				"ECU communication ports", temp, ports) {

			@Override
			public String getText(final ECUCommunicationPort e) {
				return UiUtil.getText(e);
			}
		};
		fECUcommunicationports.setValidator(new NotNullValidator("Port is mandatory", IMessageProvider.ERROR));
		openDialog(CREATE_DLG, "Create ECU Communication Port", fShortName, fECUcommunicationports);
		// This single value names both the port instance and its connector.
		final String shortName = fShortName.getValue();
		final ECUCommunicationPortInstance newECUCommunicationPortInstance = TopologyFactory.eINSTANCE
				.createECUCommunicationPortInstance();
		newECUCommunicationPortInstance.setShortName(shortName);
		
		temp = fECUcommunicationports.getValue();
		final Connector newConnector = TopologyFactory.eINSTANCE.createConnector();		
		newConnector.setShortName(shortName +"_connector");
		newConnector.setCommPort(newECUCommunicationPortInstance);
		// Here identifiers are computed after setCommPort, the reverse of the order used by the
		// CAN, Flexray and LIN methods.
		IdentifiableUtil21.computeIdentifiers(newConnector);
		
		currentECUInstance.getConnectors().add(newConnector);		
	
		IdentifiableUtil21.computeIdentifiers(newECUCommunicationPortInstance);
		newECUCommunicationPortInstance.setPort(temp);
		currentECUInstance.getCommPorts().add(newECUCommunicationPortInstance);
		
		showObjectsInView(Collections.singleton(newECUCommunicationPortInstance));
		return newECUCommunicationPortInstance;
	}

	/**
	 * Asks for a short name and an ECU communication port, then creates a
	 * Flexray communication port instance together with its connector.
	 */
	public FlexrayCommunicationPortInstance createFlexrayCommunicationPort(
			final ECUInstance currentECUInstance) throws OperationCanceledException {
		// Same sequence as createCANCommunicationPort, differing only in the created type and the
		// dialog title.
		final TextField fShortName = UiUtil.createShortNameTextField("", currentECUInstance.getCommPorts());
		ECUCommunicationPort temp = null;
		if (currentECUInstance.getEcu() == null) {
			getDialogUtil().info("No Ecu associated to: " + currentECUInstance.getShortName());
			return null;
		}
		final List<ECUCommunicationPort> ports = new ArrayList<ECUCommunicationPort>();
		for (final HWPort hw : currentECUInstance.getEcu().getPorts()) {
			if (hw instanceof ECUCommunicationPort) {
				ports.add((ECUCommunicationPort) hw);
			}
		}
		final ChoiceField<ECUCommunicationPort> fECUcommunicationports = new ChoiceField<ECUCommunicationPort>(
				"ECU communication ports", temp, ports) {

			@Override
			public String getText(final ECUCommunicationPort e) {
				return UiUtil.getText(e);
			}
		};
		fECUcommunicationports.setValidator(new NotNullValidator("Port is mandatory", IMessageProvider.ERROR));
		openDialog(CREATE_DLG, "Create Flexray Communication Port", fShortName, fECUcommunicationports);
		final FlexrayCommunicationPortInstance newFlexrayCommunicationPortInstance = TopologyFactory.eINSTANCE
				.createFlexrayCommunicationPortInstance();
		newFlexrayCommunicationPortInstance.setShortName(fShortName.getValue());
		
		// Read after the dialog returns and applied to the Flexray port instance only after its
		// identifiers are computed.
		temp = fECUcommunicationports.getValue();
		
		final Connector newConnector = TopologyFactory.eINSTANCE.createConnector();
		newConnector.setShortName(fShortName.getValue() + "_connector");
		IdentifiableUtil21.computeIdentifiers(newConnector);
		newConnector.setCommPort(newFlexrayCommunicationPortInstance);
		currentECUInstance.getConnectors().add(newConnector);
		
		IdentifiableUtil21.computeIdentifiers(newFlexrayCommunicationPortInstance);
		newFlexrayCommunicationPortInstance.setPort(temp);
		currentECUInstance.getCommPorts().add(newFlexrayCommunicationPortInstance);
		showObjectsInView(Collections.singleton(newFlexrayCommunicationPortInstance));
		return newFlexrayCommunicationPortInstance;
	}

	/**
	 * Asks for a short name and an ECU communication port, then creates a LIN
	 * communication port instance together with its connector.
	 */
	public LINCommunicationPortInstance createLINCommunicationPort(
			final ECUInstance currentECUInstance) throws OperationCanceledException {
		// Same sequence as createCANCommunicationPort, differing only in the created type and the
		// dialog title.
		final TextField fShortName = UiUtil.createShortNameTextField("", currentECUInstance.getCommPorts());
		ECUCommunicationPort temp = null;
		if (currentECUInstance.getEcu() == null) {
			getDialogUtil().info("No Ecu associated to: " + currentECUInstance.getShortName());
			return null;
		}
		final List<ECUCommunicationPort> ports = new ArrayList<ECUCommunicationPort>();
		for (final HWPort hw : currentECUInstance.getEcu().getPorts()) {
			if (hw instanceof ECUCommunicationPort) {
				ports.add((ECUCommunicationPort) hw);
			}
		}
		final ChoiceField<ECUCommunicationPort> fECUcommunicationports = new ChoiceField<ECUCommunicationPort>(
				"ECU communication ports", temp, ports) {

			@Override
			public String getText(final ECUCommunicationPort e) {
				return UiUtil.getText(e);
			}
		};
		fECUcommunicationports.setValidator(new NotNullValidator("Port is mandatory", IMessageProvider.ERROR));
		openDialog(CREATE_DLG, "Create LIN Communication Port", fShortName, fECUcommunicationports);
		final LINCommunicationPortInstance newLINCommunicationPortInstance = TopologyFactory.eINSTANCE
				.createLINCommunicationPortInstance();
		newLINCommunicationPortInstance.setShortName(fShortName.getValue());
		
		temp = fECUcommunicationports.getValue();
		
		final Connector newConnector = TopologyFactory.eINSTANCE.createConnector();
		newConnector.setShortName(fShortName.getValue() + "_connector");
		IdentifiableUtil21.computeIdentifiers(newConnector);
		newConnector.setCommPort(newLINCommunicationPortInstance);
		// The connector is added before the LIN port instance, which joins the comm ports only
		// after its identifiers and port are set.
		currentECUInstance.getConnectors().add(newConnector);
		
		IdentifiableUtil21.computeIdentifiers(newLINCommunicationPortInstance);
		newLINCommunicationPortInstance.setPort(temp);
		currentECUInstance.getCommPorts().add(newLINCommunicationPortInstance);
		showObjectsInView(Collections.singleton(newLINCommunicationPortInstance));
		return newLINCommunicationPortInstance;
	}

	@Override
	public String getImageName(Object element) {
		// Every ECU instance gets the same fixed icon path, whatever element is passed.
		return "/icons/full/obj16/ECUInstance.gif";
	}
}
