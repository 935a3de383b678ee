/*
 * Asks the user for a short name, a port kind and a direction, then builds a frame, IPdu or signal
 * port from the answers. The choice lists are built lazily from the string constants. The same
 * constants are then compared with the chosen values to pick the factory method and the direction
 * enum.
 */
package com.calveria.ab.common30.ui.extendedapi.system;

import autosar3x.system.fibex.fibexcore.corecommunication.CorecommunicationFactory;
import autosar3x.system.fibex.fibexcore.corecommunication.communicationDirectionType;
import autosar3x.system.fibex.fibexcore.coretopology.CommConnectorPort;

import com.calveria.ab.common.ui.dialogs.DialogToolkit;
import com.calveria.eclipse.dialogs.ChoiceField;
import com.calveria.eclipse.dialogs.TextField;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.OperationCanceledException;

public class CommConnectorPort_ExtendedApi {	
	
	/**
	 * These lists are shared across calls and filled on first access; their label strings also
	 * serve as the keys for choosing what to create.
	 */
	private static List<String> commConnectorPortTypes = null;
	private static List<String> portDirections = null;
	private static final String FRAME_PORT = "Frame Port";
	private static final String IPDU_PORT = "IPdu Port";
	private static final String SIGNAL_PORT = "Signal Port";
	private static final String IN_PORT = "IN";
	private static final String OUT_PORT = "OUT";
	/**
	 * Insertion order is the order shown in the choice field; FRAME_PORT is also the preselected
	 * default.
	 */
	private static List<String> getCommConnectorPortTypes() {
		if (commConnectorPortTypes == null) {
			commConnectorPortTypes = new ArrayList<String>();
			commConnectorPortTypes.add(FRAME_PORT);
			commConnectorPortTypes.add(IPDU_PORT);
			commConnectorPortTypes.add(SIGNAL_PORT);
		}
		return commConnectorPortTypes;
	}
	
	private static List<String> getPortDirections() {
		if (portDirections == null) {
			portDirections = new ArrayList<String>();
			portDirections.add(IN_PORT);
			portDirections.add(OUT_PORT);
		}
		return portDirections;
	}
	
	
	/**
	 * Returns null on cancel; the port built here is not added to any container, so the caller has
	 * to attach it.
	 */
	public static CommConnectorPort newCommConnectorPortDialog(final DialogToolkit toolKit) {
		// Field 1: short name
		final TextField shortNameField = new TextField("Short Name*");
		// Field 2: port type
		final ChoiceField<String> connectorTypeField = new ChoiceField<String>("Type", FRAME_PORT, getCommConnectorPortTypes());
		// Field 3: Port direction
		final ChoiceField<String> portDirectionField = new ChoiceField<String>("Direction", IN_PORT, getPortDirections());

		try {
			toolKit.openDialog(DialogToolkit.CREATE_DLG,
					"Create new Communication Connector Port",
					shortNameField, connectorTypeField,portDirectionField);
		} catch (final OperationCanceledException e) {
			// Cancel button has been pressed
			return null;
		}
		Object o=null;
		// The chosen label selects the factory method; a value outside the three labels leaves o
		// null, and null is returned.
		if (FRAME_PORT.equals(connectorTypeField.getValue())) {
			o = CorecommunicationFactory.eINSTANCE.createFramePort();
		} else if (IPDU_PORT.equals(connectorTypeField.getValue())) {
			o = CorecommunicationFactory.eINSTANCE.createIPduPort();
		} else if (SIGNAL_PORT.equals(connectorTypeField.getValue())) {
			o = CorecommunicationFactory.eINSTANCE.createSignalPort();
		} 
		if (o!=null) {
			((CommConnectorPort)o).setShortName(shortNameField.getValue());
			// Any value other than the IN label maps to OUT.
			if (portDirectionField.getValue().equals(IN_PORT))
				((CommConnectorPort) o).setCommunicationDirection(communicationDirectionType.IN);
			else
				((CommConnectorPort) o).setCommunicationDirection(communicationDirectionType.OUT);				
		}
		return (CommConnectorPort)o;
	}	
}
