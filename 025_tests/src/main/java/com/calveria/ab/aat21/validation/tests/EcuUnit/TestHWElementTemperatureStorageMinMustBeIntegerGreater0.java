/*
 * Sets up the test for the minimum storage temperature rule, with one expected temperature path
 * and one input model.
 */
package com.calveria.ab.aat21.validation.tests.EcuUnit;

import com.calveria.ab.aat21.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class TestHWElementTemperatureStorageMinMustBeIntegerGreater0 extends TestcaseImpl {
	public TestHWElementTemperatureStorageMinMustBeIntegerGreater0() {
		// This is the same pattern as the storage-max test; only the MIN suffix of the rule name
		// and the input file differ.
		super("com.calveria.ab.aat21.validation.scripts.RulesForEcuUnits.rule_check_unit_Ecu_HWElement_TEMPERATUREsTORAGEMIN.autosar21.ecuresource.basicelements.Temperature_21", "ECU Resources/Units", "", 4);
	}
	
	@Override
	protected void initializeData() throws Exception {
		expectedAbsNames = new ArrayList<String>();
		expectedAbsNames.add("/Root/ECUTest/@hwElementTemperature");
	
		inputTestModel = "/input/ecuunittemplate/ECU_HWELEMENT/TemperatureStorageMinMustBeGreater0.arxml";
	};
}
