/*
 * Tree item for receiver annotation objects. It takes its label from the shared UiUtil text helper
 * and always shows the same icon, so these nodes differ only in their text.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.swcomponent.applicationattributes.ReceiverAnnotation;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.commons.treeviewer.Tree;

@Tree(extendedClasses=ReceiverAnnotation.class, parents="default")
public class ReceiverAnnotationItem extends AbstractItem {

	public static final String ID = "com.calveria.ab.aat30.project.ui.mainBrowser.software.ReceiverAnnotationItem";

	@Override
	public String getText(Object object) {
		return UiUtil.getText(object);
	}

	@Override
	public String getImageName(Object element) {
		// The element is ignored, so every receiver annotation gets this one icon path.
		return "/icons/full/obj16/ReceiverAnnotation.gif";
	}

}
