/*
 * Builds the expected data for the SWVR1005 prefix rule on C AST nodes, using the
 * SWVR1005_RtePrefix input.
 */
package com.calveria.ab.aat30.validation.scvt.tests.scvt;

import com.calveria.ab.aat30.validation.scvt.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class Test_SWVR1005_Rte_Prefix extends TestcaseImpl {
	public Test_SWVR1005_Rte_Prefix() {
		super(
				"com.calveria.ab.aat30.validation.scvt.Rules1xxxForSCVT.cpAstSWVR1005_RTE_Generator_Prefix.org.eclipse.cdt.core.dom.ast.IASTNode_3x",
				"SCVT", "", 4);
	}

	@Override
	protected void initializeData() throws Exception {
		expectedAbsNames = new ArrayList<String>();
		expectedAbsNames.add("SWVR1005");
		// The rule code is followed by two category labels. From RTE_C onward the names are in
		// ascending string order, so START entries come before STOP entries and the TASK variants
		// come last.
		expectedAbsNames.add("Function names");
		expectedAbsNames.add("Simple declarations");
		expectedAbsNames.add("RTE_C");
		expectedAbsNames.add("RTE_START_SEC_CODE");
		expectedAbsNames.add("RTE_START_SEC_CONST_UNSPECIFIED");
		expectedAbsNames.add("RTE_START_SEC_VAR_UNSPECIFIED");
		expectedAbsNames.add("RTE_STOP_SEC_CODE");
		expectedAbsNames.add("RTE_STOP_SEC_CONST_UNSPECIFIED");
		expectedAbsNames.add("RTE_STOP_SEC_VAR_UNSPECIFIED");
		expectedAbsNames.add("RTE_TASK_START_SEC_CODE");
		expectedAbsNames.add("RTE_TASK_START_SEC_CODE12");
		expectedAbsNames.add("RTE_TASK_STOP_SEC_CODE");
		expectedAbsNames.add("RTE_TASK_STOP_SEC_CODE12");
		inputTestModel = "/input/SWVR1005_RtePrefix";
	}
}
