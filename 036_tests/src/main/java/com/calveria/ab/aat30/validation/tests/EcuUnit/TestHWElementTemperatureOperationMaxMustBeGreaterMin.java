/*
 * Sets up one test case for the rule comparing operating maximum with minimum, giving the input
 * ARXML resource and two expected absolute names.
 */
package com.calveria.ab.aat30.validation.tests.EcuUnit;

import com.calveria.ab.aat30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class TestHWElementTemperatureOperationMaxMustBeGreaterMin extends TestcaseImpl {
	public TestHWElementTemperatureOperationMaxMustBeGreaterMin() {
		super("com.calveria.ab.aat30.validation.scripts.RulesForEcuUnits.rule_check_unit_Ecu_HWElement_TEMPERATUREoPERATIONMINMAX.autosar3x.ecuresource.basicelements.Temperature_3x",
				"ECU Resources/Units", "", 4);
	}
	
	@Override
	protected void initializeData() throws Exception {
		expectedAbsNames = new ArrayList<String>();
		expectedAbsNames.add("/Root/ECU2/@hwElementTemperature");
		expectedAbsNames.add("/Root/ECUTest/@hwElementTemperature");
		// This resource is also the input of
		// TestHWElementTemperatureOperationTypicalMustBeBetweenMinMax, so editing it can change
		// what both tests see.
		inputTestModel = "/input/ecuunittemplate/ECU_HWELEMENT/HWElementTemperatureOperationMaxMustBeGreaterMin.arxml";
	}

}
