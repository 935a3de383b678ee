/*
 * Labels a BswSchedulableEntity tree node with its short name, casting the node object to that
 * type.
 */
package com.calveria.ab.gce30.ui.bmd.treeitems.bswmoduledescription;

import autosar3x.bswmodule.bswbehavior.BswSchedulableEntity;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

public class BswSchedulableEntityItem extends AbstractItem {

	public String getText(final Object object) {
		final BswSchedulableEntity e = (BswSchedulableEntity) object;
		return e.getShortName();
	}
}
