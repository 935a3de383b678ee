/*
 * Sets up one test case: the constructor selects a communication-speed rule, and initializeData
 * names the input ARXML resource and the absolute names expected from it.
 */
package com.calveria.ab.aat30.validation.tests.EcuUnit;

import com.calveria.ab.aat30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class TestCommunicationHWPortSpeedMustBeGreater0 extends TestcaseImpl {
	public TestCommunicationHWPortSpeedMustBeGreater0() {
		super("com.calveria.ab.aat30.validation.scripts.RulesForEcuUnits.rule_check_unit_Ecu_ECUCOMMUNICATIONPORT_SPEEDLIST_SPEED.autosar3x.ecuresource.peripherals.CommunicationSpeedList_3x",
				"ECU Resources/Units", "", 4);
	}
	
	@Override
	protected void initializeData() throws Exception {
		// A fresh list on each call keeps entries from piling up; both expected names end in
		// @speed, one per port.
		expectedAbsNames = new ArrayList<String>();
		expectedAbsNames.add("/Root/ECUTest/CommunicationHWPort1/@speed");
		expectedAbsNames.add("/Root/ECUTest/CommunicationHWPort2/@speed");
		inputTestModel = "/input/ecuunittemplate/ECU_COMMUNICATIONHWPORT/CommunicationHWPortSpeedMustBeGreater0.arxml";
	}

}
