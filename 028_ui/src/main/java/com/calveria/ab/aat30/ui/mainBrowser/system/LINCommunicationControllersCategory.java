/*
 * For an EcuInstance, lists the communication controllers that are LinCommunicationControllers, in
 * the order getCommControllers gives them. Controllers of any other type are not shown under this
 * category.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.system.fibex.fibex4lin.lintopology.LinCommunicationController;
import autosar3x.system.fibex.fibexcore.coretopology.CommunicationController;
import autosar3x.system.fibex.fibexcore.coretopology.EcuInstance;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class LINCommunicationControllersCategory extends AbstractItem {

	public Collection<?> getChildren(Object object) {
		EcuInstance ecui = (EcuInstance) object;
		List<LinCommunicationController> result = new ArrayList<LinCommunicationController>();
		
		for (CommunicationController cc : ecui.getCommControllers()){
			if(cc instanceof LinCommunicationController){
				LinCommunicationController lcc = (LinCommunicationController)cc;
				result.add(lcc);
			}
		}
		
		return result;
	}
	
}
