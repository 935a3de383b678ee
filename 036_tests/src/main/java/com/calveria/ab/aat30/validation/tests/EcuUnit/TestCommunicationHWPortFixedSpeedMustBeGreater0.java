/*
 * Configures the fixed communication speed rule test: TestcaseImpl gets the rule id and category
 * from the constructor, and initializeData lists the three expected speed attribute paths and the
 * model file.
 */
package com.calveria.ab.aat30.validation.tests.EcuUnit;

import com.calveria.ab.aat30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

/**
 * Fixed speed rule on CommunicationSpeedFixed_3x. It covers one port per direction, IN, OUT and
 * INOUT.
 */
public class TestCommunicationHWPortFixedSpeedMustBeGreater0 extends
		TestcaseImpl {

	/**
	 * The constructor.
	 * 
	 */
	public TestCommunicationHWPortFixedSpeedMustBeGreater0() {
		// The fixed-speed type CommunicationSpeedFixed_3x; the max, min and max-over-min tests use
		// CommunicationSpeedRange_3x instead.
		super("com.calveria.ab.aat30.validation.scripts.RulesForEcuUnits.rule_check_unit_Ecu_COMMUNICATIONHWPORT_SPEEDFIXED_FIXSPEED.autosar3x.ecuresource.peripherals.CommunicationSpeedFixed_3x",
				"ECU Resources/Units", "", 4);
	}

	@Override
	protected void initializeData() throws Exception {
		expectedAbsNames = new ArrayList<String>();
		// Each name addresses the port's "@speed" attribute, not the port. There are three
		// entries, one per direction.
		expectedAbsNames.add("/Root/ECUTest/CommunicationHWPortIN/@speed");
		expectedAbsNames.add("/Root/ECUTest/CommunicationHWPortOUT/@speed");
		expectedAbsNames.add("/Root/ECUTest/CommunicationHWPortINOUT/@speed");

		// Only unsuffixed ports are expected here, while the range tests also expect the
		// 0-suffixed ones.
		inputTestModel = "/input/ecuunittemplate/ECU_COMMUNICATIONHWPORT/FixSpeedMustBeGreater0.arxml";
	}

}
