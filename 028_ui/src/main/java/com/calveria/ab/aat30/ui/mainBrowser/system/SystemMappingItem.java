/*
 * Tree item that labels a system mapping node with its short name.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.system.SystemMapping;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

public class SystemMappingItem extends AbstractItem {

	@Override
	public String getText(Object object) {
		return ((SystemMapping) object).getShortName();
	}

}
