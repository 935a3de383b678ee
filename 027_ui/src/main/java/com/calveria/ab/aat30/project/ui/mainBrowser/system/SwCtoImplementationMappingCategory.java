/*
 * A fixed folder node labelled "SwC to Implementation Mapping" under the SystemMappingItem and
 * MappingCategory chain, with the shared folder icon and no children of its own.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.system.SystemMapping;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

import java.util.Collection;
import java.util.Collections;

@Tree(parents = {
		"{com.calveria.ab.aat30.ui.mainBrowser.system.SystemMappingItem,com.calveria.ab.aat30.ui.mainBrowser.system.MappingCategory}"
}, priority = 300)
public class SwCtoImplementationMappingCategory extends AbstractItem {
	
	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.system.SwCtoImplementationMappingCategory";
	
	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif";
	}

	@Override
	public String getText(Object element) {
		return "SwC to Implementation Mapping";
	}
			
	public Collection<?> getChildren(Object element) {
		// Non-SystemMapping elements fail the cast with ClassCastException; any SystemMapping
		// yields the empty list.
		SystemMapping system = (SystemMapping) element;
		
		return Collections.EMPTY_LIST; // See SwCompToEcuMappingComponentItem
	}

}
