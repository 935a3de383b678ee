/*
 * Sets up the test for the rule that the storage maximum exceeds the minimum, with one expected
 * temperature path and one input model.
 */
package com.calveria.ab.aat21.validation.tests.EcuUnit;

import com.calveria.ab.aat21.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class TestHWElementTemperatureStorageMaxMustBeGreaterMin extends TestcaseImpl {
	public TestHWElementTemperatureStorageMaxMustBeGreaterMin() {
		// Storage rules use the TEMPERATUREsTORAGE prefix, not the operating prefix, and that case
		// must be kept as written.
		super("com.calveria.ab.aat21.validation.scripts.RulesForEcuUnits.rule_check_unit_Ecu_HWElement_TEMPERATUREsTORAGEMINMAX.autosar21.ecuresource.basicelements.Temperature_21", "ECU Resources/Units", "", 4);
	}
	
	@Override
	protected void initializeData() throws Exception {
		expectedAbsNames = new ArrayList<String>();
		expectedAbsNames.add("/Root/ECUTest/@hwElementTemperature");
	
		inputTestModel = "/input/ecuunittemplate/ECU_HWELEMENT/TemperatureStorageMaxMustBeGreaterMin.arxml";
	};
}
