/*
 * Category node under a system mapping whose children are that mapping's software-to-ECU mappings.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.system.SystemMapping;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

import java.util.Collection;

public class SwCtoECUMappingCategory extends AbstractItem {

	public Collection<?> getChildren(Object object) {
		SystemMapping systemMapping = (SystemMapping)object;
		return systemMapping.getSwMappings();
	}
}
