/*
 * Runs the ADC resolution rule as a TestcaseImpl: the rule id and category go to the base
 * constructor, and initializeData supplies the expected name and this test's model path.
 */
package com.calveria.ab.aat30.validation.tests.EcuUnit;

import com.calveria.ab.aat30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

/**
 * Resolution rule for ADC_3x. Exactly one name, ADC1, is expected from this test's own model file.
 */
public class TestADCResolutionMustBeIntergerGreater0 extends TestcaseImpl {

	/**
	 * The constructor.
	 * 
	 */
	public TestADCResolutionMustBeIntergerGreater0() {
		// The rule id pairs RESOLUTION with ADC_3x; the other three arguments match the sibling
		// ADC tests.
		super("com.calveria.ab.aat30.validation.scripts.RulesForEcuUnits.rule_check_unit_Ecu_ADC_RESOLUTION.autosar3x.ecuresource.peripherals.ADC_3x",
				"ECU Resources/Units", "", 4);
	}

	@Override
	protected void initializeData() throws Exception {

		expectedAbsNames = new ArrayList<String>();
		expectedAbsNames.add("/Root/ECUTest/ADC1");

		// The spelling follows the resource file name. Changing only this string would name a
		// different file.
		inputTestModel = "/input/ecuunittemplate/ECU_ADC/ResolustionMustBeAnIntegerGreater0.arxml";
	}

}
