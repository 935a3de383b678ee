/*
 * Groups the data mappings of a SystemMapping, returning its data mapping list as the children of
 * this category node.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.system.SystemMapping;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

import java.util.Collection;

/**
 * A category for DataMappings
 * 
 */

public class DataMappingCategory extends AbstractItem {
	public Collection<?> getChildren(Object object) {
		SystemMapping systemMapping = (SystemMapping) object;
		return systemMapping.getDataMappings();
	}
}
