/*
 * Gives SwAxisGrouped objects a tree entry with a fixed "SW Axis Grouped" label and a fixed icon,
 * whatever the object holds.
 */
package com.calveria.ab.aat21.project.ui.mainBrowser.software;

import autosar21.swcomponent.measurementandcalibration.axis.SwAxisGrouped;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

@Tree(parents = "default", extendedClasses = SwAxisGrouped.class)
public class SwAxisGroupedItem extends AbstractItem {
    public static final String ID = "com.calveria.ab.aat21.ui.mainBrowser.software.SwAxisGroupedItem";

    @Override
    public String getText(final Object element) {
        // The cast throws ClassCastException for any argument that is not a SwAxisGrouped, before
        // the constant label is returned.
        SwAxisGrouped grouped = (SwAxisGrouped)element;
        return "SW Axis Grouped";
    }

    @Override
	public String getImageName(final Object element) {
		return "/icons/full/obj16/SwAxisGrouped.gif";
	}
}
