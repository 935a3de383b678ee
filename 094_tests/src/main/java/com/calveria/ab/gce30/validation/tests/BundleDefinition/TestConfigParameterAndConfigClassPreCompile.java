package com.calveria.ab.gce30.validation.tests.BundleDefinition;

import com.calveria.ab.gce30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

import org.eclipse.core.runtime.IStatus;

/**
 * Tests for "BundleDefinition" ruleID :
 * CONFIG-PARAMETER-AND-CONFIG-CLASS-PRE-COMPILE :
 * "All configuration parameter of Pre Compile configuration class shall be bound at pre compile time."
 * 
 */

public class TestConfigParameterAndConfigClassPreCompile extends TestcaseImpl {

	public TestConfigParameterAndConfigClassPreCompile() {

		// Same rule family as the link-time test, also run on ImplementationConfigClass_3x
		// elements.
		super(
				"com.calveria.ab.gce30.validation.constraints.RulesForBundleDefinition.configParameterAndConfigClassPreCompile.autosar3x.ecucparameterdef.ImplementationConfigClass_3x",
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
		
		// Ends in .0 where the link-time test expects .1. The Bool and Float paths are otherwise
		// identical, so only this suffix separates the two tests' expectations.
		expectedAbsNames.add("/RootEPD/ABCModule/Con/Bool/@implementationConfigClass.0");
		expectedAbsNames.add("/RootEPD/ABCModule/Con/Float/@implementationConfigClass.0");
		

		inputTestModel = "/input/BundleDefinition/ConfigParameterAndConfigClassPreCompile30.arxml";
	}
}
