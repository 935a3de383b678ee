/*
 * Tree node for a BswModuleEntry, labelled by its short name, whose children are its service
 * return argument and its service properties.
 */
package com.calveria.ab.gce30.ui.bmd.treeitems.bswmoduledescription;

import autosar3x.bswmodule.bswinterfaces.BswModuleEntry;
import autosar3x.commonstructure.serviceprocesstask.SwServiceArg;
import autosar3x.commonstructure.serviceprocesstask.SwServiceProps;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class BswModuleEntryItem extends AbstractItem {

	public String getText(final Object object) {
		final BswModuleEntry e = (BswModuleEntry) object;
		return e.getShortName();
	}

	/**
	 * Builds a new list with the return argument first and then the properties, skipping each one
	 * that is null, so a node has zero to two children; e.g. an entry with properties but no
	 * return shows one child.
	 */
	public Collection<?> getChildren(final Object object) {
		final List<Object> children = new ArrayList<Object>();
		final BswModuleEntry bswModuleEntry = (BswModuleEntry) object;

		final SwServiceArg swServiceReturn = bswModuleEntry.getSwServiceReturn();
		if (swServiceReturn != null) {
			children.add(swServiceReturn);
		}

		final SwServiceProps swServiceProps = bswModuleEntry.getSwServiceProps();
		if (swServiceProps != null) {
			children.add(swServiceProps);
		}
		return children;
	}
}
