/*
 * Configures the buffer size rule test: the constructor passes the rule id and category to
 * TestcaseImpl, and initializeData sets the expected list-entry path and the model file.
 */
package com.calveria.ab.aat30.validation.tests.EcuUnit;

import com.calveria.ab.aat30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class TestBufferSizeMustBeIntergerGreater0 extends TestcaseImpl {

	/**
	 * The constructor.
	 * 
	 */
	public TestBufferSizeMustBeIntergerGreater0() {
		// Buffer_3x sits under peripherals, like ADC_3x, though its model is in the boot time
		// folder.
		super("com.calveria.ab.aat30.validation.scripts.RulesForEcuUnits.rule_check_unit_Ecu_BUFFER_SIZE.autosar3x.ecuresource.peripherals.Buffer_3x",
				"ECU Resources/Units", "", 4);
	}

	@Override
	protected void initializeData() throws Exception {
		expectedAbsNames = new ArrayList<String>();
		// "@buffers.0" addresses the buffers entry at index 0 of the port, not the port element.
		expectedAbsNames.add("/Root/ECUTest/ADC/PeripheralHWPort/@buffers.0");

		// Spelled as the resource file is named. The path must match that name exactly.
		inputTestModel = "/input/ecuunittemplate/ECU_BOOTTIME_BUFFER/BufferSizeMustBeCreater0.arxml";
	}
}
