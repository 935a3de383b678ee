/*
 * Category under a BswSchedulableEntity that shows the single entry it implements.
 */
package com.calveria.ab.gce30.ui.bmd.treeitems.bswmoduledescription;

import autosar3x.bswmodule.bswbehavior.BswSchedulableEntity;
import autosar3x.bswmodule.bswinterfaces.BswModuleEntry;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

import java.util.Collection;
import java.util.Collections;

public class ImplementedEntryCategory extends AbstractItem {

	public Collection<?> getChildren(final Object object) {

		final BswSchedulableEntity entity = (BswSchedulableEntity) object;
		final BswModuleEntry bswModuleEntry = entity.getImplementedEntry();
		// With no implemented entry the method returns null rather than an empty collection;
		// otherwise it returns an immutable one-element list.
		if (bswModuleEntry == null) {
			return null;
		}
		return Collections.singletonList(bswModuleEntry);
	}
}
