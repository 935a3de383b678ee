/*
 * Configures the boot time cold start rule test: TestcaseImpl receives the rule id and category,
 * and initializeData sets the one expected attribute path and the model file.
 */
package com.calveria.ab.aat30.validation.tests.EcuUnit;

import com.calveria.ab.aat30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class TestBootTimeColdStartTimeMustBeGreater0 extends TestcaseImpl {

	/**
	 * The constructor.
	 * 
	 */
	public TestBootTimeColdStartTimeMustBeGreater0() {
		// BootTime_3x lives under basicelements, while the buffer rule's type lives under
		// peripherals.
		super("com.calveria.ab.aat30.validation.scripts.RulesForEcuUnits.rule_check_unit_Ecu_BOOTTIME_COLDSTARTTIME.autosar3x.ecuresource.basicelements.BootTime_3x",
				"ECU Resources/Units", "", 4);
	}

	@Override
	protected void initializeData() throws Exception {
		// Replaced on each call, so names never accumulate.
		expectedAbsNames = new ArrayList<String>();
		// The "@bootTime" suffix addresses the bootTime attribute of ProcessingUnit, not the unit
		// itself.
		expectedAbsNames.add("/Root/ECUTest/ProcessingUnit/@bootTime");

		// This model sits in ECU_BOOTTIME_BUFFER, the folder the buffer test also uses.
		inputTestModel = "/input/ecuunittemplate/ECU_BOOTTIME_BUFFER/ColdStartTimeMustBeGreater0.arxml";
	}

}
