package com.calveria.ab.gce30.validation.tests.BundleDefinition;

import com.calveria.ab.gce30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

import org.eclipse.core.runtime.IStatus;

/**
 * Tests for "BundleDefinition" ruleID :
 * PARAM-CONF-MULTIPLICITY-UPPER-MULTIPLICITY:
 * "Check the upper multiplicity."
 * 
 * 
 */

public class TestParamConfMultiplicityUpperMultiplicity extends TestcaseImpl {

	public TestParamConfMultiplicityUpperMultiplicity() {

		// Runs paramConfMultiplicityUpperMultiplicity on ParamConfMultiplicity_3x elements.
		super(
				"com.calveria.ab.gce30.validation.constraints.RulesForBundleDefinition.paramConfMultiplicityUpperMultiplicity.autosar3x.ecucparameterdef.ParamConfMultiplicity_3x",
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

		// FuncName3 and String2 under Container are expected. This model is separate from the
		// consistency test's model, even where names repeat.
		expectedAbsNames.add("/RootEPD/ABCModule/Container/FuncName3");
		expectedAbsNames.add("/RootEPD/ABCModule/Container/String2");

		inputTestModel = "/input/BundleDefinition/ParamConfMultiplicityUpperMultiplicity30.arxml";
	}
}
