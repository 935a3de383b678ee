/*
 * Displays a CalprmElementPrototype found under the per-instance calibration parameter category of
 * an internal behavior, with the same text and icon as the other prototype items.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.swcomponent.measurementandcalibration.characteristic.CalprmElementPrototype;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.commons.treeviewer.Tree;

/**
 * Unlike the default item, this one is attached only below the per-instance calibration parameter
 * category.
 */
@Tree(parents = { "com.calveria.ab.aat21.ui.mainBrowser.software.InternalBehaviorPerInstanceCalPrmCategory" }, extendedClasses = { CalprmElementPrototype.class })
public class CalprmElementPrototypePerInstanceCalPrmsItem extends AbstractItem {

	public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.CalprmElementPrototypePerInstanceCalPrmsItem";

	@Override
	public String getImageName(Object element) {

		return "/icons/full/obj16/CalprmElementPrototype.gif";
	}

	@Override
	public String getText (Object o){
		// Text comes from the shared UiUtil helper, matching the other CalprmElementPrototype
		// items.
		return UiUtil.getText(o);

	}
}
