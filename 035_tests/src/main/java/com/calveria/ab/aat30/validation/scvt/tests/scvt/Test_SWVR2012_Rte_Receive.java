/*
 * Builds the expected data for the SWVR2012 Rte_Receive rule, which is checked per translation
 * unit.
 */
package com.calveria.ab.aat30.validation.scvt.tests.scvt;

import com.calveria.ab.aat30.validation.scvt.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class Test_SWVR2012_Rte_Receive extends TestcaseImpl {
	public Test_SWVR2012_Rte_Receive() {
		super(
				"com.calveria.ab.aat30.validation.scvt.Rules2xxx3xxxOnApiCallsForSCVT.cpAstSWVR2012_Rte_Receive.org.eclipse.cdt.core.dom.ast.IASTTranslationUnit_3x",
				"SCVT", "", 4);
	}

	@Override
	protected void initializeData() throws Exception {
		expectedAbsNames = new ArrayList<String>();
		expectedAbsNames.add("SWVR2012");
		// There is one entry for RPortSR, then two equal entries for RPortSR2, so the list has
		// four elements including the rule code.
		expectedAbsNames.add("Rte_Receive_RPortSR_xyz");
		expectedAbsNames.add("Rte_Receive_RPortSR2_xyz");
		expectedAbsNames.add("Rte_Receive_RPortSR2_xyz");
		inputTestModel = "/input/APICall/SWVR2012";
	}
}
