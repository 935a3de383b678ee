package com.calveria.ab.gce30.validation.tests.BundleDefinition;

import com.calveria.ab.gce30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

import org.eclipse.core.runtime.IStatus;

/**
 * Tests for "BundleDefinition" ruleID :
 * PARAM-CONF-MULTIPLICITY-LOWER-MULTIPLICITY:
 * "Check the lower multiplicity."
 * 
 * 
 */

public class TestParamConfMultiplicityLowerMultiplicity extends TestcaseImpl {

	public TestParamConfMultiplicityLowerMultiplicity() {

		super(
				"com.calveria.ab.gce30.validation.constraints.RulesForBundleDefinition.paramConfMultiplicityLowerMultiplicity.autosar3x.ecucparameterdef.ParamConfMultiplicity_3x",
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
		
		// The container itself is expected as well as String3, so this rule reports on containers
		// as well as parameters.
		expectedAbsNames.add("/RootEPD/ABCModule/Container");
		expectedAbsNames.add("/RootEPD/ABCModule/Container/String3");

		// Keep this path identical to the file's name, including its spelling.
		inputTestModel = "/input/BundleDefinition/ParamConfMultiplicityLowerMultiplicit30.arxml";
	}
}
