/*
 * Labels a frame in the tree with its short name; the argument must be a Frame.
 */
package com.calveria.ab.aat21.ui.mainBrowser.system;

import autosar21.system.communication.Frame;

import com.calveria.ab.common21.ui.treeitems.AbstractItem;

public class AbstractFrameInstanceFrameInstancesItem extends AbstractItem {
	@Override
	public String getText(Object object) {
		return ((Frame)object).getShortName();
	}
}
