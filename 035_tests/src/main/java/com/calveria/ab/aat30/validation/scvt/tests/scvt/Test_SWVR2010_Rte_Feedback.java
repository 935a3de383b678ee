/*
 * Builds the expected data for the SWVR2010 Rte_Feedback rule, which is checked per translation
 * unit.
 */
package com.calveria.ab.aat30.validation.scvt.tests.scvt;

import com.calveria.ab.aat30.validation.scvt.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class Test_SWVR2010_Rte_Feedback extends TestcaseImpl {
	public Test_SWVR2010_Rte_Feedback() {
		super(
				"com.calveria.ab.aat30.validation.scvt.Rules2xxx3xxxOnApiCallsForSCVT.cpAstSWVR2010_Rte_Feedback.org.eclipse.cdt.core.dom.ast.IASTTranslationUnit_3x",
				"SCVT", "", 4);
	}

	@Override
	protected void initializeData() throws Exception {
		expectedAbsNames = new ArrayList<String>();
		expectedAbsNames.add("SWVR2010");
		// The same Rte_Feedback name is added twice, so the list holds three elements, two of them
		// equal.
		expectedAbsNames.add("Rte_Feedback_PPortSR_abc");
		expectedAbsNames.add("Rte_Feedback_PPortSR_abc");
		inputTestModel = "/input/APICall/SWVR2010";
	}
}
