/*
 * Lists the CAN communication controllers of an ECU instance, filtering its controller list by
 * type and keeping their order.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.system.fibex.fibex4can.cantopology.CanCommunicationController;
import autosar3x.system.fibex.fibexcore.coretopology.CommunicationController;
import autosar3x.system.fibex.fibexcore.coretopology.EcuInstance;

import com.calveria.ab.aat30.project.ui.AbstractItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class CanCommunicationControllersCategory extends AbstractItem {
	
	@Override
	public Collection<?> getChildren(Object object) {
		
		// The cast requires an EcuInstance. Each call builds a new result list, so callers can
		// change it without touching the model.
		EcuInstance ecui = (EcuInstance) object;
		List<CanCommunicationController> result = new ArrayList<CanCommunicationController>();
		for (CommunicationController cc : ecui.getCommControllers()) {
			if (cc instanceof CanCommunicationController) {
				CanCommunicationController ccc 
						= (CanCommunicationController) cc;
				result.add(ccc);
			}
		}
		return result;
	}
}
