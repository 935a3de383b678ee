/*
 * Sets up the test for the rule that the typical operating temperature lies between the minimum
 * and the maximum, with nine expected temperature paths taken from several ECUs in one input
 * model.
 */
package com.calveria.ab.aat21.validation.tests.EcuUnit;

import com.calveria.ab.aat21.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class TestHWElementTemperatureOperationTypicalMustBeBetweenMinMax extends TestcaseImpl {
	public TestHWElementTemperatureOperationTypicalMustBeBetweenMinMax() {
		super("com.calveria.ab.aat21.validation.scripts.RulesForEcuUnits.rule_check_unit_Ecu_HWElement_TEMPERATUREoPERATIONMINMAXTYP.autosar21.ecuresource.basicelements.Temperature_21", "ECU Resources/Units", "", 4);
	}
	
	@Override
	protected void initializeData() throws Exception {
		// The list has ECUTest plus ECUTest0 to ECUTest11. The numbers 2, 3, 4 and 9 are missing,
		// and each entry ends in @hwElementTemperature.
		expectedAbsNames = new ArrayList<String>();
		expectedAbsNames.add("/Root/ECUTest/@hwElementTemperature");
		expectedAbsNames.add("/Root/ECUTest0/@hwElementTemperature");
		expectedAbsNames.add("/Root/ECUTest1/@hwElementTemperature");
		expectedAbsNames.add("/Root/ECUTest5/@hwElementTemperature");
		expectedAbsNames.add("/Root/ECUTest6/@hwElementTemperature");
		expectedAbsNames.add("/Root/ECUTest7/@hwElementTemperature");
		expectedAbsNames.add("/Root/ECUTest8/@hwElementTemperature");
		expectedAbsNames.add("/Root/ECUTest10/@hwElementTemperature");
		expectedAbsNames.add("/Root/ECUTest11/@hwElementTemperature");
	
		// The resource file name uses "MixMax" as written, so the path must keep that spelling to
		// load the same file.
		inputTestModel = "/input/ecuunittemplate/ECU_HWELEMENT/TemperatureOperationMustBeBetweenMixMax.arxml";
	};
}
