/*
 * Sets up the test for the typical operating temperature rule, with one expected temperature path
 * and one input model.
 */
package com.calveria.ab.aat21.validation.tests.EcuUnit;

import com.calveria.ab.aat21.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class TestHWElementTemperatureOperationTypicalMustBeIntegerGreater0 extends TestcaseImpl {
	public TestHWElementTemperatureOperationTypicalMustBeIntegerGreater0() {
		// The rule name ends its property part in TYPICAL, while the MINMAXTYP test uses a
		// different rule for the range check.
		super("com.calveria.ab.aat21.validation.scripts.RulesForEcuUnits.rule_check_unit_Ecu_HWElement_TEMPERATUREoPERATIONTYPICAL.autosar21.ecuresource.basicelements.Temperature_21", "ECU Resources/Units", "", 4);
	}
	
	@Override
	protected void initializeData() throws Exception {
		expectedAbsNames = new ArrayList<String>();
		expectedAbsNames.add("/Root/ECUTest/@hwElementTemperature");
	
		inputTestModel = "/input/ecuunittemplate/ECU_HWELEMENT/TemperatureOperationTypicalMustBeGreater0.arxml";
	};
}
