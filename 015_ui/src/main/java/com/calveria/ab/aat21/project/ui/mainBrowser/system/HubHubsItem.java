/*
 * Tree node for each Hub, shown under the default root with its short name as the label and a
 * fixed element icon.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.system;

import autosar21.system.topology.Hub;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

@Tree(parents= "default", extendedClasses=Hub.class)
public class HubHubsItem extends AbstractItem {
	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.system.HubHubsItem";

	@Override
	public String getText(Object o) {
		// Hubs are the only objects this item is registered for, so the cast holds.
		Hub h = (Hub) o;
		return h.getShortName();
	}

	@Override
	public String getImageName(Object object) {
		return "/icons/full/obj16/trelement.gif";
	}

}
