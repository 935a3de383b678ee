/*
 * Builds the expected data for the C-source SWVR1001 rule, using the SWVR1001_CProject input.
 */
package com.calveria.ab.aat30.validation.scvt.tests.scvt;

import com.calveria.ab.aat30.validation.scvt.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class Test_SWVR1001_Project extends TestcaseImpl {
	public Test_SWVR1001_Project() {
		super(
				"com.calveria.ab.aat30.validation.scvt.Rules1xxxForSCVT.cpAstSWVR1001_Runnable_Parameters_Instance_Handle.org.eclipse.cdt.core.dom.ast.IASTFunctionDefinition_3x",
				"SCVT", "", 4);
	}

	@Override
	protected void initializeData() throws Exception {
		expectedAbsNames = new ArrayList<String>();
		// This has the same rule code as the model variant, but the identifier targets
		// IASTFunctionDefinition, so the entries after it are function names.
		expectedAbsNames.add("SWVR1001");
		expectedAbsNames.add("f_Rte_Instance_notAsFirstParam");
		expectedAbsNames.add("f_not_Rte_Instance");
		expectedAbsNames.add("fS_with_Rte_Instance_fistParam");
		inputTestModel = "/input/SWVR1001_CProject";
	}
}
