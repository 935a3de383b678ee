/*
 * Supplies the tree label and icon for a CompuNominatorDenominator object. The label tells whether
 * the object holds numerator or denominator coefficients, and the icon path is the same for every
 * object.
 */
package com.calveria.ab.aat30.project.ui.mainBrowser.software;

import autosar3x.swcomponent.datatype.computationmethod.CompuNominatorDenominator;

import com.calveria.ab.aat30.project.ui.AbstractItem;
import com.calveria.commons.treeviewer.Tree;

@Tree(parents = "default", extendedClasses = CompuNominatorDenominator.class)
public class CompuNominatorDenominatorCompuConstItem extends AbstractItem {
	public static final String ID = "com.calveria.ab.aat30.ui.mainBrowser.software.CompuNominatorDenominatorCompuConstItem";

	@Override
	public String getText(final Object object) {
		// The unchecked cast means any object that is not a CompuNominatorDenominator throws
		// ClassCastException here, before a label is chosen.
		final CompuNominatorDenominator compuNominatorDenominator = (CompuNominatorDenominator) object;
		// The numerator label wins when both coefficient sets are present. "?" is shown when
		// neither is set.
		if (compuNominatorDenominator.getCompuRationalCoeffsForCompuNumerator() != null)
			return "CompuNumerator";
		else if (compuNominatorDenominator.getCompuRationalCoeffsForCompuDenominator() != null)
			return "CompuDenominator";
		return "?";
	}

	@Override
	public String getImageName(final Object element) {
		return "/icons/full/obj16/CompuNominatorDenominator.gif";
	}
}
