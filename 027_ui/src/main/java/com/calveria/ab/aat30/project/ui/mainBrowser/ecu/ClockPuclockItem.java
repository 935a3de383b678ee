/*
 * Tree node that shows a Clock by its short name with an element icon, just like ClockClocksItem,
 * but registered under processing-unit items. Its parents entry is a single string that holds two
 * item IDs inside braces.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.ecu;

import autosar3x.ecuresource.ecuelectronics.Clock;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

@Tree(parents = { "{com.calveria.ab.aat30.project.ui.mainBrowser.ecu.ProcessingUnitProcessingUnitsItem,com.calveria.ab.aat30.project.ui.mainBrowser.ecu.ProcessingUnitPUClockCategory}" }, extendedClasses = { Clock.class })
public class ClockPuclockItem extends AbstractItem {

	public static final String ID = "com.calveria.ab.aat30.project.ui.mainBrowser.ecu.ClockPuclockItem";
	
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
