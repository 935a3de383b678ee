/*
 * For an EcuInstance, lists the connectors whose communication controller is a
 * LinCommunicationController. Connectors with any other controller are left out, and so are those
 * with none, because instanceof fails on null.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.system.fibex.fibex4lin.lintopology.LinCommunicationController;
import autosar3x.system.fibex.fibexcore.coretopology.CommunicationConnector;
import autosar3x.system.fibex.fibexcore.coretopology.EcuInstance;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class LINCommunicationConnectorsCategory extends AbstractItem {

	public Collection<?> getChildren(Object object) {
		EcuInstance ecui = (EcuInstance) object;
		List<CommunicationConnector> result = new ArrayList<CommunicationConnector>();
		
		for (CommunicationConnector cc : ecui.getConnectors()){
			if(cc.getCommController() instanceof LinCommunicationController){
				result.add(cc);
			}
		}
		
		return result;
	}
	
}
