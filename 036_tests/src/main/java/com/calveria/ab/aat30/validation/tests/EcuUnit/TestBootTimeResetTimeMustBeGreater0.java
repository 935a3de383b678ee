/*
 * Configures the boot time reset rule test: the rule id and category go up to TestcaseImpl, and
 * initializeData sets the expected attribute path and model file.
 */
package com.calveria.ab.aat30.validation.tests.EcuUnit;

import com.calveria.ab.aat30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

/**
 * Reset time rule. The expected name equals the cold start test's; only the rule and the model
 * file differ.
 */
public class TestBootTimeResetTimeMustBeGreater0 extends TestcaseImpl {

	/**
	 * The constructor.
	 * 
	 */
	public TestBootTimeResetTimeMustBeGreater0() {
		// RESETTIME on the same BootTime_3x type as the cold start test.
		super("com.calveria.ab.aat30.validation.scripts.RulesForEcuUnits.rule_check_unit_Ecu_BOOTTIME_RESETTIME.autosar3x.ecuresource.basicelements.BootTime_3x",
				"ECU Resources/Units", "", 4);
	}

	@Override
	protected void initializeData() throws Exception {
		// A new list per call replaces any earlier one.
		expectedAbsNames = new ArrayList<String>();
		expectedAbsNames.add("/Root/ECUTest/ProcessingUnit/@bootTime");

		inputTestModel = "/input/ecuunittemplate/ECU_BOOTTIME_BUFFER/ResetTimeMustBeGreater0.arxml";
	}

}
