/*
 * Labels a SwServiceArg tree node with its short name, casting the node object to that type.
 */
package com.calveria.ab.gce30.ui.bmd.treeitems.bswmoduledescription;

import autosar3x.commonstructure.serviceprocesstask.SwServiceArg;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

public class SwServiceArgItem extends AbstractItem {

	public String getText(final Object object) {
		final SwServiceArg e = (SwServiceArg) object;
		return e.getShortName();
	}
}
