package com.calveria.ab.gce30.validation.tests.BundleDefinition;

import com.calveria.ab.gce30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

import org.eclipse.core.runtime.IStatus;

/**
 * Tests for "BundleDefinition" ruleID :
 * STRING-PARAM-DEF-REGEX:
 * "The value of the String param conf must follow the regex if it has been defined in the String param def."
 * 
 * 
 */

public class TestStringParamDefRegex extends TestcaseImpl {

	public TestStringParamDefRegex() {

		// The rule segment here is StringParamDefRegex, with a capital S; keep it exactly as
		// written.
		super(
				"com.calveria.ab.gce30.validation.constraints.RulesForBundleDefinition.StringParamDefRegex.autosar3x.ecucparameterdef.StringParamDef_3x",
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
		
		// String1 and String2 under Container are the two parameters expected to be reported.
		expectedAbsNames.add("/RootBMD/ABCModule/Container/String1");
		expectedAbsNames.add("/RootBMD/ABCModule/Container/String2");

		inputTestModel = "/input/BundleDefinition/StringParamDefRegex30.arxml";
	}
}
