/*
 * Sets up the test for the minimum operating temperature rule, with one expected temperature path
 * and one input model.
 */
package com.calveria.ab.aat21.validation.tests.EcuUnit;

import com.calveria.ab.aat21.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class TestHWElementTemperatureOperationMinMustBeGreater0 extends TestcaseImpl {
	public TestHWElementTemperatureOperationMinMustBeGreater0() {
		// This setup differs from the operating-max test only in the MIN suffix of the rule name.
		super("com.calveria.ab.aat21.validation.scripts.RulesForEcuUnits.rule_check_unit_Ecu_HWElement_TEMPERATUREoPERATIONMIN.autosar21.ecuresource.basicelements.Temperature_21", "ECU Resources/Units", "", 4);
	}
	
	@Override
	protected void initializeData() throws Exception {
		expectedAbsNames = new ArrayList<String>();
		expectedAbsNames.add("/Root/ECUTest/@hwElementTemperature");
	
		inputTestModel = "/input/ecuunittemplate/ECU_HWELEMENT/TemperatureOperationMinMustBeGreater0.arxml";
	};
}
