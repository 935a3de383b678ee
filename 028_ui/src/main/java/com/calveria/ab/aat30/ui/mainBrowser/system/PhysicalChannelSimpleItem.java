/*
 * Tree node that shows a PhysicalChannel by its short name and defines nothing else.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.system.fibex.fibexcore.coretopology.PhysicalChannel;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

public class PhysicalChannelSimpleItem extends AbstractItem {

	@Override
	public String getText(Object object) {
		return ((PhysicalChannel) object).getShortName();
	}

}
