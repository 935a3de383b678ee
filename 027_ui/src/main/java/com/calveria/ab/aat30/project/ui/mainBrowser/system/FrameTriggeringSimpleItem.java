/*
 * Shows a frame triggering below frame mapping nodes, labelled with its short name and a fixed
 * frame-triggering icon, without defining any children or actions of its own here.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.system.fibex.fibexcore.corecommunication.FrameTriggering;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

@Tree(parents = "com.calveria.ab.aat30.ui.mainBrowser.system.FrameMappingItem", extendedClasses = FrameTriggering.class)
public class FrameTriggeringSimpleItem extends AbstractItem{

	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.system.FrameTriggeringSimpleItem";

	@Override
	public String getText(Object object) {
		return ((FrameTriggering) object).getShortName();
	}

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/FrameTriggering.gif";
	}

}
