/*
 * Configures the maximum communication speed rule test: the constructor passes the rule id and
 * category to TestcaseImpl, and initializeData fills the expected speed attribute paths and the
 * model file.
 */
package com.calveria.ab.aat30.validation.tests.EcuUnit;

import com.calveria.ab.aat30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

/**
 * Max speed rule on CommunicationSpeedRange_3x. It expects six names: each direction with and
 * without the 0 suffix.
 */
public class TestCommunicationHWPortMaxSpeedMustBeGreater0 extends
		TestcaseImpl {

	/**
	 * The constructor.
	 * 
	 */
	public TestCommunicationHWPortMaxSpeedMustBeGreater0() {
		// SPEEDRANGE_MAXSPEED on the range type; the fixed-speed tests target
		// CommunicationSpeedFixed_3x instead.
		super("com.calveria.ab.aat30.validation.scripts.RulesForEcuUnits.rule_check_unit_Ecu_COMMUNICATIONHWPORT_SPEEDRANGE_MAXSPEED.autosar3x.ecuresource.peripherals.CommunicationSpeedRange_3x",
				"ECU Resources/Units", "", 4);
	}

	@Override
	protected void initializeData() throws Exception {
		// A new list on each call, so a second call never doubles the six names.
		expectedAbsNames = new ArrayList<String>();
		// The unsuffixed and 0-suffixed ports of each direction come in pairs. Keep the list in
		// step with MaxSpeedMustBeGreater0.arxml.
		expectedAbsNames.add("/Root/ECUTest/CommunicationHWPortIN/@speed");
		expectedAbsNames.add("/Root/ECUTest/CommunicationHWPortIN0/@speed");
		expectedAbsNames.add("/Root/ECUTest/CommunicationHWPortOUT/@speed");
		expectedAbsNames.add("/Root/ECUTest/CommunicationHWPortOUT0/@speed");
		expectedAbsNames.add("/Root/ECUTest/CommunicationHWPortINOUT/@speed");
		expectedAbsNames.add("/Root/ECUTest/CommunicationHWPortINOUT0/@speed");

		// Same folder as the fixed, min and tolerance models, ECU_COMMUNICATIONHWPORT.
		inputTestModel = "/input/ecuunittemplate/ECU_COMMUNICATIONHWPORT/MaxSpeedMustBeGreater0.arxml";
	}

}
