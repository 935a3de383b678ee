/*
 * Tree item for IoHwAbstractionServerAnnotation objects under the default parent. The label comes
 * from UiUtil.getText and the icon is a fixed image path.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.swcomponent.applicationattributes.IoHwAbstractionServerAnnotation;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.commons.treeviewer.Tree;

@Tree (parents="default", extendedClasses=IoHwAbstractionServerAnnotation.class)
public class IoHwAbstractionServerAnnotationItem extends AbstractItem {
	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.IoHwAbstractionServerAnnotationItem";

	@Override
	public String getText(Object o) {
		// The label is whatever UiUtil produces for the object; nothing type-specific is added
		// here.
		return UiUtil.getText(o);
	}
		
	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/IoHwAbstractionServerAnnotation.gif";
	}

}
