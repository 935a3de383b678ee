/*
 * Labels a BswModuleEntity tree node with its short name; the node object must be a
 * BswModuleEntity or the cast fails.
 */
package com.calveria.ab.gce30.ui.bmd.treeitems.bswmoduledescription;

import autosar3x.bswmodule.bswbehavior.BswModuleEntity;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

public class BswModuleEntityItem extends AbstractItem {

	public String getText(final Object object) {
		final BswModuleEntity e = (BswModuleEntity) object;
		return e.getShortName();
	}
}
