/*
 * Sets up one test case for the rule comparing storage maximum with minimum, giving the input
 * ARXML resource and two expected absolute names.
 */
package com.calveria.ab.aat30.validation.tests.EcuUnit;

import com.calveria.ab.aat30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class TestHWElementTemperatureStorageMaxMustBeGreaterMin extends TestcaseImpl {
	public TestHWElementTemperatureStorageMaxMustBeGreaterMin() {
		super("com.calveria.ab.aat30.validation.scripts.RulesForEcuUnits.rule_check_unit_Ecu_HWElement_TEMPERATUREsTORAGEMINMAX.autosar3x.ecuresource.basicelements.Temperature_3x",
				"ECU Resources/Units", "", 4);
	}
	
	@Override
	protected void initializeData() throws Exception {
		expectedAbsNames = new ArrayList<String>();
		expectedAbsNames.add("/Root/ECU2/@hwElementTemperature");
		expectedAbsNames.add("/Root/ECUTest/@hwElementTemperature");
		// Each test names its own resource under /input/ecuunittemplate; here it is the storage
		// max-versus-min model in the ECU_HWELEMENT folder.
		inputTestModel = "/input/ecuunittemplate/ECU_HWELEMENT/HWElementTemperatureStorageMaxMustBeGreaterMin.arxml";
	}

}
