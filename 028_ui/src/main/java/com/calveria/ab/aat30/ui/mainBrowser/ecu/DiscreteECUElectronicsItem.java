/*
 * Labels a DiscreteECUElectronics node with its short name, casting the object directly so any
 * other type throws ClassCastException.
 */
package com.calveria.ab.aat30.ui.mainBrowser.ecu;

import autosar3x.ecuresource.ecuelectronics.DiscreteECUElectronics;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

/**
 * specialization for 'DiscreteECUElectronics'
 */
public class DiscreteECUElectronicsItem extends AbstractItem {
	
	@Override
	public String getText(final Object object) {
		return ((DiscreteECUElectronics) object).getShortName();
	}
}
