/*
 * Gives each MemoryMappedDelegationHWConnection in the tree its label from UiUtil.getText and its
 * own icon, and acts as the parent node for that connection's pin connections category.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.ecu;

import autosar3x.ecuresource.memory.MemoryMappedDelegationHWConnection;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.commons.treeviewer.Tree;

/**
 * Registers this item for every MemoryMappedDelegationHWConnection object under the default
 * parent.
 */
@Tree(
		parents="default",
		extendedClasses={MemoryMappedDelegationHWConnection.class})
public class MemoryMappedDelegationHWConnectionItem extends AbstractItem {
	
	// The pin connections category names this value as its tree parent.
	public static final String ID = "com.calveria.ab.aat30.project.ui.mainBrowser.ecu.MemoryMappedDelegationHWConnectionItem";
	
	@Override
	public String getText(Object p) {
		// The label comes from the shared UiUtil helper rather than from a fixed string.
		return UiUtil.getText(p);
	}
	
	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/MemoryMappedDelegationHWConnection.gif";
	}
}
