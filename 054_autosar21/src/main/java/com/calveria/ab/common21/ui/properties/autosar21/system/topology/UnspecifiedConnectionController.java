/*
 * Passes edited values straight to the given UnspecifiedConnection. The bus speed is filtered,
 * while protocol name and version are forwarded unchanged, including null.
 */
package com.calveria.ab.common21.ui.properties.autosar21.system.topology;

import autosar21.system.topology.UnspecifiedConnection;

public class UnspecifiedConnectionController extends CommunicationClusterController {
	public void setCommunicationSpeedBus(UnspecifiedConnection currentUnspecifiedConnection,Integer value) {
		// Null, zero and negative speeds are stored as 0. For example, 0 stays 0, -1 becomes 0,
		// and 500 is kept.
		if (((value!=null)) && (value>0)) {
			currentUnspecifiedConnection.setCommunicationSpeedBus(value);
		} else {
			currentUnspecifiedConnection.setCommunicationSpeedBus(0);
		}
	}
	
	public void setProtocolName(UnspecifiedConnection  currentUnspecifiedConnection, java.lang.String value) {
		currentUnspecifiedConnection.setProtocolName(value);
	}
	
	public void setProtocolVersion(UnspecifiedConnection  currentUnspecifiedConnection, java.lang.String value) {
		currentUnspecifiedConnection.setProtocolVersion(value);
	}
}
