/*
 * Configures the test case for the WaitPoint rule named in the constructor string. It lists three
 * wait points of RunEntity11 as expected paths and points inputTestModel at an ARXML file.
 */
package com.calveria.ab.aat21.validation.tests.SoftwareComposition;

import com.calveria.ab.aat21.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class Test_SWVR0052_RunnableEntity_WaitPoint extends TestcaseImpl {

	public Test_SWVR0052_RunnableEntity_WaitPoint() {
		super("com.calveria.ab.aat21.validation.scripts.RulesForSoftwareCompositionAndInterface.SWVR0052_rule_RunnableEntity_WaitPoint_connectNotAllowed_OperationInvokedEvent_ModeSwitchEvent_TimingEvent.autosar21.swcomponent.internalbehavior.rteevents.WaitPoint_21",
				"Software Component/Composition and Interfaces",
				"", 4);
	}

	@Override
	protected void initializeData() throws Exception {
		expectedAbsNames = new ArrayList<String>();

		// All three expected paths are wait points inside the single runnable RunEntity11 of IB_1,
		// numbered 10 to 12.
		expectedAbsNames.add("/rootPackage52/IB_1/RunEntity11/waitPoint10");
		expectedAbsNames.add("/rootPackage52/IB_1/RunEntity11/waitPoint11");
		expectedAbsNames.add("/rootPackage52/IB_1/RunEntity11/waitPoint12");
		inputTestModel = "/input/swcomponenttemplate/internalBehavior/SWVR0052_WatiPoint_RTEEvent21.arxml";
	}
}
