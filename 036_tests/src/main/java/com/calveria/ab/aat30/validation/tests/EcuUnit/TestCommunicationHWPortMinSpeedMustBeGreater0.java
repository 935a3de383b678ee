/*
 * Configures the minimum communication speed rule test: TestcaseImpl receives the rule id and
 * category, and initializeData fills the expected speed paths and the model file.
 */
package com.calveria.ab.aat30.validation.tests.EcuUnit;

import com.calveria.ab.aat30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

/**
 * Min speed rule on CommunicationSpeedRange_3x. Six names are expected, each direction with and
 * without the 0 suffix.
 */
public class TestCommunicationHWPortMinSpeedMustBeGreater0 extends
		TestcaseImpl {

	/**
	 * The constructor.
	 * 
	 */
	public TestCommunicationHWPortMinSpeedMustBeGreater0() {
		// SPEEDRANGE_MINSPEED on CommunicationSpeedRange_3x, the same type as the max speed tests.
		super("com.calveria.ab.aat30.validation.scripts.RulesForEcuUnits.rule_check_unit_Ecu_COMMUNICATIONHWPORT_SPEEDRANGE_MINSPEED.autosar3x.ecuresource.peripherals.CommunicationSpeedRange_3x",
				"ECU Resources/Units", "", 4);
	}

	@Override
	protected void initializeData() throws Exception {
		expectedAbsNames = new ArrayList<String>();
		// This is the same six-name list as the max speed tests. Changing the model file means
		// updating this list too.
		expectedAbsNames.add("/Root/ECUTest/CommunicationHWPortIN/@speed");
		// IN0 follows IN, and likewise for OUT and INOUT, the same order as in the max speed
		// tests.
		expectedAbsNames.add("/Root/ECUTest/CommunicationHWPortIN0/@speed");
		expectedAbsNames.add("/Root/ECUTest/CommunicationHWPortOUT/@speed");
		expectedAbsNames.add("/Root/ECUTest/CommunicationHWPortOUT0/@speed");
		expectedAbsNames.add("/Root/ECUTest/CommunicationHWPortINOUT/@speed");
		expectedAbsNames.add("/Root/ECUTest/CommunicationHWPortINOUT0/@speed");

		// Loaded from ECU_COMMUNICATIONHWPORT like the other port tests.
		inputTestModel = "/input/ecuunittemplate/ECU_COMMUNICATIONHWPORT/MinSpeedMustBeGreater0.arxml";
	}

}
