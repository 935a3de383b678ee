/*
 * Lists the communication connectors of an ECU instance whose controller is a CAN communication
 * controller, in their original order.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.system.fibex.fibex4can.cantopology.CanCommunicationController;
import autosar3x.system.fibex.fibexcore.coretopology.CommunicationConnector;
import autosar3x.system.fibex.fibexcore.coretopology.EcuInstance;

import com.calveria.ab.aat30.project.ui.AbstractItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CanCommunicationConnectorsCategory extends AbstractItem {
	
	@Override
	public Collection<?> getChildren(Object object) {
		
		
		EcuInstance ecui = (EcuInstance) object;
		List<CommunicationConnector> result = new ArrayList<CommunicationConnector>();
		for (CommunicationConnector cc : ecui.getConnectors()) {
			// A connector with no controller fails the instanceof test and is left out, like a
			// connector with any other controller type.
			if (cc.getCommController() instanceof CanCommunicationController) {
				result.add(cc);
			}
		}
		return result;
	}
}
