/*
 * Tree category under a BswBehavior whose children are that behavior's entities, returned directly
 * from getEntities.
 */
package com.calveria.ab.gce30.ui.bmd.treeitems.bswmoduledescription;

import autosar3x.bswmodule.bswbehavior.BswBehavior;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

import java.util.Collection;

public class BswModuleEntitiesCategory extends AbstractItem {

	public Collection<?> getChildren(final Object object) {
		final BswBehavior behavior = (BswBehavior) object;
		return behavior.getEntities();
	}
}
