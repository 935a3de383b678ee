/*
 * Makes ProvidedNVMemorySegment objects show in the tree viewer with a label from UiUtil.getText
 * and their own icon, and gives the Ports category an ID to nest under.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.ecu;

import autosar21.ecuresource.memory.ProvidedNVMemorySegment;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.commons.treeviewer.Tree;

@Tree(parents = "default", extendedClasses = ProvidedNVMemorySegment.class)
public class ProvidedNVMemorySegmentItem extends AbstractItem {

	public static final String ID = "com.calveria.ab.aat21.project.ui.mainBrowser.ecu.ProvidedNVMemorySegmentItem";

	public String getText(Object object) {
		return UiUtil.getText(object);
	}

	public String getImageName(Object element) {
		return "/icons/full/obj16/ProvidedNVMemorySegment.gif";
	}

}
