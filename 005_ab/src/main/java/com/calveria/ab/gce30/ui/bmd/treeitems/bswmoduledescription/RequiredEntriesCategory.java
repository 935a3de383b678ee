/*
 * Category under a BswModuleDependency whose children are its required entries, returned directly
 * from getRequiredEntries.
 */
package com.calveria.ab.gce30.ui.bmd.treeitems.bswmoduledescription;

import autosar3x.bswmodule.bswinterfaces.BswModuleDependency;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

import java.util.Collection;

public class RequiredEntriesCategory extends AbstractItem {

	public Collection<?> getChildren(final Object object) {

		final BswModuleDependency bswModuleDependency = (BswModuleDependency) object;
		return bswModuleDependency.getRequiredEntries();
	}
}
