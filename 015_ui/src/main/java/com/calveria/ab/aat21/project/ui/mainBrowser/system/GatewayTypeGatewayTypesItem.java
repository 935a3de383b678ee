/*
 * Tree node for each GatewayType, shown under the default root and labelled with its short name.
 * The gateway entries category lists this class's ID as its parent, so entries appear beneath it.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.system;

import autosar21.system.communication.GatewayType;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

@Tree(parents= "default", extendedClasses=GatewayType.class)
public class GatewayTypeGatewayTypesItem extends AbstractItem {
	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.system.GatewayTypeGatewayTypesItem";

	@Override
	public String getText(Object o) {
		// The cast assumes the tree passes only GatewayType objects, as extendedClasses declares.
		GatewayType l = (GatewayType) o;
		return l.getShortName();
	}

	@Override
	public String getImageName(Object object) {
		return "/icons/full/obj16/GatewayType.gif";
	}
}
