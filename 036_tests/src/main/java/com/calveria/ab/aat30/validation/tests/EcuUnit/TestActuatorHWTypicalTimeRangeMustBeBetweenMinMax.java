/*
 * Configures the TIMERANGE actuator rule test: the constructor passes the rule id and category to
 * TestcaseImpl, and initializeData lists the expected elements and the model path.
 */
package com.calveria.ab.aat30.validation.tests.EcuUnit;

import com.calveria.ab.aat30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

/**
 * The TIMERANGE rule checks the typical value against min and max. It is the only actuator test
 * expecting several names.
 */
public class TestActuatorHWTypicalTimeRangeMustBeBetweenMinMax extends TestcaseImpl {

	/**
	 * The constructor.
	 * 
	 */
	public TestActuatorHWTypicalTimeRangeMustBeBetweenMinMax() {
		// Plain TIMERANGE, without the MIN, MAX or TYPICAL suffix that the other actuator rule ids
		// carry.
		super("com.calveria.ab.aat30.validation.scripts.RulesForEcuUnits.rule_check_unit_Ecu_ACTUATORHW_TIMERANGE.autosar3x.ecuresource.sensoractuator.ActuatorHW_3x",
				"ECU Resources/Units", "", 4);
	}

	@Override
	protected void initializeData() throws Exception {
		// Three elements are expected from one model. Keep this list in step with the elements of
		// TypicalMustBeBetweenMinandMax.arxml.
		expectedAbsNames = new ArrayList<String>();
		expectedAbsNames.add("/Root/ECUTest/ActuatorTest");
		expectedAbsNames.add("/Root/ECUTest/ActuatorTest3");
		// No ActuatorTest2 appears, so that name is not part of the expected set.
		expectedAbsNames.add("/Root/ECUTest/ActuatorTest4");

		inputTestModel = "/input/ecuunittemplate/ECU_ACTUATORHW/TypicalMustBeBetweenMinandMax.arxml";
	}

}
