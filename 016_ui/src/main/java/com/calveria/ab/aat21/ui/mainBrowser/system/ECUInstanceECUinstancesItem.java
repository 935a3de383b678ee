/*
 * Tree item for an ECU instance in the system browser. It shows the instance's short name, lists
 * its communication port instances as children, and offers four create actions, one each for CAN,
 * ECU, Flexray and LIN port instances. Each create method follows the same steps: it gathers the
 * ECU's communication hardware ports and asks the user for a short name and one of those ports. It
 * then builds the new port instance, adds a connector named after it to the ECU instance, computes
 * identifiers, binds the chosen port and appends the instance to the comm ports. Finally it
 * reveals the new object in the view.
 */
package com.calveria.ab.aat21.ui.mainBrowser.system;

import autosar21.ecuresource.HWPort;
import autosar21.ecuresource.peripherals.ECUCommunicationPort;
import autosar21.system.topology.CANCommunicationPortInstance;
import autosar21.system.topology.Connector;
import autosar21.system.topology.ECUCommunicationPortInstance;
import autosar21.system.topology.ECUInstance;
import autosar21.system.topology.FlexrayCommunicationPortInstance;
import autosar21.system.topology.LINCommunicationPortInstance;
import autosar21.system.topology.TopologyFactory;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.ab.common21.utils.IdentifiableUtil21;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.IField;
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

public class ECUInstanceECUinstancesItem extends AbstractItem
{
	  /**
	   * The label is the short name alone, so two instances with the same short name look the same
	   * in the tree.
	   */
	  @Override
	  public String getText(Object object) {
		  ECUInstance eCUInstanceObject = (ECUInstance) object;
		  return eCUInstanceObject.getShortName();
	  }
	  
	  /**
	   * Children are the ECU instance's comm port list itself. Ports added by the create methods
	   * below therefore appear under this node.
	   */
	  @Override
	  public Collection<?> getChildren(Object eCUInstanceObject){
		  ECUInstance eCUInstance = (ECUInstance) eCUInstanceObject;
		  return eCUInstance.getCommPorts();
	  }
	  
	  /**
	   * Each label is paired with a string equal to the name of one of the create methods below,
	   * in the order CAN, ECU, Flexray, LIN.
	   */
	  @Override
	  public List<IAction> getActions(Object eCUInstanceObject) {
		      return Arrays.asList(
		    		  action("Create CAN Communication Port", "createCANCommunicationPort"),
		    		  action("Create ECU Communication Port", "createECUCommunicationPort"),
		    		  action("Create Flexray Communication Port", "createFlexrayCommunicationPort"),
		    		  action("Create LIN Communication Port", "createLINCommunicationPort")
		    		  );
	  }
	  
	  
		/**
		 * Creates a CAN port instance on the given ECU instance. It returns null, and changes
		 * nothing, when the instance has no ECU.
		 */
		public CANCommunicationPortInstance createCANCommunicationPort(ECUInstance currentECUInstance) throws OperationCanceledException 
		{
			// The short name field starts empty and is given the ECU instance's existing comm
			// ports.
			TextField fShortName = UiUtil.createShortNameTextField("", currentECUInstance.getCommPorts());
			ECUCommunicationPort temp = null;
			List<ECUCommunicationPort> ports = new ArrayList<ECUCommunicationPort>();
			// This check comes before getEcu().getPorts() is read, so that call never runs on a
			// null ECU.
			if (currentECUInstance.getEcu() == null) {
				dialogUtil.info("No Ecu associated to: " + currentECUInstance.getShortName());
				return null;
			}
			// Only hardware ports that are ECUCommunicationPort are offered; every other HWPort
			// kind is skipped. An ECU with no such port leaves the choice list empty.
			for (HWPort hw : currentECUInstance.getEcu().getPorts()) {
				if (hw instanceof ECUCommunicationPort) ports.add((ECUCommunicationPort) hw);
			}

			// temp is still null here, so the choice field opens with no port selected.
			ChoiceField<ECUCommunicationPort> fECUcommunicationports = new ChoiceField<ECUCommunicationPort>(
					"ECU communication ports", temp, ports) {
				public String getText(ECUCommunicationPort e) {
					return UiUtil.getText(e);
				}
			};
			// The validator reports an error while no port is chosen, which marks the port as
			// mandatory.
			fECUcommunicationports.setValidator(new NotNullValidator("Port is mandatory", IMessageProvider.ERROR));
			// No model object is created or changed before this call returns. The field values are
			// read only after it.
			openDialog(CREATE_DLG, "Create CAN Communication Port", new IField[] { fShortName, fECUcommunicationports });
			CANCommunicationPortInstance newCANCommunicationPortInstance = TopologyFactory.eINSTANCE.createCANCommunicationPortInstance();
			newCANCommunicationPortInstance.setShortName(fShortName.getValue());
			
			//Create connector
			Connector newConnector = TopologyFactory.eINSTANCE.createConnector();
			// The connector name is the port's short name plus a suffix, so a port named Can0 gets
			// the connector Can0_connector.
			newConnector.setShortName(fShortName.getValue()+"_connector");
			newConnector.setCommPort(newCANCommunicationPortInstance);
			// The connector is added to the ECU instance before the port instance joins its comm
			// ports. It already refers to that port instance.
			currentECUInstance.getConnectors().add(newConnector);
			
			//Add port to created CANCommunicationPortInstance 
			temp = fECUcommunicationports.getValue();
			// Identifiers are computed after the short name is set but before the hardware port is
			// bound and the instance is added to the ECU.
			IdentifiableUtil21.computeIdentifiers(newCANCommunicationPortInstance);
			newCANCommunicationPortInstance.setPort(temp);
			currentECUInstance.getCommPorts().add(newCANCommunicationPortInstance);
			
			// The new instance is shown in the view only after it is part of the ECU's comm ports.
			showObjectsInView(Collections.singleton(newCANCommunicationPortInstance));
			return newCANCommunicationPortInstance;
		 }
	
