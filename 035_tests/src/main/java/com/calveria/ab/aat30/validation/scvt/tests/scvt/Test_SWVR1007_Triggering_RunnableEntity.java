/*
 * Builds the expected data for the SWVR1007 triggering-runnables rule on C function definitions.
 */
package com.calveria.ab.aat30.validation.scvt.tests.scvt;

import com.calveria.ab.aat30.validation.scvt.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class Test_SWVR1007_Triggering_RunnableEntity extends TestcaseImpl {
	public Test_SWVR1007_Triggering_RunnableEntity() {
		super(
				"com.calveria.ab.aat30.validation.scvt.Rules1xxxForSCVT.cpAstSWVR1007_Triggering_Runnables.org.eclipse.cdt.core.dom.ast.IASTFunctionDefinition_3x",
				"SCVT", "", 4);
	}

	@Override
	protected void initializeData() throws Exception {
		expectedAbsNames = new ArrayList<String>();
		// After the rule code, the list holds the two function names expected from the SWVR1007
		// input, in order.
		expectedAbsNames.add("SWVR1007");
		expectedAbsNames.add("f_runnableEntity");
		expectedAbsNames.add("automatic_LightControl");
		inputTestModel = "/input/SWVR1007_Triggering_RunnableEntity";
	}
}
