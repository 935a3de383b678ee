/*
 * Shows Peripheral model objects in the tree under the default parent, each labelled through
 * UiUtil.getText. All of them share the generic trelement icon rather than a Peripheral-specific
 * one.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.ecu;

import autosar3x.ecuresource.peripherals.Peripheral;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.commons.treeviewer.Tree;

/**
 * An item named <b>PeripheralItem</b>.
 */
@Tree(parents = { "default" }, extendedClasses = Peripheral.class)
public class PeripheralItem extends AbstractItem {

	/**
	 * An identifier for this Item class.
	 */
	public static final String ID = "com.calveria.ab.aat30.project.ui.mainBrowser.ecu.PeripheralItem";

	// The label comes from UiUtil.getText. The @Tree annotation binds this item to Peripheral
	// objects under the default parent.
	@Override
	public String getText(Object o) {
		return UiUtil.getText(o);
	}

	// Ignores its argument, so every Peripheral node gets the same image path.
	@Override
	public String getImageName(Object element) {
		// Fixed icon path, the same for every Peripheral.
		return "/icons/full/obj16/trelement.gif";
	}
}
