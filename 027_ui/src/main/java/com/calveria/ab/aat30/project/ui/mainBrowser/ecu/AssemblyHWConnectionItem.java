/*
 * Tree item for AssemblyHWConnection model objects, labelled through UiUtil.getText and drawn with
 * the generic tree-element icon; AssemblyHWConnectionPinConnectionsCategory names this class as
 * its parent.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.ecu;

import autosar3x.ecuresource.AssemblyHWConnection;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.commons.treeviewer.Tree;

@Tree(
	parents = "default",
	extendedClasses = AssemblyHWConnection.class
)
public class AssemblyHWConnectionItem extends AbstractItem {
	public static final String ID = "com.calveria.ab.aat30.project.ui.mainBrowser.ecu.AssemblyHWConnectionItem";

	@Override
	public String getText(Object o) {
		return UiUtil.getText(o);
	}
	
	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/trelement.gif";
	}
}
