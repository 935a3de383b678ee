/*
 * A fixed folder node labelled "SwC to ECU Mapping" under the SystemMappingItem and
 * MappingCategory chain, using the shared folder icon and returning no children of its own.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.system.SystemMapping;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

import java.util.Collection;
import java.util.Collections;

@Tree(parents = {
		"{com.calveria.ab.aat30.ui.mainBrowser.system.SystemMappingItem,com.calveria.ab.aat30.ui.mainBrowser.system.MappingCategory}"
}, priority = 200)
public class SwCtoECUMappingCategory extends AbstractItem {
	
	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.system.SwCtoECUMappingCategory";
	
	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/Folder.gif";
	}

	@Override
	public String getText(Object element) {
		return "SwC to ECU Mapping";
	}
			
	public Collection<?> getChildren(Object element) {
		// The cast throws ClassCastException when the element is not a SystemMapping; otherwise
		// the result is the empty list.
		SystemMapping system = (SystemMapping) element;
		
		return Collections.EMPTY_LIST; // See SwCtoECUMappingItem
	}

}
