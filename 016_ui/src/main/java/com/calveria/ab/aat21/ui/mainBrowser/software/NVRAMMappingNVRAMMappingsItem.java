/*
 * Labels a tree node with the short name of the given NVRAMMapping, cast without a type check.
 */
package com.calveria.ab.aat21.ui.mainBrowser.software;

import autosar21.swcomponent.internalbehavior.nvrammapping.NVRAMMapping;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;

public class NVRAMMappingNVRAMMappingsItem extends AbstractItem {
	public String getText(final Object object) {
		return ((NVRAMMapping) object).getShortName();
	}
}
