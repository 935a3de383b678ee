/*
 * Labels an ExclusiveArea tree node with its short name, casting the node object to that type.
 */
package com.calveria.ab.gce30.ui.bmd.treeitems.bswmoduledescription;

import autosar3x.commonstructure.internalbehavior.ExclusiveArea;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

public class ExclusiveAreaItem extends AbstractItem {

	public String getText(final Object object) {
		final ExclusiveArea bswb = (ExclusiveArea) object;
		return bswb.getShortName();
	}
}
