/*
 * Configures the FREQUENCY clock rule test: the constructor passes the rule id and category to
 * TestcaseImpl, and initializeData lists three expected attribute paths and the model file.
 */
package com.calveria.ab.aat30.validation.tests.EcuUnit;

import com.calveria.ab.aat30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

/**
 * FREQUENCY rule: the typical value between min and max. It is the only clock test expecting
 * several names.
 */
public class TestClockTypicalFrequencyMustBeBetweenMinMax extends TestcaseImpl {

	/**
	 * The constructor.
	 * 
	 */
	public TestClockTypicalFrequencyMustBeBetweenMinMax() {
		// Plain FREQUENCY, unlike the MINFREQUENCY, MAXFREQUENCY and TYPICALFREQUENCY ids of the
		// other clock tests.
		super("com.calveria.ab.aat30.validation.scripts.RulesForEcuUnits.rule_check_unit_Ecu_CLOCK_FREQUENCY.autosar3x.ecuresource.basicelements.FrequencyRange_3x",
				"ECU Resources/Units", "", 4);
	}

	@Override
	protected void initializeData() throws Exception {
		expectedAbsNames = new ArrayList<String>();
		// Clock1, Clock2 and Clock4 are expected. Keep this list in step with the clocks in
		// TypicalFrequencyMustBeBetweenMinMax.arxml.
		expectedAbsNames.add("/Root/ECUTest/Clock1/@frequency");
		expectedAbsNames.add("/Root/ECUTest/Clock2/@frequency");
		// No Clock3 entry appears, so that clock's attribute is not part of the expected set.
		expectedAbsNames.add("/Root/ECUTest/Clock4/@frequency");

		inputTestModel = "/input/ecuunittemplate/ECU_CLOCK/TypicalFrequencyMustBeBetweenMinMax.arxml";
	}

}