		/**
		 * Creates an ECU port instance with the same dialog and steps as the CAN variant. Here the
		 * short name is read once into a local and reused for the port and its connector.
		 */
		public ECUCommunicationPortInstance createECUCommunicationPort(ECUInstance currentECUInstance) throws OperationCanceledException {
			TextField fShortName = UiUtil.createShortNameTextField("", currentECUInstance.getCommPorts());
			ECUCommunicationPort temp = null;
			if (currentECUInstance.getEcu() == null) {
				dialogUtil.info("No Ecu associated to: " + currentECUInstance.getShortName());
				return null;
			}
			List<ECUCommunicationPort> ports = new ArrayList<ECUCommunicationPort>();
			for (HWPort hw : currentECUInstance.getEcu().getPorts()) {
				if (hw instanceof ECUCommunicationPort) ports.add((ECUCommunicationPort) hw);
			}

			ChoiceField<ECUCommunicationPort> fECUcommunicationports = new ChoiceField<ECUCommunicationPort>(
					"ECU communication ports", temp, ports) {
				public String getText(ECUCommunicationPort e) {
					return UiUtil.getText(e);
				}
			};
			fECUcommunicationports.setValidator(new NotNullValidator("Port is mandatory", IMessageProvider.ERROR));
			openDialog(CREATE_DLG, "Create ECU Communication Port", new IField[] { fShortName, fECUcommunicationports });

			// Reading the value once makes sure the port and its connector are named from the same
			// string.
			String shortName = fShortName.getValue();

			//Create new ECU communication port instance
			ECUCommunicationPortInstance newECUCommunicationPortInstance = TopologyFactory.eINSTANCE.createECUCommunicationPortInstance();
			newECUCommunicationPortInstance.setShortName(shortName);

			//Add port
			temp = fECUcommunicationports.getValue();
			//Create connector
			Connector newConnector = TopologyFactory.eINSTANCE.createConnector();
			newConnector.setShortName(shortName+"_connector");
			newConnector.setCommPort(newECUCommunicationPortInstance);
			currentECUInstance.getConnectors().add(newConnector);

			IdentifiableUtil21.computeIdentifiers(newECUCommunicationPortInstance);
			newECUCommunicationPortInstance.setPort(temp);
			currentECUInstance.getCommPorts().add(newECUCommunicationPortInstance);
			showObjectsInView(Collections.singleton(newECUCommunicationPortInstance));
			return newECUCommunicationPortInstance;
		}
		
