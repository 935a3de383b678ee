package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.system.fibex.fibexcore.coretopology.EcuInstance;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

/**
 * Tree node representing ECUInstances.
 * 
 * No children are attached; simply shows the ECU short name.
 */

public class ECUInstanceSimpleItem extends AbstractItem {
	
	/**
	 * The label is the short name only; no getChildren override, as the class comment says.
	 */
	@Override
	public String getText(Object object) {
		return ((EcuInstance) object).getShortName();
	}


}
