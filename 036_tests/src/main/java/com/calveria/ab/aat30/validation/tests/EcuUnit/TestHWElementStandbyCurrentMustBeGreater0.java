/*
 * Sets up one test case for a standby-current rule, giving the input ARXML resource and two
 * expected absolute names.
 */
package com.calveria.ab.aat30.validation.tests.EcuUnit;

import com.calveria.ab.aat30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class TestHWElementStandbyCurrentMustBeGreater0 extends TestcaseImpl {
	public TestHWElementStandbyCurrentMustBeGreater0() {
		super("com.calveria.ab.aat30.validation.scripts.RulesForEcuUnits.rule_check_unit_Ecu_HWElement_STANDBYCURRENT.autosar3x.ecuresource.HWElement_3x",
				"ECU Resources/Units", "", 4);
	}
	
	@Override
	protected void initializeData() throws Exception {
		expectedAbsNames = new ArrayList<String>();
		// Unlike the temperature tests, these names point at the ECU elements themselves, not at
		// an @ attribute.
		expectedAbsNames.add("/Root/ECU2");
		expectedAbsNames.add("/Root/ECUTest");
		inputTestModel = "/input/ecuunittemplate/ECU_HWELEMENT/HWElementStandbyCurrentMustBeGreater0.arxml";
	}

}
