/*
 * Configures the ADC conversion-time rule test: the constructor names the rule and category, and
 * initializeData sets the expected name and the model to load.
 */
package com.calveria.ab.aat30.validation.tests.EcuUnit;

import com.calveria.ab.aat30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class TestADCConversionTimeMustBeGreater0 extends TestcaseImpl {

	/**
	 * The constructor.
	 * 
	 */
	public TestADCConversionTimeMustBeGreater0() {
		super("com.calveria.ab.aat30.validation.scripts.RulesForEcuUnits.rule_check_unit_Ecu_ADC_CONVERSIONTIME.autosar3x.ecuresource.peripherals.ADC_3x",
				"ECU Resources/Units", "", 4);
	}

	@Override
	protected void initializeData() throws Exception {

		expectedAbsNames = new ArrayList<String>();
		// Same single expected name as the ADC accuracy test.
		expectedAbsNames.add("/Root/ECUTest/ADC1");

		// Another model from the ECU_ADC folder, next to the accuracy and resolution inputs.
		inputTestModel = "/input/ecuunittemplate/ECU_ADC/ConversionMustBeGreater0.arxml";
	}

}
