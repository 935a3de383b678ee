/*
 * Labels a ServiceNeeds tree node with its short name, casting the node object directly.
 */
package com.calveria.ab.gce30.ui.bmd.treeitems.bswmoduledescription;

import autosar3x.commonstructure.serviceneeds.ServiceNeeds;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

public class ServiceNeedsItem extends AbstractItem {

	public String getText(final Object object) {
		return ((ServiceNeeds) object).getShortName();
	}
}
