/*
 * Supplies the CAN communication controllers of an ECU instance as tree children. getChildren
 * casts the node to EcuInstance, walks its controllers in their stored order and keeps only
 * CanCommunicationController instances.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.system.fibex.fibex4can.cantopology.CanCommunicationController;
import autosar3x.system.fibex.fibexcore.coretopology.CommunicationController;
import autosar3x.system.fibex.fibexcore.coretopology.EcuInstance;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * This class allows to display the result of getting CommunicationControllers 
 * from an EcuInstance when they are of type CanCommunicationController
 */
public class CanCommunicationControllersCategory extends AbstractItem {

	public Collection<?> getChildren(Object object) {
		EcuInstance ecui = (EcuInstance) object;
		List<CanCommunicationController> result = new ArrayList<CanCommunicationController>();
		// Controllers of any other bus type are dropped, so an ECU without a CAN controller yields
		// an empty list rather than null.
		for (CommunicationController cc : ecui.getCommControllers()) {
			if (cc instanceof CanCommunicationController) {
				CanCommunicationController ccc = (CanCommunicationController) cc;				
				result.add(ccc);
			}
		}
		return result;
	}
}
