/*
 * Runs the actuator maximum time range rule: TestcaseImpl gets the rule id and category from the
 * constructor, and initializeData gives the expected element and the model to check.
 */
package com.calveria.ab.aat30.validation.tests.EcuUnit;

import com.calveria.ab.aat30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

/**
 * Max time range rule. It uses its own model file but expects the same ActuatorTest name as the
 * min and typical tests.
 */
public class TestActuatorHWMaxTimeRangeMustBeGreater0 extends TestcaseImpl {

	/**
	 * The constructor.
	 * 
	 */
	public TestActuatorHWMaxTimeRangeMustBeGreater0() {
		// Same ActuatorHW_3x type, category, empty string and 4 as the other actuator tests; only
		// TIMERANGEMAX in the id differs.
		super("com.calveria.ab.aat30.validation.scripts.RulesForEcuUnits.rule_check_unit_Ecu_ACTUATORHW_TIMERANGEMAX.autosar3x.ecuresource.sensoractuator.ActuatorHW_3x",
				"ECU Resources/Units", "", 4);
	}

	@Override
	protected void initializeData() throws Exception {
		expectedAbsNames = new ArrayList<String>();
		expectedAbsNames.add("/Root/ECUTest/ActuatorTest");

		// Only this file separates the max case from the min and typical cases.
		inputTestModel = "/input/ecuunittemplate/ECU_ACTUATORHW/MaxMustBeGreater0.arxml";
	}

}
