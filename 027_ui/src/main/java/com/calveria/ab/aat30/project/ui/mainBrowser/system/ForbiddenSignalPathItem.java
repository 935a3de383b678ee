/*
 * Shows ForbiddenSignalPath objects as tree nodes with a fixed label and icon. The @Tree
 * annotation allows them under three parent node types and gives them priority 200.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.system.signalpaths.ForbiddenSignalPath;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

@Tree(parents={"{com.calveria.ab.aat30.ui.mainBrowser.system.SoftwareCompositionItem,com.calveria.ab.aat30.ui.mainBrowser.system.AUTOSARSystemMappingConstraintsCategory,com.calveria.ab.aat30.project.ui.mainBrowser.system.SignalPathConstraintCategory}"}, extendedClasses={ForbiddenSignalPath.class}, priority=200)
public class ForbiddenSignalPathItem extends AbstractItem {

	public static final String ID = "com.calveria.ab.aat30.project.ui.mainBrowser.system.ForbiddenSignalPathItem";

	// The label ignores the element, so every forbidden signal path shows the same text.
	@Override
	public String getText(Object containerObject) {
		return "Forbidden Signal Path";
	}

	@Override
	public String getImageName(Object containerObject) {
		return "/icons/full/obj16/ForbiddenSignalPath.gif";
	}
}
