/*
 * Labels an HWElement tree node with its short name.
 */
package com.calveria.ab.gce30.ui.bmd.treeitems.bswmoduledescription;

import autosar3x.ecuresource.HWElement;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

public class HWElementItem extends AbstractItem {

	public String getText(final Object object) {
		final HWElement e = (HWElement) object;
		return e.getShortName();
	}
}
