/*
 * Tree item shown for each ProvidedMemorySegment under the default parent, labelled by the shared
 * UiUtil text helper and drawn with a fixed icon path; the ports category attaches beneath it by
 * its ID.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.ecu;

import autosar3x.ecuresource.memory.ProvidedMemorySegment;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.commons.treeviewer.Tree;

/**
 * Tree item for a provided Memory Segment
 * 
 */
@Tree(parents = "default", extendedClasses = ProvidedMemorySegment.class)
public class ProvidedMemorySegmentItem extends AbstractItem {
	public static final String ID = "com.calveria.ab.aat30.project.ui.mainBrowser.ecu.ProvidedMemorySegmentItem";


	@Override
	public String getText(Object object) {
		return UiUtil.getText(object);
	}

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/trelement.gif";
	}


}
