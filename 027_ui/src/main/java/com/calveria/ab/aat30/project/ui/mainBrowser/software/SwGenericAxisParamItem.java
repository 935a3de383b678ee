/*
 * Shows SwGenericAxisParam objects in the browser tree. The label names the parameter type, and
 * the icon is a fixed path.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.commonstructure.axis.SwGenericAxisParam;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

@Tree(parents = "default", extendedClasses = SwGenericAxisParam.class)
public class SwGenericAxisParamItem extends AbstractItem {
	
	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.SwGenericAxisParamItem";

	@Override
	public String getText(Object element) {
		// Concatenating the two literals gives a double space, for example "SW Axis Generic param
		// -  param type: Gain" for a type whose short name is Gain. When no type is set, a
		// question mark replaces the name.
		SwGenericAxisParam swc = (SwGenericAxisParam)element;
		return "SW Axis Generic param - " +
				" param type: " + (swc.getSwGenericAxisParamType()!=null? swc.getSwGenericAxisParamType().getShortName():"?");
	}

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/SwGenericAxisParam.gif";
	}

}
