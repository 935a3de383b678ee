/*
 * Checks the EPC rule for too many module configurations. The case expects exactly two error-level
 * violations of that rule, one targeting /Root/Ecu and one targeting /Root/E, in the bundled input
 * model.
 */
package com.calveria.ab.gce21.validation.tests.cases.EPC;

import com.calveria.ab.gce21.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

public class TestTooManyModuleConfigurationInEcuConfiguration
		extends TestcaseImpl {

	public TestTooManyModuleConfigurationInEcuConfiguration() {
		// The final argument 4 is the value of IStatus.ERROR, so diagnostics of this rule at any
		// other severity are not counted.
		super(
				"com.calveria.ab.gce21.validation.constraints.RulesForEPC.TooManyModuleConfigurationInEcuConfiguration.autosar21.ecucdescription.EcuConfiguration_21",
				"Configuration/EPC",
				"",
				4);
	}

	@Override
	protected void initializeData() throws Exception {
		expectedAbsNames = new ArrayList<String>();
		expectedAbsNames.add("/Root/Ecu");
		expectedAbsNames.add("/Root/E");
		inputTestModel = "/input/EPC/TooManyModuleConfigurationInEcuConfiguration.arxml";
	}

}
