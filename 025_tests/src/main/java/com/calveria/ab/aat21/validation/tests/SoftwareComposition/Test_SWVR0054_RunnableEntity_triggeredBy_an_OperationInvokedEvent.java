/*
 * Configures the test case for the runnable-entity rule on OperationInvokedEvent triggers. It
 * passes the rule identifier to TestcaseImpl, and initializeData supplies two expected runnable
 * paths and the ARXML input model.
 */
package com.calveria.ab.aat21.validation.tests.SoftwareComposition;

import com.calveria.ab.aat21.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class Test_SWVR0054_RunnableEntity_triggeredBy_an_OperationInvokedEvent extends TestcaseImpl {

	public Test_SWVR0054_RunnableEntity_triggeredBy_an_OperationInvokedEvent() {
		super("com.calveria.ab.aat21.validation.scripts.RulesForSoftwareCompositionAndInterface.SWVR0054_rule_RunnableEntity_triggeredBy_an_OperationInvokedEvent_canOnlyBeTriggeredByOtherCompatible_OperationInvokedEvent.autosar21.swcomponent.internalbehavior.RunnableEntity_21",
				"Software Component/Composition and Interfaces",
				"", 4);
	}

	@Override
	protected void initializeData() throws Exception {
		expectedAbsNames = new ArrayList<String>();
		// RunEntity2 and RunEntity4 are the only entries, and both sit in IB_1 of rootPackage54.
		expectedAbsNames.add("/rootPackage54/IB_1/RunEntity2");
		expectedAbsNames.add("/rootPackage54/IB_1/RunEntity4");

		inputTestModel = "/input/swcomponenttemplate/internalBehavior/SWVR0054_RunnableEntity_OperationInvokedEvents21.arxml";
	}
}
