/*
 * Tree item that labels a software-to-implementation mapping as "Implementation: " plus the
 * implementation's short name, or "?" when none is referenced.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.system.swmapping.SwcToImplMapping;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

public class SwcToImplMappingItem extends AbstractItem {

	@Override
	public String getText(Object object) {
		SwcToImplMapping elt = (SwcToImplMapping) object;
		return "Implementation: "+(elt.getComponentImplementation() == null ? "?" : elt.getComponentImplementation().getShortName());
	}

}
