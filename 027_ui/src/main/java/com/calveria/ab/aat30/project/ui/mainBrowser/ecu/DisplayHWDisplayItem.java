/*
 * Tree node for DisplayHW objects, labelled with the object's short name and shown with the
 * generic element icon; it overrides neither children nor actions.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.ecu;

import autosar3x.ecuresource.sensoractuator.DisplayHW;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

@Tree(parents = { "default" }, extendedClasses = { DisplayHW.class })
public class DisplayHWDisplayItem extends AbstractItem {
	public static final String ID = "com.calveria.ab.aat30.project.ui.mainBrowser.ecu.DisplayHWDisplayItem";

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/trelement.gif";
	}

	@Override
	public String getText(Object object) {
		// Casts without a type check.
		return ((DisplayHW) object).getShortName();
	}

}
