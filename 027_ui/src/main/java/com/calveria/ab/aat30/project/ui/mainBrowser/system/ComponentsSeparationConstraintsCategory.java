/*
 * Lists all mapping constraints of a SystemMapping as this node's children, without filtering them
 * by kind.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.system.SystemMapping;

import com.calveria.ab.aat30.project.ui.AbstractItem;

import java.util.Collection;

public class ComponentsSeparationConstraintsCategory extends AbstractItem
{

	public Collection<?> getChildren(Object object)
	{
		SystemMapping systemMapping = (SystemMapping) object;
		return systemMapping.getMappingConstraints();
	}
}
