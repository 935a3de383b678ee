package com.calveria.ab.aat21.project.ui.mainBrowser.ecu;

import autosar21.ecuresource.basicelements.BootTime;

import com.calveria.ab.aat21.project.ui.AbstractItem;
import com.calveria.ab.common21.ui.treeitems.UiUtil;
import com.calveria.commons.treeviewer.Tree;

/**
 * 
 *         Timing information about the ECU-Start-Up time (based on the Start-
 *         Up Modes, configured in the ECU-Configuration
 * 
 */
@Tree(parents = { "default" }, extendedClasses = { BootTime.class })
public class BootTimeItem extends AbstractItem {

	/**
	 * Tree identification
	 */
	public static final String ID = "com.calveria.ab.aat21.project.ui.mainBrowser.ecu.BootTimeItem";

	// The label comes from UiUtil.getText. @Tree binds this item to every BootTime object under a
	// default parent.
	@Override
	public String getText(Object o) {
		return UiUtil.getText(o);
	}

	// Uses the execution time icon.
	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/ExecutionTime.gif";
	}

}
