package com.calveria.ab.aat21.project.ui.mainBrowser.ecu;

import autosar21.ecuresource.peripherals.CCU;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.commons.treeviewer.Tree;

/**
 * 
 *         A Clock Control Unit which may be controlled by software.
 * 
 */
@Tree(parents = { "default" }, extendedClasses = {
	CCU.class
})
public class CCUItem extends AbstractItem {

	/**
	 * Tree identification
	 */
	public static final String ID = "com.calveria.ab.aat21.project.ui.mainBrowser.ecu.CCUItem";

	// Label only, taken from UiUtil.getText. Unlike its siblings, this item does not override
	// getImageName.
	@Override
	public String getText(Object o) {
		return UiUtil.getText(o);
	}

}
