/*
 * Sets up the test for the maximum storage temperature rule, with one expected temperature path
 * and one input model.
 */
package com.calveria.ab.aat21.validation.tests.EcuUnit;

import com.calveria.ab.aat21.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class TestHWElementTemperatureStorageMaxMustBeIntegerGreater0 extends TestcaseImpl {
	public TestHWElementTemperatureStorageMaxMustBeIntegerGreater0() {
		super("com.calveria.ab.aat21.validation.scripts.RulesForEcuUnits.rule_check_unit_Ecu_HWElement_TEMPERATUREsTORAGEMAX.autosar21.ecuresource.basicelements.Temperature_21", "ECU Resources/Units", "", 4);
	}
	
	@Override
	protected void initializeData() throws Exception {
		expectedAbsNames = new ArrayList<String>();
		expectedAbsNames.add("/Root/ECUTest/@hwElementTemperature");
	
		// The input file name leaves out the "Integer" that appears in the class name.
		inputTestModel = "/input/ecuunittemplate/ECU_HWELEMENT/TemperatureStorageMaxMustBeGreater0.arxml";
	};
}
