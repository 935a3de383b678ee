/*
 * Labels a ResourceConsumption tree node by casting the node object and returning its short name
 * as the text.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import autosar3x.commonstructure.resourceconsumption.ResourceConsumption;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

/**
 *
 * Model Elements Targets : ResourceConsumption
 *
 */
public class ResourceConsumptionItem extends AbstractItem {
	/*
	 * Method to return ResourceConsumption ShortName
	 */
    public String getText(Object object) {
    	// Any other object type fails this cast with a ClassCastException.
    	ResourceConsumption resourceConsumption = (ResourceConsumption)object;
        return resourceConsumption.getShortName();
    }
}
