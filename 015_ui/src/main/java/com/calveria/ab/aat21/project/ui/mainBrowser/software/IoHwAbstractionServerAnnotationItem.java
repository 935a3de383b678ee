/*
 * Supplies tree display data for IoHwAbstractionServerAnnotation model objects: the label comes
 * from UiUtil.getText and the icon from a fixed path.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.swcomponent.applicationattributes.IoHwAbstractionServerAnnotation;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.commons.treeviewer.Tree;

@Tree(
		extendedClasses= IoHwAbstractionServerAnnotation.class,
		parents="default"
)
public class IoHwAbstractionServerAnnotationItem extends AbstractItem {
	
	public final static String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.IoHwAbstractionServerAnnotationItem"; //$NON-NLS-1$

	@Override
	public String getText(Object o) {
		return UiUtil.getText(o);
	}

	@Override
	public String getImageName(Object element) {
		// The element is not consulted, so every annotation shows the same icon.
		return "/icons/full/obj16/IoHwAbstractionServerAnnotation.gif";
	}
}
