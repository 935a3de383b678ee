/*
 * Labels a physical channel in the browser tree with its short name.
 */
package com.calveria.ab.aat21.ui.mainBrowser.system;

import autosar21.system.topology.PhysicalChannel;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;

public class PhysicalChannelPhysicalChannelsItem extends AbstractItem {
	
	@Override
	public String getText(Object object) {
		// Expects a PhysicalChannel; any other object fails this cast.
		final PhysicalChannel pc = (PhysicalChannel) object;
		return pc.getShortName();
	}
	
}
