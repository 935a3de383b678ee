/*
 * Builds the expected data for the model-based SWVR1001 rule on runnable entities, using the
 * SWVR1001_Model input.
 */
package com.calveria.ab.aat30.validation.scvt.tests.scvt;

import com.calveria.ab.aat30.validation.scvt.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class Test_SWVR1001_Model extends TestcaseImpl {
	public Test_SWVR1001_Model() {
		super(
				"com.calveria.ab.aat30.validation.scvt.Rules1xxxForSCVT.cpAutSWVR1001_Runnable_Parameters_Instance_Handle.autosar3x.swcomponent.internalbehavior.RunnableEntity_3x",
				"SCVT", "", 4);
	}

	@Override
	protected void initializeData() throws Exception {
		expectedAbsNames = new ArrayList<String>();
		// The rule code comes first, then two slash-separated element paths instead of C
		// identifiers, because this rule identifier targets RunnableEntity_3x.
		expectedAbsNames.add("SWVR1001");
		expectedAbsNames.add("/SoftwareRoot/LightMasterInternalBehavior/run1");
		expectedAbsNames.add("/SoftwareRoot/FlashSwitchesInternalBehavior/RunEntity1");
		inputTestModel = "/input/SWVR1001_Model";
	}
}
