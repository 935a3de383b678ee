/*
 * Category node for a BswModuleEntry that lists its service arguments straight from
 * getSwServiceArgs, while BswModuleEntryItem shows the return value and properties.
 */
package com.calveria.ab.gce30.ui.bmd.treeitems.bswmoduledescription;

import autosar3x.bswmodule.bswinterfaces.BswModuleEntry;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

import java.util.Collection;

public class BswModuleEntryArgumentsCategory extends AbstractItem {

	public Collection<?> getChildren(final Object object) {

		final BswModuleEntry bswModuleEntry = (BswModuleEntry) object;
		return bswModuleEntry.getSwServiceArgs();
	}
}
