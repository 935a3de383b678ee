/*
 * Labels a frame triggering tree node with its short name; it adds no children or menu actions of
 * its own.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.system.fibex.fibexcore.corecommunication.FrameTriggering;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

public class FrameTriggeringSimpleItem extends AbstractItem {

	@Override
	public String getText(Object object) {
		return ((FrameTriggering)object).getShortName();
	}

}
