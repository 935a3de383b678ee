/*
 * Builds the expected data for the SWVR1010 application error code rule on C function definitions.
 */
package com.calveria.ab.aat30.validation.scvt.tests.scvt;

import com.calveria.ab.aat30.validation.scvt.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class Test_SWVR1010_ApplicationErrorCode extends TestcaseImpl {
	public Test_SWVR1010_ApplicationErrorCode() {
		super(
				"com.calveria.ab.aat30.validation.scvt.Rules1xxxForSCVT.cpAstSWVR1010_Application_error_codes.org.eclipse.cdt.core.dom.ast.IASTFunctionDefinition_3x",
				"SCVT", "", 4);
	}

	@Override
	protected void initializeData() throws Exception {
		expectedAbsNames = new ArrayList<String>();
		// Only the rule code is expected, with no further names. The input folder is
		// SWVR1010_SWC_ApplicationErrorCode.
		expectedAbsNames.add("SWVR1010");
		inputTestModel = "/input/SWVR1010_SWC_ApplicationErrorCode";
	}
}
