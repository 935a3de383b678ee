/*
 * Sets up a test case for the actuator rule on the typical time range lying between its minimum
 * and maximum. Unlike the single-value actuator checks, it expects three element paths.
 */
package com.calveria.ab.aat21.validation.tests.EcuUnit;

import com.calveria.ab.aat21.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class TestActuatorHWTypicalTimeRangeMustBeBetweenMinMax extends TestcaseImpl {

	/**
	 * The constructor.
	 * 
	 */
	public TestActuatorHWTypicalTimeRangeMustBeBetweenMinMax() {
		// The TIMERANGE segment, with no MIN, MAX or TYPICAL suffix, names the combined range
		// check.
		super("com.calveria.ab.aat21.validation.scripts.RulesForEcuUnits.rule_check_unit_Ecu_ACTUATORHW_TIMERANGE.autosar21.ecuresource.sensoractuator.ActuatorHW_21",
				"ECU Resources/Units", "", 4);
	}

	@Override
	protected void initializeData() throws Exception {
		// The entries ActuatorTest, ActuatorTest3 and ActuatorTest4 are added in that order; no
		// ActuatorTest2 is listed.
		expectedAbsNames = new ArrayList<String>();
		expectedAbsNames.add("/Root/ECUTest/ActuatorTest");
		expectedAbsNames.add("/Root/ECUTest/ActuatorTest3");
		expectedAbsNames.add("/Root/ECUTest/ActuatorTest4");

		// A single model file supplies all three actuators named in the list above.
		inputTestModel = "/input/ecuunittemplate/ECU_ACTUATORHW/TypicalMustBeBetweenMinandMax.arxml";
	}

}
