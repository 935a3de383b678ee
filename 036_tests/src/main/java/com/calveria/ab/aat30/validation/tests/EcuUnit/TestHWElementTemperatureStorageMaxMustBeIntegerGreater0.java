/*
 * Sets up one test case for a storage-maximum temperature rule; initializeData names the input
 * ARXML resource and the absolute names expected from it.
 */
package com.calveria.ab.aat30.validation.tests.EcuUnit;

import com.calveria.ab.aat30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class TestHWElementTemperatureStorageMaxMustBeIntegerGreater0 extends TestcaseImpl {
	public TestHWElementTemperatureStorageMaxMustBeIntegerGreater0() {
		super("com.calveria.ab.aat30.validation.scripts.RulesForEcuUnits.rule_check_unit_Ecu_HWElement_TEMPERATUREsTORAGEMAX.autosar3x.ecuresource.basicelements.Temperature_3x",
				"ECU Resources/Units", "", 4);
	}
	
	@Override
	protected void initializeData() throws Exception {
		expectedAbsNames = new ArrayList<String>();
		// Expected names are full paths from /Root down to the @hwElementTemperature attribute of
		// ECU2 and ECUTest.
		expectedAbsNames.add("/Root/ECU2/@hwElementTemperature");
		expectedAbsNames.add("/Root/ECUTest/@hwElementTemperature");
		inputTestModel = "/input/ecuunittemplate/ECU_HWELEMENT/HWElementTemperatureStorageMaxMustBeIntegerGreater0.arxml";
	}

}
