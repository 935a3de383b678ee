/*
 * Configures the clock maximum frequency rule test: the rule id and category go to the
 * TestcaseImpl constructor, and initializeData fills the expected name and model path.
 */
package com.calveria.ab.aat30.validation.tests.EcuUnit;

import com.calveria.ab.aat30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class TestClockMaxFrequencyMustBeGreater0 extends TestcaseImpl {

	/**
	 * The constructor.
	 * 
	 */
	public TestClockMaxFrequencyMustBeGreater0() {
		// Max frequency rule on FrequencyRange_3x. The expected name is the "@frequency" attribute
		// of Clock1.
		super("com.calveria.ab.aat30.validation.scripts.RulesForEcuUnits.rule_check_unit_Ecu_CLOCK_MAXFREQUENCY.autosar3x.ecuresource.basicelements.FrequencyRange_3x",
				"ECU Resources/Units", "", 4);
	}

	@Override
	protected void initializeData() throws Exception {
		expectedAbsNames = new ArrayList<String>();
		// Same name as the min and typical tests; the model file sets them apart.
		expectedAbsNames.add("/Root/ECUTest/Clock1/@frequency");

		// All four clock tests in this package load from ECU_CLOCK, each with a file of its own.
		inputTestModel = "/input/ecuunittemplate/ECU_CLOCK/MaxFrequencyMustBeGreater0.arxml";
	}

}
