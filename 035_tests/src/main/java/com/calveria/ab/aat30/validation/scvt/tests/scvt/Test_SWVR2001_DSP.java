/*
 * Builds the expected data for the SWVR2001 DSP ports rule, whose identifier sits under
 * Rules2xxxOthersForSCVT.
 */
package com.calveria.ab.aat30.validation.scvt.tests.scvt;

import com.calveria.ab.aat30.validation.scvt.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class Test_SWVR2001_DSP extends TestcaseImpl {
	public Test_SWVR2001_DSP() {
		super(
				"com.calveria.ab.aat30.validation.scvt.Rules2xxxOthersForSCVT.cpAstSWVR2001_DSP_Ports_Implementation.org.eclipse.cdt.core.dom.ast.IASTFunctionDefinition_3x",
				"SCVT", "", 4);
	}

	@Override
	protected void initializeData() throws Exception {
		expectedAbsNames = new ArrayList<String>();
		// After the rule code come two Rte_Send names, and the input lies under /input/APICall.
		expectedAbsNames.add("SWVR2001");
		expectedAbsNames.add("Rte_Send_PP1_SR2_SR2_int2");
		expectedAbsNames.add("Rte_Send_pp_SR1_DEP3");
		inputTestModel = "/input/APICall/SWVR2001_DSP";
	}
}
