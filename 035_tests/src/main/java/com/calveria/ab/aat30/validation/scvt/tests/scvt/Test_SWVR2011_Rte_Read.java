/*
 * Builds the expected data for the SWVR2011 Rte_Read rule, which is checked per translation unit.
 */
package com.calveria.ab.aat30.validation.scvt.tests.scvt;

import com.calveria.ab.aat30.validation.scvt.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class Test_SWVR2011_Rte_Read extends TestcaseImpl {
	public Test_SWVR2011_Rte_Read() {
		super(
				"com.calveria.ab.aat30.validation.scvt.Rules2xxx3xxxOnApiCallsForSCVT.cpAstSWVR2011_Rte_Read.org.eclipse.cdt.core.dom.ast.IASTTranslationUnit_3x",
				"SCVT", "", 4);
	}

	@Override
	protected void initializeData() throws Exception {
		expectedAbsNames = new ArrayList<String>();
		expectedAbsNames.add("SWVR2011");
		// Rte_Read_RPortSR2_abc appears twice after the rule code, and both copies stay in the
		// list.
		expectedAbsNames.add("Rte_Read_RPortSR2_abc");
		expectedAbsNames.add("Rte_Read_RPortSR2_abc");
		inputTestModel = "/input/APICall/SWVR2011";
	}
}
