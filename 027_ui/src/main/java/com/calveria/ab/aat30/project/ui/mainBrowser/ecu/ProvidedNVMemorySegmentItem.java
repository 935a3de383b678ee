/*
 * Tree item shown for each ProvidedNVMemorySegment under the default parent; its label comes from
 * the shared UiUtil text helper, its icon is a dedicated segment image, and the NV ports category
 * attaches under it by ID.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.ecu;

import autosar3x.ecuresource.memory.ProvidedNVMemorySegment;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.commons.treeviewer.Tree;

/**
 * Tree item for a provided non-volatile Memory Segment
 * 
 */
@Tree(parents = "default", extendedClasses = ProvidedNVMemorySegment.class)
public class ProvidedNVMemorySegmentItem extends AbstractItem {
	public static final String ID = "com.calveria.ab.aat30.project.ui.mainBrowser.ecu.ProvidedNVMemorySegmentItem";


	@Override
	public String getText(Object object) {
		return UiUtil.getText(object);
	}

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/ProvidedNVMemorySegment.gif";
	}


}
