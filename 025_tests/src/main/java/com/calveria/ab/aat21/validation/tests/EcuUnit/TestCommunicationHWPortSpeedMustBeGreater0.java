/*
 * Sets up one rule test: the constructor passes the speed-list rule's class name, its category, an
 * empty string and 4 to TestcaseImpl, and initializeData lists the three expected port speed paths
 * and the input model.
 */
package com.calveria.ab.aat21.validation.tests.EcuUnit;

import com.calveria.ab.aat21.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class TestCommunicationHWPortSpeedMustBeGreater0 extends TestcaseImpl {
	public TestCommunicationHWPortSpeedMustBeGreater0() {
		super("com.calveria.ab.aat21.validation.scripts.RulesForEcuUnits.rule_check_unit_Ecu_ECUCOMMUNICATIONPORT_SPEEDLIST_SPEED.autosar21.ecuresource.peripherals.CommunicationSpeedList_21", "ECU Resources/Units", "", 4);
	}
	
	@Override
	protected void initializeData() throws Exception {
		// The field gets a new list on every call, so running initialization twice does not pile
		// up entries.
		expectedAbsNames = new ArrayList<String>();
		// There is one entry for each port variant (IN, OUT, INOUT), and each path ends in the
		// @speed segment under that port.
		expectedAbsNames.add("/Root/ECUTest/CommunicationHWPortIN/@speed");
		expectedAbsNames.add("/Root/ECUTest/CommunicationHWPortOUT/@speed");
		expectedAbsNames.add("/Root/ECUTest/CommunicationHWPortINOUT/@speed");
	
		inputTestModel = "/input/ecuunittemplate/ECU_COMMUNICATIONHWPORT/SpeedMustBeGreater0.arxml";
	};
}
