/*
 * Shows a FrameReceiver in the browser tree with a label from UiUtil.getText and the same fixed
 * icon for every element.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.system;

import autosar21.system.communication.instanceref.FrameReceiver;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.commons.treeviewer.Tree;

/**
 * Tree item for a frame receiver.
 */
@Tree(parents = "default", extendedClasses = { FrameReceiver.class })
public class FrameReceiverItem extends AbstractItem {

	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.system.FrameReceiverItem";

	@Override
	public String getText(final Object object) {
		return UiUtil.getText(object);
	}

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/trelement.gif";
	}
}
