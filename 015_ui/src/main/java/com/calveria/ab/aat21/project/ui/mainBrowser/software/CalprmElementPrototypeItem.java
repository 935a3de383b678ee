/*
 * Displays each CalprmElementPrototype as a default tree node, using the shared UiUtil text and a
 * fixed calibration prototype icon.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.swcomponent.measurementandcalibration.characteristic.CalprmElementPrototype;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.commons.treeviewer.Tree;

/**
 * extendedClasses binds this item to CalprmElementPrototype objects wherever a default parent
 * applies.
 */
@Tree(parents = { "default" }, extendedClasses = { CalprmElementPrototype.class })
public class CalprmElementPrototypeItem extends AbstractItem {

	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.CalprmElementPrototypeItem";

	@Override
	public String getText (Object o){
		// Labels are produced by the shared helper, so they match other nodes that use
		// UiUtil.getText.
		return UiUtil.getText(o);

	}

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/CalprmElementPrototype.gif";
	}
}
