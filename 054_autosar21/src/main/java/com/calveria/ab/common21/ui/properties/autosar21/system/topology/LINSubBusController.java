/*
 * Passes edited values straight to the given LINSubBus. Only the bus speed is filtered; the other
 * three setters forward their value unchanged, including null.
 */
package com.calveria.ab.common21.ui.properties.autosar21.system.topology;

import autosar21.system.topology.LINSubBus;

public class LINSubBusController extends CommunicationClusterController {
	public void setCommunicationSpeedBus(LINSubBus currentLINSubBus,Integer value) {
		// Null, zero and negative speeds are all stored as 0. For example, -5 becomes 0, while
		// 19200 is kept as given.
		if (((value!=null)) && (value>0)) {
			currentLINSubBus.setCommunicationSpeedBus(value);
		} else {
			currentLINSubBus.setCommunicationSpeedBus(0);
		}
	}
	
	public void setMaxPermittedSlaveJitter(LINSubBus  currentLINSubBus, java.lang.Double value) {
		currentLINSubBus.setMaxPermittedSlaveJitter(value);
	}
	
	public void setProtocolName(LINSubBus  currentLINSubBus, java.lang.String value) {
		currentLINSubBus.setProtocolName(value);
	}
	
	public void setProtocolVersion(LINSubBus  currentLINSubBus, java.lang.String value) {
		currentLINSubBus.setProtocolVersion(value);
	}
}
