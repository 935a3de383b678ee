/*
 * Builds the expected data for the SWVR2009 Rte_Write rule, which is checked per translation unit.
 */
package com.calveria.ab.aat30.validation.scvt.tests.scvt;

import com.calveria.ab.aat30.validation.scvt.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class Test_SWVR2009_Rte_Write extends TestcaseImpl {
	public Test_SWVR2009_Rte_Write() {
		super(
				"com.calveria.ab.aat30.validation.scvt.Rules2xxx3xxxOnApiCallsForSCVT.cpAstSWVR2009_Rte_Write.org.eclipse.cdt.core.dom.ast.IASTTranslationUnit_3x",
				"SCVT", "", 4);
	}

	@Override
	protected void initializeData() throws Exception {
		expectedAbsNames = new ArrayList<String>();
		expectedAbsNames.add("SWVR2009");
		// Rte_Write_PPortSR_abc is added twice, once on each side of the _12 entry, and the
		// ArrayList keeps both copies.
		expectedAbsNames.add("Rte_Write_PPortSR_abc");
		expectedAbsNames.add("Rte_Write_PPortSR_12");
		expectedAbsNames.add("Rte_Write_PPortSR_abc");
		inputTestModel = "/input/APICall/SWVR2009";
	}
}
