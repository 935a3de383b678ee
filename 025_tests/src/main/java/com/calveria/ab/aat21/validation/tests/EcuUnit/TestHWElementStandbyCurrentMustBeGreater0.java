/*
 * Sets up the standby-current rule test, giving the rule's class name, its category, an empty
 * string and 4 to the superclass, then the expected path and the input model.
 */
package com.calveria.ab.aat21.validation.tests.EcuUnit;

import com.calveria.ab.aat21.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class TestHWElementStandbyCurrentMustBeGreater0 extends TestcaseImpl {
	public TestHWElementStandbyCurrentMustBeGreater0() {
		super("com.calveria.ab.aat21.validation.scripts.RulesForEcuUnits.rule_check_unit_Ecu_HWElement_STANDBYCURRENT.autosar21.ecuresource.HWElement_21", "ECU Resources/Units", "", 4);
	}
	
	@Override
	protected void initializeData() throws Exception {
		expectedAbsNames = new ArrayList<String>();
		// Unlike the port speed test, this expected path is the ECU element itself, with no
		// @-segment.
		expectedAbsNames.add("/Root/ECUTest");
	
		inputTestModel = "/input/ecuunittemplate/ECU_HWELEMENT/CurrentStandByMustBeGreater0.arxml";
	};
}
