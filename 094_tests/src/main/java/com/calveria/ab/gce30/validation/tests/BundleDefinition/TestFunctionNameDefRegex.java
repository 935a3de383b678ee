package com.calveria.ab.gce30.validation.tests.BundleDefinition;

import com.calveria.ab.gce30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

import org.eclipse.core.runtime.IStatus;

/**
 * Tests for "BundleDefinition" ruleID :
 * FUNCTION-NAME-DEF-REGEX :
 * "The value of the function name param conf must follow the function-name-def regex."
 * 
 */

public class TestFunctionNameDefRegex extends TestcaseImpl {

	public TestFunctionNameDefRegex() {

		// Runs functionNameDefRegex on FunctionNameDef_3x elements.
		super(
				"com.calveria.ab.gce30.validation.constraints.RulesForBundleDefinition.functionNameDefRegex.autosar3x.ecucparameterdef.FunctionNameDef_3x",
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
		
		// FuncName2 and FunctionName under Container are the only names listed; other parameters
		// in the model are not expected.
		expectedAbsNames.add("/RootBMD/ABCModule/Container/FuncName2");
		expectedAbsNames.add("/RootBMD/ABCModule/Container/FunctionName");

		inputTestModel = "/input/BundleDefinition/FunctionNameDefRegex30.arxml";
	}
}
