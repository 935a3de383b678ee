/*
 * Sets up the test for the maximum operating temperature rule, with one expected temperature path
 * and one input model.
 */
package com.calveria.ab.aat21.validation.tests.EcuUnit;

import com.calveria.ab.aat21.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class TestHWElementTemperatureOperationMaxMustBeGreater0 extends TestcaseImpl {
	public TestHWElementTemperatureOperationMaxMustBeGreater0() {
		// The rule string is passed exactly as written, including the mixed case in
		// TEMPERATUREoPERATIONMAX, so changing a single character changes the name the superclass
		// receives.
		super("com.calveria.ab.aat21.validation.scripts.RulesForEcuUnits.rule_check_unit_Ecu_HWElement_TEMPERATUREoPERATIONMAX.autosar21.ecuresource.basicelements.Temperature_21", "ECU Resources/Units", "", 4);
	}
	
	@Override
	protected void initializeData() throws Exception {
		expectedAbsNames = new ArrayList<String>();
		// The path points at the @hwElementTemperature segment of ECUTest, not at the ECU element
		// itself.
		expectedAbsNames.add("/Root/ECUTest/@hwElementTemperature");
	
		inputTestModel = "/input/ecuunittemplate/ECU_HWELEMENT/TemperatureOperationMaxMustBe0.arxml";
	};
}
