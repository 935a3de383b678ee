/*
 * Shows a SwC-to-SwC signal node with a fixed label and lists the signal's data elements as its
 * children, handing back the list from getDataElements directly.
 */
package com.calveria.ab.aat30.ui.mainBrowser.system;

import autosar3x.system.signalpaths.SwcToSwcSignal;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

import java.util.Collection;

/**
 * ItemProvider for SwC to SwC signal
 * 
 */
public class SwcToSwcSignalItem extends AbstractItem {

	@Override
	public String getText(Object object) {
		return "SwC to SwC Signal";
	}
	
	@SuppressWarnings("unchecked")
	public Collection<?> getChildren(Object object) {
		SwcToSwcSignal swcToSwcSignal = (SwcToSwcSignal)object;
		
		return swcToSwcSignal.getDataElements();
	}
}
