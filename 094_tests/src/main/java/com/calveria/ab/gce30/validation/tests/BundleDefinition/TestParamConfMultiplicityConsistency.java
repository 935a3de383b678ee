package com.calveria.ab.gce30.validation.tests.BundleDefinition;

import com.calveria.ab.gce30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

import org.eclipse.core.runtime.IStatus;

/**
 * Tests for "BundleDefinition" ruleID :
 * PARAM-CONF-MULTIPLICITY-CONSISTENCY:
 * "Check Length of Multiplicity"
 * 
 * 
 */

public class TestParamConfMultiplicityConsistency extends TestcaseImpl {

	public TestParamConfMultiplicityConsistency() {

		// Shares the ParamConfMultiplicity_3x type with the lower and upper multiplicity tests;
		// only the rule id differs.
		super(
				"com.calveria.ab.gce30.validation.constraints.RulesForBundleDefinition.paramConfMultiplicityConsistency.autosar3x.ecucparameterdef.ParamConfMultiplicity_3x",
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
		
		// FunctionName, String1 and String2 are expected. String2 also appears in the upper
		// multiplicity test, but each test reads its own model file.
		expectedAbsNames.add("/RootEPD/ABCModule/Container/FunctionName");
		expectedAbsNames.add("/RootEPD/ABCModule/Container/String1");
		expectedAbsNames.add("/RootEPD/ABCModule/Container/String2");

		inputTestModel = "/input/BundleDefinition/ParamConfMultiplicityConsistency30.arxml";
	}
}
