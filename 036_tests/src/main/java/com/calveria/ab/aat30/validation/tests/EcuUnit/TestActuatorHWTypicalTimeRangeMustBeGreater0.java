/*
 * Configures the actuator typical time range rule test through TestcaseImpl: rule id and category
 * in the constructor, expected element and model path in initializeData.
 */
package com.calveria.ab.aat30.validation.tests.EcuUnit;

import com.calveria.ab.aat30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

/**
 * TIMERANGETYPICAL rule. It expects the single ActuatorTest name, unlike the min-max test of the
 * same type, which expects three.
 */
public class TestActuatorHWTypicalTimeRangeMustBeGreater0 extends TestcaseImpl {

	/**
	 * The constructor.
	 * 
	 */
	public TestActuatorHWTypicalTimeRangeMustBeGreater0() {
		// TIMERANGETYPICAL differs from the plain TIMERANGE id of the min-max test.
		super("com.calveria.ab.aat30.validation.scripts.RulesForEcuUnits.rule_check_unit_Ecu_ACTUATORHW_TIMERANGETYPICAL.autosar3x.ecuresource.sensoractuator.ActuatorHW_3x",
				"ECU Resources/Units", "", 4);
	}

	@Override
	protected void initializeData() throws Exception {
		expectedAbsNames = new ArrayList<String>();
		expectedAbsNames.add("/Root/ECUTest/ActuatorTest");

		// A separate model from the min-max test's TypicalMustBeBetweenMinandMax.arxml.
		inputTestModel = "/input/ecuunittemplate/ECU_ACTUATORHW/TypicalTimeMustBeGreater0.arxml";
	}

}
