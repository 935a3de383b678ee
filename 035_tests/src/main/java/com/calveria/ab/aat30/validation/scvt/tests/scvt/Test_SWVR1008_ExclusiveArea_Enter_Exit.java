/*
 * Builds the expected data for the SWVR1008 exclusive area enter/exit rule on C function
 * definitions.
 */
package com.calveria.ab.aat30.validation.scvt.tests.scvt;

import com.calveria.ab.aat30.validation.scvt.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class Test_SWVR1008_ExclusiveArea_Enter_Exit extends TestcaseImpl {
	public Test_SWVR1008_ExclusiveArea_Enter_Exit() {
		super(
				"com.calveria.ab.aat30.validation.scvt.Rules1xxxForSCVT.cpAstSWVR1008_ExclusiveArea_Enter_Exit.org.eclipse.cdt.core.dom.ast.IASTFunctionDefinition_3x",
				"SCVT", "", 4);
	}

	@Override
	protected void initializeData() throws Exception {
		expectedAbsNames = new ArrayList<String>();
		// The rule code is followed by the area names EA3 and EA4, then the phrase "entered but
		// possibly not exited" as its own entry.
		expectedAbsNames.add("SWVR1008");
		expectedAbsNames.add("EA3");
		expectedAbsNames.add("EA4");
		expectedAbsNames.add("entered but possibly not exited");
		inputTestModel = "/input/SWVR1008_ExclusiveArea_Enter_Exit";
	}
}
