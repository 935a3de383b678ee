/*
 * Configures one run of the ADC accuracy rule through TestcaseImpl: the constructor passes the
 * rule id and category, and initializeData fills the inherited expected-name list and model path.
 */
package com.calveria.ab.aat30.validation.tests.EcuUnit;

import com.calveria.ab.aat30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

/**
 * Runs the ADC accuracy rule on one model file. The only expected name is ADC1.
 */
public class TestADCAccuracyMustBeGreater0 extends TestcaseImpl {

	/**
	 * The constructor.
	 * 
	 */
	public TestADCAccuracyMustBeGreater0() {
		// The category, empty string and 4 are the same as in the other ADC tests; only the rule
		// name differs.
		super("com.calveria.ab.aat30.validation.scripts.RulesForEcuUnits.rule_check_unit_Ecu_ADC_ACCURACY.autosar3x.ecuresource.peripherals.ADC_3x",
				"ECU Resources/Units", "", 4);
	}

	@Override
	protected void initializeData() throws Exception {

		// A new list on each call replaces the old one, so repeated calls never pile up duplicate
		// names.
		expectedAbsNames = new ArrayList<String>();
		expectedAbsNames.add("/Root/ECUTest/ADC1");

		// The path keeps the resource file's own spelling, and it must match that name exactly.
		inputTestModel = "/input/ecuunittemplate/ECU_ADC/AccuarryMustBeGreater0.arxml";
	}

}
