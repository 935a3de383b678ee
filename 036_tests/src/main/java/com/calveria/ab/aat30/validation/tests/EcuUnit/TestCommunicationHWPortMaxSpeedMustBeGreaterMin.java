/*
 * Configures the max-over-min communication speed rule test: the constructor passes the rule id
 * and category to TestcaseImpl, and initializeData lists the expected speed paths and the model
 * file.
 */
package com.calveria.ab.aat30.validation.tests.EcuUnit;

import com.calveria.ab.aat30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

/**
 * The rule is SPEEDRANGE_SPEED on CommunicationSpeedRange_3x. It expects the same six port names
 * as the max and min speed tests.
 */
public class TestCommunicationHWPortMaxSpeedMustBeGreaterMin extends
		TestcaseImpl {

	/**
	 * The constructor.
	 * 
	 */
	public TestCommunicationHWPortMaxSpeedMustBeGreaterMin() {
		// The SPEEDRANGE part of the id ends in SPEED alone, not MAXSPEED or MINSPEED.
		super("com.calveria.ab.aat30.validation.scripts.RulesForEcuUnits.rule_check_unit_Ecu_COMMUNICATIONHWPORT_SPEEDRANGE_SPEED.autosar3x.ecuresource.peripherals.CommunicationSpeedRange_3x",
				"ECU Resources/Units", "", 4);
	}

	@Override
	protected void initializeData() throws Exception {
		// A fresh list per call, so earlier names never carry over.
		expectedAbsNames = new ArrayList<String>();
		// This list is identical to the max and min speed tests; only the rule and the model file
		// tell them apart.
		expectedAbsNames.add("/Root/ECUTest/CommunicationHWPortIN/@speed");
		expectedAbsNames.add("/Root/ECUTest/CommunicationHWPortIN0/@speed");
		expectedAbsNames.add("/Root/ECUTest/CommunicationHWPortOUT/@speed");
		expectedAbsNames.add("/Root/ECUTest/CommunicationHWPortOUT0/@speed");
		expectedAbsNames.add("/Root/ECUTest/CommunicationHWPortINOUT/@speed");
		expectedAbsNames.add("/Root/ECUTest/CommunicationHWPortINOUT0/@speed");

		// This model is named for the max-over-min case; it is the file the SPEEDRANGE_SPEED rule
		// runs on here.
		inputTestModel = "/input/ecuunittemplate/ECU_COMMUNICATIONHWPORT/MaxSpeedMustBeGreaterMinSpeed.arxml";
	}

}
