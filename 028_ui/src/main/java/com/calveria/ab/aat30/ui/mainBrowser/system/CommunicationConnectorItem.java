/*
 * Shows a CommunicationConnector by its short name, with its ECU communication port instances as
 * children.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.system.fibex.fibexcore.coretopology.CommunicationConnector;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

import java.util.Collection;

/**
 * Tree node representing a CommunicationConnector
 *
 */

public class CommunicationConnectorItem extends AbstractItem {

	@Override
	public String getText(Object object) {
		return ((CommunicationConnector) object).getShortName();		
	}
	
	public Collection<?> getChildren(Object object) {
		// The cast throws ClassCastException if the node value is not a CommunicationConnector.
		CommunicationConnector communicationConnector = (CommunicationConnector) object;
		return communicationConnector.getEcuCommPortInstances();
	}

}
