/*
 * Reads and writes the hub type of the Hub passed in, handing the enum value straight to and from
 * the model.
 */
package com.calveria.ab.common21.ui.properties.autosar21.system.topology;

import autosar21.system.topology.Hub;
import autosar21.system.topology.HubHubTypeEnum;

/**
 * Hub controller which controls the Hub Property Page.
 */
public class HubController extends TopologyElementController {

	public HubHubTypeEnum getHubType(Hub hub) {
		return hub.getHubType();
	}

	public void setHubType(Hub hub, HubHubTypeEnum value) {
		hub.setHubType(value);
	}
}
