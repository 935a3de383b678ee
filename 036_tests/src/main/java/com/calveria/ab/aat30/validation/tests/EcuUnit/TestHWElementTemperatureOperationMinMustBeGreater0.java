/*
 * Sets up one test case for an operating-minimum temperature rule; initializeData names the input
 * ARXML resource and the absolute names expected from it.
 */
package com.calveria.ab.aat30.validation.tests.EcuUnit;

import com.calveria.ab.aat30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class TestHWElementTemperatureOperationMinMustBeGreater0 extends TestcaseImpl {
	public TestHWElementTemperatureOperationMinMustBeGreater0() {
		super("com.calveria.ab.aat30.validation.scripts.RulesForEcuUnits.rule_check_unit_Ecu_HWElement_TEMPERATUREoPERATIONMIN.autosar3x.ecuresource.basicelements.Temperature_3x",
				"ECU Resources/Units", "", 4);
	}
	
	@Override
	protected void initializeData() throws Exception {
		// Replacing the list rather than appending keeps expectations from an earlier call out;
		// the two names differ only in the ECU element.
		expectedAbsNames = new ArrayList<String>();
		expectedAbsNames.add("/Root/ECU2/@hwElementTemperature");
		expectedAbsNames.add("/Root/ECUTest/@hwElementTemperature");
		inputTestModel = "/input/ecuunittemplate/ECU_HWELEMENT/HWElementTemperatureOperationMinMustBeGreater0.arxml";
	}

}
