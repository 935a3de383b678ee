/*
 * Configures the clock minimum frequency rule test, handing the rule id and category to
 * TestcaseImpl and setting the expected name and model path in initializeData.
 */
package com.calveria.ab.aat30.validation.tests.EcuUnit;

import com.calveria.ab.aat30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class TestClockMinFrequencyMustBeGreater0 extends TestcaseImpl {

	/**
	 * The constructor.
	 * 
	 */
	public TestClockMinFrequencyMustBeGreater0() {
		// Min frequency rule. It shares the expected Clock1 "@frequency" name with the max and
		// typical tests, so only the model file differs.
		super("com.calveria.ab.aat30.validation.scripts.RulesForEcuUnits.rule_check_unit_Ecu_CLOCK_MINFREQUENCY.autosar3x.ecuresource.basicelements.FrequencyRange_3x",
				"ECU Resources/Units", "", 4);
	}

	@Override
	protected void initializeData() throws Exception {
		expectedAbsNames = new ArrayList<String>();
		expectedAbsNames.add("/Root/ECUTest/Clock1/@frequency");

		// Its own ECU_CLOCK file; reusing the max test's model here would make the two tests check
		// the same input.
		inputTestModel = "/input/ecuunittemplate/ECU_CLOCK/MinFrequencyMustBeGreater0.arxml";
	}

}
