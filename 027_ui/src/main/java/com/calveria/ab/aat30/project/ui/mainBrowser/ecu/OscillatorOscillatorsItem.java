/*
 * Labels each Oscillator node with its short name and a fixed element icon; the wrapped oscillator
 * object is what the ports category beneath it receives.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.ecu;

import autosar3x.ecuresource.ecuelectronics.Oscillator;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

/**
 * Registered for every Oscillator under the default parent; the ports category hangs below it.
 */
@Tree(
		parents="default",
		extendedClasses={Oscillator.class})
public class OscillatorOscillatorsItem extends AbstractItem {
	
	public static final String ID = "com.calveria.ab.aat30.project.ui.mainBrowser.ecu.OscillatorOscillatorsItem";
	
	@Override
	public String getText(final Object object) {
		// A non-Oscillator reaching this item fails here with ClassCastException.
		Oscillator oscillator = (Oscillator)object;
		// Shows the bare short name.
		return oscillator.getShortName();
	}
	
	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/trelement.gif";
	}
}
