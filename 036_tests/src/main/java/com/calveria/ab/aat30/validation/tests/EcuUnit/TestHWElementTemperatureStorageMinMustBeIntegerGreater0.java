/*
 * Sets up one test case for a storage-minimum temperature rule; initializeData names the input
 * ARXML resource and the absolute names expected from it.
 */
package com.calveria.ab.aat30.validation.tests.EcuUnit;

import com.calveria.ab.aat30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class TestHWElementTemperatureStorageMinMustBeIntegerGreater0 extends TestcaseImpl {
	public TestHWElementTemperatureStorageMinMustBeIntegerGreater0() {
		super("com.calveria.ab.aat30.validation.scripts.RulesForEcuUnits.rule_check_unit_Ecu_HWElement_TEMPERATUREsTORAGEMIN.autosar3x.ecuresource.basicelements.Temperature_3x",
				"ECU Resources/Units", "", 4);
	}
	
	/**
	 * Fills the inherited expectedAbsNames and inputTestModel fields; it is declared to throw
	 * Exception, as the overridden method allows.
	 */
	@Override
	protected void initializeData() throws Exception {
		expectedAbsNames = new ArrayList<String>();
		expectedAbsNames.add("/Root/ECU2/@hwElementTemperature");
		expectedAbsNames.add("/Root/ECUTest/@hwElementTemperature");
		inputTestModel = "/input/ecuunittemplate/ECU_HWELEMENT/HWElementTemperatureStorageMinMustBeIntegerGreater0.arxml";
	}

}
