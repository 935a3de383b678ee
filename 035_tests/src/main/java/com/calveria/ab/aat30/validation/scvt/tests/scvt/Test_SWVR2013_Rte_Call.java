/*
 * Builds the expected data for the SWVR2013 Rte_Call rule, which is checked per translation unit.
 */
package com.calveria.ab.aat30.validation.scvt.tests.scvt;

import com.calveria.ab.aat30.validation.scvt.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class Test_SWVR2013_Rte_Call extends TestcaseImpl {
	public Test_SWVR2013_Rte_Call() {
		super(
				"com.calveria.ab.aat30.validation.scvt.Rules2xxx3xxxOnApiCallsForSCVT.cpAstSWVR2013_Rte_Call.org.eclipse.cdt.core.dom.ast.IASTTranslationUnit_3x",
				"SCVT", "", 4);
	}

	@Override
	protected void initializeData() throws Exception {
		expectedAbsNames = new ArrayList<String>();
		expectedAbsNames.add("SWVR2013");
		// The names are kept exactly as written, including Operataion2. The OperationPrototype
		// entry is added twice and both copies stay in the list.
		expectedAbsNames.add("Rte_Call_RPortCS2_Operataion2");
		expectedAbsNames.add("Rte_Call_RPortCS_OperationPrototype");
		expectedAbsNames.add("Rte_Call_RPortCS_OperationPrototype");
		inputTestModel = "/input/APICall/SWVR2013";
	}
}
