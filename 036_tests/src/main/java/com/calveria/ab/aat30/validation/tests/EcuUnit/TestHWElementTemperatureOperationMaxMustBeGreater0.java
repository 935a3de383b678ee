/*
 * Sets up one test case for an operating-maximum temperature rule; initializeData names the input
 * ARXML resource and the absolute names expected from it.
 */
package com.calveria.ab.aat30.validation.tests.EcuUnit;

import com.calveria.ab.aat30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class TestHWElementTemperatureOperationMaxMustBeGreater0 extends TestcaseImpl {
	public TestHWElementTemperatureOperationMaxMustBeGreater0() {
		super("com.calveria.ab.aat30.validation.scripts.RulesForEcuUnits.rule_check_unit_Ecu_HWElement_TEMPERATUREoPERATIONMAX.autosar3x.ecuresource.basicelements.Temperature_3x",
				"ECU Resources/Units", "", 4);
	}
	
	@Override
	protected void initializeData() throws Exception {
		expectedAbsNames = new ArrayList<String>();
		// Both expected names end in @hwElementTemperature, one under ECU2 and one under ECUTest,
		// matching the sibling temperature tests.
		expectedAbsNames.add("/Root/ECU2/@hwElementTemperature");
		expectedAbsNames.add("/Root/ECUTest/@hwElementTemperature");
		inputTestModel = "/input/ecuunittemplate/ECU_HWELEMENT/HWElementTemperatureOperationMaxMustBeGreater0.arxml";
	}

}
