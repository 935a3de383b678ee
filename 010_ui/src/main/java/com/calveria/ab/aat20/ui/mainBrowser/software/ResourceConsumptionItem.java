/*
 * Labels a resource consumption tree node with the consumption's short name; no children or
 * actions are defined here.
 */
package com.calveria.ab.aat20.ui.mainBrowser.software;

import autosar20.swcomponent.resources.ResourceConsumption;

import com.calveria.ab.common20.ui.treeitems.AbstractItem;

public class ResourceConsumptionItem extends AbstractItem {

	@Override
	public String getText(Object object) {
		return ((ResourceConsumption)object).getShortName();
	}
}
