/*
 * Shows PWD model objects in the tree, labelled through UiUtil.getText and drawn with a fixed PWD
 * icon. PWDPortsCategory attaches below these nodes by naming this class's ID.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.ecu;

import autosar3x.ecuresource.peripherals.PWD;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.commons.treeviewer.Tree;

/**
 * Registered for every PWD object under the default parent, with a PWD-specific icon and shared
 * text.
 */
@Tree(
		parents="default",
		extendedClasses={PWD.class})
public class PWDItem extends AbstractItem {
	
	// PWDPortsCategory repeats this string as a literal in its parents value, so the two must
	// change together.
	public static final String ID = "com.calveria.ab.aat30.project.ui.mainBrowser.ecu.PWDItem";
	
	@Override
	public String getText(Object p) {
		return UiUtil.getText(p);
	}
	
	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/PWD.gif";
	}

}
