/*
 * Labels an oscillator node with its short name; any other object type causes a
 * ClassCastException.
 */
package com.calveria.ab.aat30.ui.mainBrowser.ecu;

import autosar3x.ecuresource.ecuelectronics.Oscillator;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

public class OscillatorOscillatorsItem extends AbstractItem {

	@Override
	public String getText(Object object) {
		return ((Oscillator)object).getShortName();
	}

}
