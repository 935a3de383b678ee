/*
 * Shows a GatewayInstance in the browser tree, labelled with its short name and drawn with one
 * fixed icon.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.system;

import autosar21.system.GatewayInstance;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

/**
 * Tree item for a gateway instance, labelled with its short name.
 */
@Tree(parents = "default", extendedClasses = { GatewayInstance.class })
public class GatewayInstanceGatewayinstancesItem extends AbstractItem {

	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.system.GatewayInstanceGatewayinstancesItem";

	@Override
	public String getText(final Object object) {
		// Non-GatewayInstance objects fail this cast with ClassCastException, and a null object
		// passes it but then throws NullPointerException on getShortName.
		final GatewayInstance gi = (GatewayInstance) object;
		return gi.getShortName();
	}

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/trelement.gif";
	}
}
