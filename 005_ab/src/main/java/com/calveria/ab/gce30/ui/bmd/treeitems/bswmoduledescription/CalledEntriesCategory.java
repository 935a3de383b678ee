/*
 * Category under a BswSchedulableEntity whose children are the entries it calls, returned directly
 * from getCalledEntries.
 */
package com.calveria.ab.gce30.ui.bmd.treeitems.bswmoduledescription;

import autosar3x.bswmodule.bswbehavior.BswSchedulableEntity;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

import java.util.Collection;

public class CalledEntriesCategory extends AbstractItem {

	public Collection<?> getChildren(final Object object) {

		final BswSchedulableEntity entity = (BswSchedulableEntity) object;
		return entity.getCalledEntries();
	}
}
