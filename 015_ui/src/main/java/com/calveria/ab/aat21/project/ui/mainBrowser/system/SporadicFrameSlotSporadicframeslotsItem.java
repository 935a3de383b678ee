/*
 * Shows sporadic frame slots in the tree using the shared text helper and the common element icon.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.system;

import autosar21.system.communication.SporadicFrameSlot;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.commons.treeviewer.Tree;

/**
 * TreeViewer item for sporadic frame slots.
 */
@Tree(parents = "default", extendedClasses = SporadicFrameSlot.class)
public class SporadicFrameSlotSporadicframeslotsItem extends AbstractItem {

	public final static String ID = "com.calveria.ab.aat21.ui.mainBrowser.system.SporadicFrameSlotSporadicframeslotsItem"; //$NON-NLS-1$

	@Override
	public String getText(Object o) {
		// Delegates to UiUtil.getText, so the label format is the same as for other items that use
		// that helper.
		return UiUtil.getText(o);
	}

	public SporadicFrameSlotSporadicframeslotsItem() {
		super();
	}

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/trelement.gif";
	}
	
}
