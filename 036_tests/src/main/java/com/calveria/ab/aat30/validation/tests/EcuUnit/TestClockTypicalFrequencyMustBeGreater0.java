/*
 * Configures the clock typical frequency rule test: the rule id and category go to TestcaseImpl,
 * and initializeData sets the single expected name and the model file.
 */
package com.calveria.ab.aat30.validation.tests.EcuUnit;

import com.calveria.ab.aat30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class TestClockTypicalFrequencyMustBeGreater0 extends TestcaseImpl {

	/**
	 * The constructor.
	 * 
	 */
	public TestClockTypicalFrequencyMustBeGreater0() {
		// TYPICALFREQUENCY rule. A single expected name, the same Clock1 attribute as the min and
		// max tests.
		super("com.calveria.ab.aat30.validation.scripts.RulesForEcuUnits.rule_check_unit_Ecu_CLOCK_TYPICALFREQUENCY.autosar3x.ecuresource.basicelements.FrequencyRange_3x",
				"ECU Resources/Units", "", 4);
	}

	@Override
	protected void initializeData() throws Exception {
		expectedAbsNames = new ArrayList<String>();
		expectedAbsNames.add("/Root/ECUTest/Clock1/@frequency");

		// Not the same file as TypicalFrequencyMustBeBetweenMinMax.arxml, which the three-name
		// FREQUENCY test loads.
		inputTestModel = "/input/ecuunittemplate/ECU_CLOCK/TypicalFrequencyMustBeGreater0.arxml";
	}

}
