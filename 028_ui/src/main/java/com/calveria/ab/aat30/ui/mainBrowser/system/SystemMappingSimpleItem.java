/*
 * Tree item that labels a system mapping with its short name and shows no children under it.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.system.SystemMapping;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

import java.util.Collection;
import java.util.Collections;

public class SystemMappingSimpleItem extends AbstractItem {
	
	
	@Override
	public String getText(Object object) {
		return ((SystemMapping) object).getShortName();
	}


	public Collection<?> getChildren(Object object) {

		SystemMapping mapping = (SystemMapping) object;
		
		return Collections.emptyList();
	}


}
