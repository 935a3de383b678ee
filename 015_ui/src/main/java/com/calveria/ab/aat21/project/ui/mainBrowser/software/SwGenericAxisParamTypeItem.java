/*
 * Tree item for SwGenericAxisParamType elements under the "default" parent: the label comes from
 * the shared UiUtil.getText helper and the icon is a fixed resource path.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.swcomponent.measurementandcalibration.axis.SwGenericAxisParamType;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.commons.treeviewer.Tree;

@Tree(parents = { "default" }, extendedClasses = { SwGenericAxisParamType.class })
public class SwGenericAxisParamTypeItem extends AbstractItem {

	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.SwGenericAxisParamTypeItem";
	
	@Override
	public String getText(Object o) {
		// The element is passed on as it is, with no cast made here.
		return UiUtil.getText(o);
	}
	
	@Override
	public String getImageName(Object element) {
	    return "/icons/full/obj16/SwGenericAxisParamType.gif";
	}

}
