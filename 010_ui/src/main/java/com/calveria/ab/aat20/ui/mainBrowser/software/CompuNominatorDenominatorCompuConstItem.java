/*
 * Labels a numerator/denominator node by which rational-coefficients reference is set; the
 * numerator is tested first, so a node with both set reads CompuNumerator, and one with neither
 * reads "?".
 */
package com.calveria.ab.aat20.ui.mainBrowser.software;

import autosar20.swcomponent.datatype.computationmethod.CompuNominatorDenominator;

import com.calveria.ab.common20.ui.treeitems.AbstractItem;

public class CompuNominatorDenominatorCompuConstItem extends AbstractItem {

	@Override
	public String getText(Object object) {
		CompuNominatorDenominator compuNominatorDenominator = (CompuNominatorDenominator)object;
		if (compuNominatorDenominator.getCompuRationalCoeffsForCompuNumerator()!=null) {
			return "CompuNumerator";
		}
		if (compuNominatorDenominator.getCompuRationalCoeffsForCompuDenominator()!=null) {
			return "CompuDenominator";
		}
		return "?";
	}
}
