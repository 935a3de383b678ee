/*
 * Labels a hub node in the browser tree by its short name, casting the given object to Hub.
 */
package com.calveria.ab.aat21.ui.mainBrowser.system;

import autosar21.system.topology.Hub;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;

public class HubHubsItem extends AbstractItem {
	
	@Override
	public String getText(Object object){
		return ((Hub)object).getShortName();
	}

}
