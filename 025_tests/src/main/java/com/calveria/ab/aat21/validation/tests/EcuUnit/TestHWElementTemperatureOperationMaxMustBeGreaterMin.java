/*
 * Sets up the test for the rule that the operating maximum exceeds the minimum, with one expected
 * temperature path and one input model.
 */
package com.calveria.ab.aat21.validation.tests.EcuUnit;

import com.calveria.ab.aat21.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class TestHWElementTemperatureOperationMaxMustBeGreaterMin extends TestcaseImpl {
	public TestHWElementTemperatureOperationMaxMustBeGreaterMin() {
		// This setup differs from the operating-max test only in the MINMAX rule name and the
		// input file, and the expected path is the same.
		super("com.calveria.ab.aat21.validation.scripts.RulesForEcuUnits.rule_check_unit_Ecu_HWElement_TEMPERATUREoPERATIONMINMAX.autosar21.ecuresource.basicelements.Temperature_21", "ECU Resources/Units", "", 4);
	}
	
	@Override
	protected void initializeData() throws Exception {
		expectedAbsNames = new ArrayList<String>();
		expectedAbsNames.add("/Root/ECUTest/@hwElementTemperature");
	
		inputTestModel = "/input/ecuunittemplate/ECU_HWELEMENT/TemperatureOperationMaxMustBeGreaterMin.arxml";
	};
}
