package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.system.fibex.fibex4can.cantopology.CanCommunicationController;
import autosar3x.system.fibex.fibexcore.coretopology.CommunicationConnector;
import autosar3x.system.fibex.fibexcore.coretopology.EcuInstance;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 
 * This class allows to display the result of getting CommunicationConnectors 
 * from an EcuInstance when they are of type CanCommunicationConnector.
 */
public class CanCommunicationConnectorsCategory extends AbstractItem {

	/**
	 * Keeps the EcuInstance's connectors whose controller is a CanCommunicationController, in list
	 * order. A connector with no controller fails instanceof and is dropped without throwing.
	 */
	public Collection<?> getChildren(Object object) {
		EcuInstance ecui = (EcuInstance) object;
		List<CommunicationConnector> result = new ArrayList<CommunicationConnector>();
		for (CommunicationConnector cc : ecui.getConnectors()) {
			if (cc.getCommController() instanceof CanCommunicationController) {
				result.add(cc);
			}
		}
		return result;
	}
}
