/*
 * Labels a nominator/denominator node by checking which coefficient reference is set on it. The
 * numerator check runs first, so it wins when both are set, and the label is "?" when neither is
 * set.
 */
package com.calveria.ab.aat30.ui.mainBrowser.software;

import autosar3x.swcomponent.datatype.computationmethod.CompuNominatorDenominator;

import com.calveria.ab.common30.ui.treeitems.AbstractItem;

public class CompuNominatorDenominatorCompuConstItem extends AbstractItem {

	@Override
	public String getText(final Object object) {
		final CompuNominatorDenominator compuNominatorDenominator = (CompuNominatorDenominator) object;
		if (compuNominatorDenominator.getCompuRationalCoeffsForCompuNumerator() != null) {
			return "CompuNumerator";
		}
		if (compuNominatorDenominator.getCompuRationalCoeffsForCompuDenominator() != null) {
			return "CompuDenominator";
		}
		return "?";
	}

}
