/*
 * Shows PhysicalChannel objects as tree nodes labelled by short name with a fixed icon; the
 * "Segments" category names this item as its parent and supplies the children.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.system;

import autosar21.system.topology.PhysicalChannel;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

@Tree(parents = { "default" }, extendedClasses = { PhysicalChannel.class })
public class PhysicalChannelPhysicalChannelsItem extends AbstractItem {

	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.system.PhysicalChannelPhysicalChannelsItem";

	public String getText(Object object) {
		PhysicalChannel eltWrappedValue = (PhysicalChannel) object;
		return eltWrappedValue.getShortName();
	}

	public String getImageName(Object elt) {
		return "/icons/full/obj16/trelement.gif";
	}

}
