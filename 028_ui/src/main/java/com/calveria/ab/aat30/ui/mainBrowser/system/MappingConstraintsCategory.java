/*
 * Category node that shows a SystemMapping's mapping constraints, returning the collection from
 * getMappingConstraints unchanged.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.system.SystemMapping;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

import java.util.Collection;

public class MappingConstraintsCategory extends AbstractItem {

	public Collection<?> getChildren(Object object) {
		SystemMapping systemMapping = (SystemMapping) object;
		return systemMapping.getMappingConstraints();
	}
}
