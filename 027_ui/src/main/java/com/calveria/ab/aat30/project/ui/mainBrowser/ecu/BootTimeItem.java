/*
 * Tree item for BootTime objects placed under the default parent, labelled through UiUtil.getText
 * and drawn with the execution-time icon.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.ecu;

import autosar3x.ecuresource.basicelements.BootTime;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.commons.treeviewer.Tree;

@Tree(parents="default", extendedClasses=BootTime.class)
public class BootTimeItem extends AbstractItem {
	public static final String ID = "com.calveria.ab.aat30.project.ui.mainBrowser.ecu.BootTimeItem";

	/**
	 * Label comes from the shared UiUtil.getText.
	 */
	@Override
	public String getText(Object o) {
		return UiUtil.getText(o);
	}
	
	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/ExecutionTime.gif";
	}
}
