/*
 * Builds the expected data for the SWVR2008 Rte_Send rule, which is checked per translation unit.
 */
package com.calveria.ab.aat30.validation.scvt.tests.scvt;

import com.calveria.ab.aat30.validation.scvt.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class Test_SWVR2008_Rte_Send extends TestcaseImpl {
	public Test_SWVR2008_Rte_Send() {
		super(
				"com.calveria.ab.aat30.validation.scvt.Rules2xxx3xxxOnApiCallsForSCVT.cpAstSWVR2008_Rte_Send.org.eclipse.cdt.core.dom.ast.IASTTranslationUnit_3x",
				"SCVT", "", 4);
	}

	@Override
	protected void initializeData() throws Exception {
		expectedAbsNames = new ArrayList<String>();
		// After the rule code come two Rte_Send names for the same port, with suffixes xyz and
		// 235.
		expectedAbsNames.add("SWVR2008");
		expectedAbsNames.add("Rte_Send_PPortSR_xyz");
		expectedAbsNames.add("Rte_Send_PPortSR_235");
		inputTestModel = "/input/APICall/SWVR2008";
	}
}
