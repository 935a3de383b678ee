/*
 * Checks the EPC rule for missing module configurations in an ECU configuration. Validating the
 * bundled input model with only that rule enabled must give ERROR reports on exactly the two ECU
 * configuration paths listed below.
 */
package com.calveria.ab.gce30.validation.tests.EPC;

import com.calveria.ab.gce30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

import org.eclipse.core.runtime.IStatus;

public class TestMissingModuleConfigurationInEcuConfiguration extends TestcaseImpl
{

	public TestMissingModuleConfigurationInEcuConfiguration() {
		super(
				"com.calveria.ab.gce30.validation.constraints.RulesForEPC.missingModuleConfigurationInEcuConfiguration.autosar3x.ecucdescription.EcuConfiguration_3x",
				"Configuration/EPC",
				"",
				IStatus.ERROR);
	}

	
	@Override
	protected void initializeData() throws Exception {
		expectedAbsNames = new ArrayList<String>();
		
		expectedAbsNames.add("/RootEPC/ECUConfig");
		expectedAbsNames.add("/RootEPC/ECUConfig2");
		
		inputTestModel = "/input/EPC/missingModuleConfInECUConfig30.arxml";
	}

}
