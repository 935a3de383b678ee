package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.genericstructure.infrastructure.ARObject;
import autosar3x.system.fibex.fibexcore.coretopology.CommConnectorPort;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Tree browser item for a CommConnectorPort, showing the controller and channel
 * of its communication connector.
 */
public class CommConnectorPortItem extends AbstractItem {
	/**
	 * Gets the name of the given CommConnectorPort.
	 * 
	 * @param object the CommConnectorPort which name is wanted
	 * @return the CommConnectorPort short name as its name in the GUI
	 */
	@Override
	public String getText(Object object) {
		return ((CommConnectorPort) object).getShortName();
	}

	/**
	 * Children are the controller, then the channel of the port's connector, each only when set.
	 * The connector itself is dereferenced unchecked, so the port must have one.
	 */
	public Collection<?> getChildren(Object object) {
		CommConnectorPort ccp = (CommConnectorPort) object;
		List<ARObject> result = new ArrayList<ARObject>();
		if (ccp.getCommunicationConnector().getCommController() != null) {
			result.add(ccp.getCommunicationConnector().getCommController());
		}
		if (ccp.getCommunicationConnector().getChannel() != null) {
			result.add(ccp.getCommunicationConnector().getChannel());
		}
		return result;
	}

}
