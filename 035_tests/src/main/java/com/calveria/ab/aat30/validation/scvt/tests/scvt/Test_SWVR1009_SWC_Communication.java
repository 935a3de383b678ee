/*
 * Builds the expected data for the SWVR1009 component communication rule on C function
 * definitions.
 */
package com.calveria.ab.aat30.validation.scvt.tests.scvt;

import com.calveria.ab.aat30.validation.scvt.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class Test_SWVR1009_SWC_Communication extends TestcaseImpl {
	public Test_SWVR1009_SWC_Communication() {
		super(
				"com.calveria.ab.aat30.validation.scvt.Rules1xxxForSCVT.cpAstSWVR1009_SWC_Communication.org.eclipse.cdt.core.dom.ast.IASTFunctionDefinition_3x",
				"SCVT", "", 4);
	}

	@Override
	protected void initializeData() throws Exception {
		expectedAbsNames = new ArrayList<String>();
		expectedAbsNames.add("SWVR1009");
		// After the rule code come two variable names, static_var before global_var, in the same
		// order as they are added.
		expectedAbsNames.add("static_var");
		expectedAbsNames.add("global_var");
		inputTestModel = "/input/SWVR1009_SWC_Communication";
	}
}
