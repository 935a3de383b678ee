package com.calveria.ab.gce30.validation.tests.BundleDefinition;

import com.calveria.ab.gce30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

import org.eclipse.core.runtime.IStatus;

/**
 * Tests for "BundleDefinition" ruleID : CONFIG-PARAMETER-SYMB-NAME-VALUE-UNIQUENESS: The symbolic name attribute of the Configuration parameter is unique
 * within all like Configuration Parameters
 * 
 */

public class TestConfigParameterSymbNameValueUniqueness extends TestcaseImpl {

	public TestConfigParameterSymbNameValueUniqueness() {

		super(
				"com.calveria.ab.gce30.validation.constraints.RulesForBundleDefinition.configParameterSymbNameValueUniqueness.autosar3x.ecucparameterdef.ConfigParameter_3x",
				"Configuration/BundleDefinition", "", IStatus.ERROR);
	}

	/**
	 * initializeData method initializes the contents of expectedAbsNames and inputTestModel: the absolute short names of the
	 * elements expected to be reported and the arxml file path of the test model.
	 * 
	 */
	@Override
	protected void initializeData() throws Exception {
		 		
		expectedAbsNames = new ArrayList<String>();

		// The expected entries span two modules under RootBMD: two Can controller parameters and
		// two ABCModule parameters. So this check is expected to report across module boundaries.
		expectedAbsNames.add("/RootBMD/Can/CanConfigSet/CanController/CanBusoffProcessing");
		expectedAbsNames.add("/RootBMD/Can/CanConfigSet/CanController/CanControllerActivation");
		expectedAbsNames.add("/RootBMD/ABCModule/Con/Float");
		expectedAbsNames.add("/RootBMD/ABCModule/Con/Bool");

		inputTestModel = "/input/BundleDefinition/ConfigParameterSymbNameValueUniqueness30.arxml";

	}
}
