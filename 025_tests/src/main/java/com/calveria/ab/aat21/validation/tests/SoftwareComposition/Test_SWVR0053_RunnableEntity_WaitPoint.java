/*
 * Sets up the test case for rule SWVR0053. Unlike the SWVR0052 WaitPoint test, its expected paths
 * name runnable entities themselves rather than wait points inside them.
 */
package com.calveria.ab.aat21.validation.tests.SoftwareComposition;

import com.calveria.ab.aat21.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class Test_SWVR0053_RunnableEntity_WaitPoint extends TestcaseImpl {

	public Test_SWVR0053_RunnableEntity_WaitPoint() {
		super("com.calveria.ab.aat21.validation.scripts.RulesForSoftwareCompositionAndInterface.SWVR0053_rule_RunnableEntity_WaitPoint_associateNotAllowed_DataReceivedEvent_ifHasDataElementPrototype_withAttribute_isQueued_notSet.autosar21.swcomponent.internalbehavior.RunnableEntity_21",
				"Software Component/Composition and Interfaces",
				"", 4);
	}

	@Override
	protected void initializeData() throws Exception {
		expectedAbsNames = new ArrayList<String>();

		// Only RunEntity1 and RunEntity3 are listed, as whole runnables under IB_1, paired with
		// the WaitPoint_DataElement model below.
		expectedAbsNames.add("/rootPackage53/IB_1/RunEntity1");
		expectedAbsNames.add("/rootPackage53/IB_1/RunEntity3");
		inputTestModel = "/input/swcomponenttemplate/internalBehavior/SWVR0053_WaitPoint_DataElement21.arxml";
	}
}
