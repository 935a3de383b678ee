/*
 * Configures the test case for rule SWVR0055 on wait points and RTE events. It gives the
 * superclass the rule script identifier, and initializeData fills expectedAbsNames and
 * inputTestModel.
 */
package com.calveria.ab.aat21.validation.tests.SoftwareComposition;

import com.calveria.ab.aat21.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class Test_SWVR0055_RunnableEntity_WaitPoint_connectNotAllowed_moreThanOne_RTEEvent21 extends TestcaseImpl {

	public Test_SWVR0055_RunnableEntity_WaitPoint_connectNotAllowed_moreThanOne_RTEEvent21() {
		super("com.calveria.ab.aat21.validation.scripts.RulesForSoftwareCompositionAndInterface.SWVR0055_rule_RunnableEntity_WaitPoint_connectNotAllowed_moreThanOne_RTEEvent.autosar21.swcomponent.internalbehavior.RunnableEntity_21",
				"Software Component/Composition and Interfaces",
				"", 4);
	}

	@Override
	protected void initializeData() throws Exception {
		expectedAbsNames = new ArrayList<String>();

		// Two runnables are listed, RunEntity1 and RunEntity2 of IB_1. The root package name
		// rootPackage55 carries the rule number.
		expectedAbsNames.add("/rootPackage55/IB_1/RunEntity1");
		expectedAbsNames.add("/rootPackage55/IB_1/RunEntity2");
		inputTestModel = "/input/swcomponenttemplate/internalBehavior/SWVR0055_WatiPoint_SingleRTEEvents21.arxml";
	}
}
