/*
 * Configures the actuator minimum time range rule test, passing the rule id and category up and
 * filling the expected name and model path in initializeData.
 */
package com.calveria.ab.aat30.validation.tests.EcuUnit;

import com.calveria.ab.aat30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

/**
 * Min time range rule. Its expected name matches the max and typical tests, so the model file
 * alone sets it apart.
 */
public class TestActuatorHWMinTimeRangeMustBeGreater0 extends TestcaseImpl {

	/**
	 * The constructor.
	 * 
	 */
	public TestActuatorHWMinTimeRangeMustBeGreater0() {
		// The id carries TIMERANGEMIN; the ActuatorHW_3x type matches all the other actuator tests
		// here.
		super("com.calveria.ab.aat30.validation.scripts.RulesForEcuUnits.rule_check_unit_Ecu_ACTUATORHW_TIMERANGEMIN.autosar3x.ecuresource.sensoractuator.ActuatorHW_3x",
				"ECU Resources/Units", "", 4);
	}

	@Override
	protected void initializeData() throws Exception {
		expectedAbsNames = new ArrayList<String>();
		expectedAbsNames.add("/Root/ECUTest/ActuatorTest");

		inputTestModel = "/input/ecuunittemplate/ECU_ACTUATORHW/MinTimeMustBeGreater0.arxml";
	}

}
