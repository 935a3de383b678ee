/*
 * Runs the WaitPoint timeout rule against a bundled AUTOSAR 21 model and expects error-severity
 * (4) violations on exactly two wait points.
 */
package com.calveria.ab.aat21.validation.tests.SoftwareType;

import com.calveria.ab.aat21.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class TestWaitPointTimeOut extends TestcaseImpl {

	public TestWaitPointTimeOut() {
		super(
				"com.calveria.ab.aat21.validation.scripts.RulesForSoftwareUnits.rule_check_unit_Software_WAITPOINT_TIMEOUT.autosar21.swcomponent.internalbehavior.rteevents.WaitPoint_21",
				"Software Component/Type", "", 4);
	}

	@Override
	protected void initializeData() throws Exception {
		// Checking removes each reported name from this list, so each of the two names must be hit
		// exactly once.
		expectedAbsNames = new ArrayList<String>();
		expectedAbsNames.add("/Root/InternalBehavior/RunnableEntity/WaitPoint1");
		expectedAbsNames.add("/Root/InternalBehavior/RunnableEntity/WaitPoint10");
		inputTestModel = "/input/softwareUnit/WaitPointTimeOut.arxml";
	}
}
