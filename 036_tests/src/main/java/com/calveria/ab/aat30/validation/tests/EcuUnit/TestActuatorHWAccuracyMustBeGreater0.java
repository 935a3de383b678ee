/*
 * Configures the actuator hardware accuracy rule test: the constructor hands the rule id and
 * category to TestcaseImpl, and initializeData sets one expected element name and the model path.
 */
package com.calveria.ab.aat30.validation.tests.EcuUnit;

import com.calveria.ab.aat30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

/**
 * Accuracy rule for ActuatorHW_3x. The expected name is the actuator element itself, not one of
 * its attributes.
 */
public class TestActuatorHWAccuracyMustBeGreater0 extends TestcaseImpl {

	/**
	 * The constructor.
	 * 
	 */
	public TestActuatorHWAccuracyMustBeGreater0() {
		super("com.calveria.ab.aat30.validation.scripts.RulesForEcuUnits.rule_check_unit_Ecu_ACTUATORHW_ACCURACY.autosar3x.ecuresource.sensoractuator.ActuatorHW_3x",
				"ECU Resources/Units", "", 4);
	}

	@Override
	protected void initializeData() throws Exception {
		expectedAbsNames = new ArrayList<String>();
		// Has no "@" suffix, unlike the boot time, buffer, clock and port tests.
		expectedAbsNames.add("/Root/ECUTest/ActuatorTest");

		// ECU_ACTUATORHW is the folder every actuator test in this package loads its model from.
		inputTestModel = "/input/ecuunittemplate/ECU_ACTUATORHW/AccuracyMustBeGreater0.arxml";
	}

}
