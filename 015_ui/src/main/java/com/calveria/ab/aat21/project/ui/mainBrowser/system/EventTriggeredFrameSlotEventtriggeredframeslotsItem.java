/*
 * Shows an EventTriggeredFrameSlot in the browser tree, labelled by UiUtil.getText and drawn with
 * a fixed icon that does not depend on the element.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.system;

import autosar21.system.communication.EventTriggeredFrameSlot;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.commons.treeviewer.Tree;

/**
 * Tree item for an event triggered frame slot.
 */
@Tree(parents = "default", extendedClasses = { EventTriggeredFrameSlot.class })
public class EventTriggeredFrameSlotEventtriggeredframeslotsItem extends AbstractItem {

	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.system.EventTriggeredFrameSlotEventtriggeredframeslotsItem";

	@Override
	public String getText(final Object object) {
		return UiUtil.getText(object);
	}

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/trelement.gif";
	}
}
