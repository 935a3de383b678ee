/*
 * Tree node that shows each DiscreteECUElectronics object by its short name with the generic
 * element icon, and serves as the parent of its Ports category.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.ecu;

import autosar3x.ecuresource.ecuelectronics.DiscreteECUElectronics;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

@Tree(parents = { "default" }, extendedClasses = { DiscreteECUElectronics.class })
public class DiscreteECUElectronicsItem extends AbstractItem {
	public static final String ID = "com.calveria.ab.aat30.project.ui.mainBrowser.ecu.DiscreteECUElectronicsItem";

	@Override
	public String getText(Object object) {
		// Casts without a type check.
		return ((DiscreteECUElectronics)object).getShortName();
	}

	@Override
	public String getImageName(Object element) {
		return "/icons/full/obj16/trelement.gif";
	}
}
