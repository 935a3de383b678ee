/*
 * Sets up one test case for the rule checking the typical operating temperature against minimum
 * and maximum, reusing another test's input ARXML resource.
 */
package com.calveria.ab.aat30.validation.tests.EcuUnit;

import com.calveria.ab.aat30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class TestHWElementTemperatureOperationTypicalMustBeBetweenMinMax extends TestcaseImpl {
	public TestHWElementTemperatureOperationTypicalMustBeBetweenMinMax() {
		super("com.calveria.ab.aat30.validation.scripts.RulesForEcuUnits.rule_check_unit_Ecu_HWElement_TEMPERATUREoPERATIONMINMAXTYP.autosar3x.ecuresource.basicelements.Temperature_3x",
				"ECU Resources/Units", "", 4);
	}
	
	@Override
	protected void initializeData() throws Exception {
		expectedAbsNames = new ArrayList<String>();
		expectedAbsNames.add("/Root/ECU2/@hwElementTemperature");
		// ECU4 is expected here but not in TestHWElementTemperatureOperationMaxMustBeGreaterMin,
		// though both read the same model, so the expectations differ on that element.
		expectedAbsNames.add("/Root/ECU4/@hwElementTemperature");
		expectedAbsNames.add("/Root/ECUTest/@hwElementTemperature");
		inputTestModel = "/input/ecuunittemplate/ECU_HWELEMENT/HWElementTemperatureOperationMaxMustBeGreaterMin.arxml";
	}

}
