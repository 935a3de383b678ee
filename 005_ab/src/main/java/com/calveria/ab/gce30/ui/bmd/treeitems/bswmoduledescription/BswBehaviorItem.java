/*
 * Labels a BswBehavior tree node with its short name; the object passed in must be a BswBehavior
 * or the cast fails.
 */
package com.calveria.ab.gce30.ui.bmd.treeitems.bswmoduledescription;

import autosar3x.bswmodule.bswbehavior.BswBehavior;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

public class BswBehaviorItem extends AbstractItem {

	@Override
	public String getText(Object object) {
		BswBehavior bswb = (BswBehavior) object;
		return bswb.getShortName();
	}

}
