/*
 * Lists all mapping constraints of a SystemMapping as children with no filtering by type, so
 * clusterings and separations appear together.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.system.SystemMapping;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

import java.util.Collection;

	/**
	 * A category for the mapping constraints of a SystemMapping
	 *
	 */
	public class ComponentsSeparationConstraintsCategory extends AbstractItem {
		
		public Collection<?> getChildren(Object object) {
			SystemMapping systemMapping = (SystemMapping) object;
			return systemMapping.getMappingConstraints();
		}

	}
