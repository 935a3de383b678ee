/*
 * Shows a FrameMapping as a tree node with a fixed icon. The label joins the short names of its
 * source and target frames with an arrow.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.system;

import autosar3x.system.fibex.fibex4multiplatform.FrameMapping;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

@Tree(parents= {"default"}
, extendedClasses= {FrameMapping.class})
public class FrameMappingItem extends AbstractItem {

	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.system.FrameMappingItem";

	@Override
	public String getText(Object itemObject) {
		// Both the source frame and the target frame must be set, because each is dereferenced.
		// For example, frames F1 and F2 give the label "F1 -> F2".
		final FrameMapping frameMapping = ((FrameMapping)itemObject);
		
		return frameMapping.getSourceFrame().getShortName()+" -> "+frameMapping.getTargetFrame().getShortName();
	}


	@Override
	public String getImageName(Object nvDataIntfObject) {
		return "/icons/full/obj16/FrameMapping.gif";
	}

}
