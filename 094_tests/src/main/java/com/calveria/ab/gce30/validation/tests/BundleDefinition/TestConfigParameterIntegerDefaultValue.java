package com.calveria.ab.gce30.validation.tests.BundleDefinition;

import com.calveria.ab.gce30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

import org.eclipse.core.runtime.IStatus;

/**
 * Tests for "BundleDefinition" ruleID : CONFIG-PARAMETER-INTEGER-DEFAULT-VALUE : The range of the default value attribute of the integer-param-def must be
 * consistent with the min max range
 * 
 */

public class TestConfigParameterIntegerDefaultValue extends TestcaseImpl {

	public TestConfigParameterIntegerDefaultValue() {

		// Runs the configParameterIntegerDefaultValue rule on IntegerParamDef_3x elements.
		super(
				"com.calveria.ab.gce30.validation.constraints.RulesForBundleDefinition.configParameterIntegerDefaultValue.autosar3x.ecucparameterdef.IntegerParamDef_3x",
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

		// Integer and Integer0 are the two parameters expected to be reported from the input
		// model.
		expectedAbsNames.add("/RootEPD/ABCModule/Con/Integer");
		expectedAbsNames.add("/RootEPD/ABCModule/Con/Integer0");
		

		inputTestModel = "/input/BundleDefinition/ConfigParameterIntegerDefaultValue30.arxml";

	}
}
