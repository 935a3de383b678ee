/*
 * Tree node for a Clock model object that shows the clock's short name beside an element icon. Its
 * ID is the parent that ClockPortsCategory names, which puts a Ports folder under each clock.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.ecu;

import autosar3x.ecuresource.ecuelectronics.Clock;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

@Tree(parents = { "default" }, extendedClasses = { Clock.class })
public class ClockClocksItem extends AbstractItem {

	public static final String ID = "com.calveria.ab.aat30.project.ui.mainBrowser.ecu.ClockClocksItem";
	
	@Override
	public String getText(Object object) {
		Clock clock = (Clock) object;
		return clock.getShortName();
	}

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/trelement.gif";
	}
	
}
