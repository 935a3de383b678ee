/*
 * Supplies the tree label and icon for memory-mapped assembly hardware connections, taking the
 * label from UiUtil.getText and using a fixed element icon.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.ecu;

import autosar21.ecuresource.memory.MemoryMappedAssemblyHWConnection;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.commons.treeviewer.Tree;

@Tree(parents = {"default"},
		extendedClasses = {MemoryMappedAssemblyHWConnection.class})
public class MemoryMappedAssemblyHWConnectionItem extends AbstractItem {
	// The pin-connections folder names this ID as its parent, which places that folder under each
	// such connection.
	public static final String ID = "com.calveria.ab.aat21.project.ui.mainBrowser.ecu.MemoryMappedAssemblyHWConnectionItem";

	@Override
	public String getText(Object o) {
		return UiUtil.getText(o);
	}

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/trelement.gif";
	}
}
