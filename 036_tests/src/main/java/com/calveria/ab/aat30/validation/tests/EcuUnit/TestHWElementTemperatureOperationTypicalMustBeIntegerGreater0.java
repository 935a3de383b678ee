/*
 * Sets up one test case for a typical-operating-temperature rule, giving the input ARXML resource
 * and the absolute names expected from it.
 */
package com.calveria.ab.aat30.validation.tests.EcuUnit;

import com.calveria.ab.aat30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class TestHWElementTemperatureOperationTypicalMustBeIntegerGreater0 extends TestcaseImpl {
	public TestHWElementTemperatureOperationTypicalMustBeIntegerGreater0() {
		// TestcaseImpl receives the rule identifier, the category "ECU Resources/Units", an empty
		// string and 4, the same trailing arguments as the other tests here.
		super("com.calveria.ab.aat30.validation.scripts.RulesForEcuUnits.rule_check_unit_Ecu_HWElement_TEMPERATUREoPERATIONTYPICAL.autosar3x.ecuresource.basicelements.Temperature_3x",
				"ECU Resources/Units", "", 4);
	}
	
	@Override
	protected void initializeData() throws Exception {
		expectedAbsNames = new ArrayList<String>();
		expectedAbsNames.add("/Root/ECU2/@hwElementTemperature");
		expectedAbsNames.add("/Root/ECUTest/@hwElementTemperature");
		inputTestModel = "/input/ecuunittemplate/ECU_HWELEMENT/HWElementTemperatureOperationTypicalMustBeIntegerGreater0.arxml";
	}

}
