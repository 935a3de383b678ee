/*
 * Builds the expected data for the SWVR2001 DWA ports rule on C function definitions.
 */
package com.calveria.ab.aat30.validation.scvt.tests.scvt;

import com.calveria.ab.aat30.validation.scvt.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class Test_SWVR2001_DWA extends TestcaseImpl {
	public Test_SWVR2001_DWA() {
		super(
				"com.calveria.ab.aat30.validation.scvt.Rules2xxxOthersForSCVT.cpAstSWVR2001_DWA_Ports_Implementation.org.eclipse.cdt.core.dom.ast.IASTFunctionDefinition_3x",
				"SCVT", "", 4);
	}

	@Override
	protected void initializeData() throws Exception {
		expectedAbsNames = new ArrayList<String>();
		// The rule code matches the DSP variant, but only one Rte_IWrite name is expected here.
		expectedAbsNames.add("SWVR2001");
		expectedAbsNames.add("Rte_IWrite_Run1_PPortSR_xyz");
		inputTestModel = "/input/APICall/SWVR2001_DWA";
	}
}
