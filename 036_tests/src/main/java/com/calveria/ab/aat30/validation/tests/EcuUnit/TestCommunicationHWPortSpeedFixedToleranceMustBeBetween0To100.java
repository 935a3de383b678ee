/*
 * Configures the fixed-speed tolerance rule test: the rule id and category go to TestcaseImpl, and
 * initializeData lists six expected speed paths and the model file.
 */
package com.calveria.ab.aat30.validation.tests.EcuUnit;

import com.calveria.ab.aat30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

/**
 * The tolerance rule targets CommunicationSpeedFixed_3x, the 3.x type that holds the tolerance
 * (the list and range speeds extend it).
 */
public class TestCommunicationHWPortSpeedFixedToleranceMustBeBetween0To100 extends
		TestcaseImpl {

	/**
	 * The constructor.
	 * 
	 */
	public TestCommunicationHWPortSpeedFixedToleranceMustBeBetween0To100() {
		// SPEEDFIXED_TOLERANCE on CommunicationSpeedFixed_3x, the same type as the fixed speed
		// test but a different rule.
		super("com.calveria.ab.aat30.validation.scripts.RulesForEcuUnits.rule_check_unit_Ecu_COMMUNICATIONHWPORT_SPEEDFIXED_TOLERANCE.autosar3x.ecuresource.peripherals.CommunicationSpeedFixed_3x",
				"ECU Resources/Units", "", 4);
	}

	@Override
	protected void initializeData() throws Exception {
		expectedAbsNames = new ArrayList<String>();
		// The 3-suffixed ports are paired with the unsuffixed ones, not the 0-suffixed ones: six
		// names across IN, OUT and INOUT.
		expectedAbsNames.add("/Root/ECUTest/CommunicationHWPortIN/@speed");
		// The suffix here is 3, where the range speed tests use 0.
		expectedAbsNames.add("/Root/ECUTest/CommunicationHWPortIN3/@speed");
		expectedAbsNames.add("/Root/ECUTest/CommunicationHWPortOUT/@speed");
		expectedAbsNames.add("/Root/ECUTest/CommunicationHWPortOUT3/@speed");
		expectedAbsNames.add("/Root/ECUTest/CommunicationHWPortINOUT/@speed");
		expectedAbsNames.add("/Root/ECUTest/CommunicationHWPortINOUT3/@speed");

		// The file name says Between0100 where the class name says Between0To100; the path must
		// keep the file's form.
		inputTestModel = "/input/ecuunittemplate/ECU_COMMUNICATIONHWPORT/FixSpeedToleranceMustBeBetween0100.arxml";
	}

}
