/*
 * Supplies the tree label and icon for PowerSupplyHWElement objects. The label comes from
 * UiUtil.getText on the element itself, and the icon is one fixed path that is the same for every
 * element.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.ecu;

import autosar3x.ecuresource.ecuelectronics.PowerSupplyHWElement;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.ab.common30.ui.treeitems.UiUtil;
import com.calveria.commons.treeviewer.Tree;

/**
 * Shown for PowerSupplyHWElement objects. Its ID is the parent that
 * PowerSupplyHWElementPortsCategory refers to.
 */
@Tree(parents = { "default" }, extendedClasses =
{   PowerSupplyHWElement.class
})

public class PowerSupplyHWElementItem extends AbstractItem
{
	public static final String ID = "com.calveria.ab.aat30.project.ui.mainBrowser.ecu.PowerSupplyHWElementItem";


	@Override
	public String getText(Object o) {
		return UiUtil.getText(o);
	}
	

    @Override
    public String getImageName(Object element) {
        return "/icons/full/obj16/trelement.gif";
    }

}