		/**
		 * Creates a Flexray port instance. The flow matches the CAN variant, and the connector
		 * name is again the short name plus "_connector".
		 */
		public FlexrayCommunicationPortInstance createFlexrayCommunicationPort(ECUInstance currentECUInstance) throws OperationCanceledException {
			TextField fShortName = UiUtil.createShortNameTextField("", currentECUInstance.getCommPorts());
			ECUCommunicationPort temp = null;
			if (currentECUInstance.getEcu() == null) {
				dialogUtil.info("No Ecu associated to: " + currentECUInstance.getShortName());
				return null;
			}
			List<ECUCommunicationPort> ports = new ArrayList<ECUCommunicationPort>();
			for (HWPort hw : currentECUInstance.getEcu().getPorts()) {
				if (hw instanceof ECUCommunicationPort) ports.add((ECUCommunicationPort) hw);
			}

			ChoiceField<ECUCommunicationPort> fECUcommunicationports = new ChoiceField<ECUCommunicationPort>(
					"ECU communication ports", temp, ports) {
				public String getText(ECUCommunicationPort e) {
					return UiUtil.getText(e);
				}
			};
			fECUcommunicationports.setValidator(new NotNullValidator("Port is mandatory", IMessageProvider.ERROR));
			openDialog(CREATE_DLG, "Create Flexray Communication Port", new IField[] { fShortName, fECUcommunicationports });

			FlexrayCommunicationPortInstance newFlexrayCommunicationPortInstance = TopologyFactory.eINSTANCE.createFlexrayCommunicationPortInstance();
			newFlexrayCommunicationPortInstance.setShortName(fShortName.getValue());

			//Add port
			temp = fECUcommunicationports.getValue();
			//Create connector
			Connector newConnector = TopologyFactory.eINSTANCE.createConnector();
			newConnector.setShortName(fShortName.getValue()+"_connector");
			newConnector.setCommPort(newFlexrayCommunicationPortInstance);
			currentECUInstance.getConnectors().add(newConnector);
			
			IdentifiableUtil21.computeIdentifiers(newFlexrayCommunicationPortInstance);
			newFlexrayCommunicationPortInstance.setPort(temp);
			currentECUInstance.getCommPorts().add(newFlexrayCommunicationPortInstance);
			
			showObjectsInView(Collections.singleton(newFlexrayCommunicationPortInstance));
			return newFlexrayCommunicationPortInstance;
		}
		
		/**
		 * Creates a LIN port instance with the same validation, connector naming and insertion
		 * order as the other three create methods.
		 */
		public LINCommunicationPortInstance createLINCommunicationPort(ECUInstance currentECUInstance) throws OperationCanceledException {
			TextField fShortName = UiUtil.createShortNameTextField("", currentECUInstance.getCommPorts());
			ECUCommunicationPort temp = null;
			if (currentECUInstance.getEcu() == null) {
				dialogUtil.info("No Ecu associated to: " + currentECUInstance.getShortName());
				return null;
			}
			List<ECUCommunicationPort> ports = new ArrayList<ECUCommunicationPort>();
			for (HWPort hw : currentECUInstance.getEcu().getPorts()) {
				if (hw instanceof ECUCommunicationPort) ports.add((ECUCommunicationPort) hw);
			}

			ChoiceField<ECUCommunicationPort> fECUcommunicationports = new ChoiceField<ECUCommunicationPort>(
					"ECU communication ports", temp, ports) {
				public String getText(ECUCommunicationPort e) {
					return UiUtil.getText(e);
				}
			};
			fECUcommunicationports.setValidator(new NotNullValidator("Port is mandatory", IMessageProvider.ERROR));
			openDialog(CREATE_DLG, "Create LIN Communication Port", new IField[] { fShortName, fECUcommunicationports });

			LINCommunicationPortInstance newLINCommunicationPortInstance = TopologyFactory.eINSTANCE.createLINCommunicationPortInstance();
			newLINCommunicationPortInstance.setShortName(fShortName.getValue());

			//Add port
			temp = fECUcommunicationports.getValue();
			//Create connector
			Connector newConnector = TopologyFactory.eINSTANCE.createConnector();
			newConnector.setShortName(fShortName.getValue()+"_connector");
			newConnector.setCommPort(newLINCommunicationPortInstance);
			currentECUInstance.getConnectors().add(newConnector);
			
			IdentifiableUtil21.computeIdentifiers(newLINCommunicationPortInstance);
			newLINCommunicationPortInstance.setPort(temp);
			currentECUInstance.getCommPorts().add(newLINCommunicationPortInstance);
			
			showObjectsInView(Collections.singleton(newLINCommunicationPortInstance));
			return newLINCommunicationPortInstance;
		}
}
