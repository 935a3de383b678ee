/*
 * Tree item for SwGenericAxisParam elements under the "default" parent. It labels each one with
 * the short name of the element's parameter type and shows it with a fixed icon.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.swcomponent.measurementandcalibration.axis.SwGenericAxisParam;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

@Tree(parents = { "default" }, extendedClasses = { SwGenericAxisParam.class })
public class SwGenericAxisParamItem extends AbstractItem {
 
	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.SwGenericAxisParamItem";
	
	@Override
	public String getText(Object element) {
		SwGenericAxisParam swc = (SwGenericAxisParam) element;
		// Without a parameter type the label ends in "?" rather than throwing.
		return "SW Axis Generic param -  param type: " + (swc.getSwGenericAxisParamType() != null ? swc.getSwGenericAxisParamType().getShortName() : "?");
	}
	
	@Override
	public String getImageName(Object element) {
	    return "/icons/full/obj16/SwGenericAxisParam.gif";
	}

}
