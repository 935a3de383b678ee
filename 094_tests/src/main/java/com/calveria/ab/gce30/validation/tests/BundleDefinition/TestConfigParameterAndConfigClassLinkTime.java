package com.calveria.ab.gce30.validation.tests.BundleDefinition;

import com.calveria.ab.gce30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

import org.eclipse.core.runtime.IStatus;

/**
 * Tests for "BundleDefinition" ruleID :
 * CONFIG-PARAMETER-AND-CONFIG-CLASS-LINK-TIME :
 * "All configuration parameter of Link Time configuration class shall be bound at link time."
 * 
 */

public class TestConfigParameterAndConfigClassLinkTime extends TestcaseImpl {

	public TestConfigParameterAndConfigClassLinkTime() {

		// The other arguments are the same in every test of this package; only the rule id
		// differs.
		super(
				"com.calveria.ab.gce30.validation.constraints.RulesForBundleDefinition.configParameterAndConfigClassLinkTime.autosar3x.ecucparameterdef.ImplementationConfigClass_3x",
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
		
		// The part after @ addresses the implementationConfigClass entry of the parameter, not the
		// parameter itself. It ends in .1 here, while the pre-compile test expects .0 on the same
		// paths.
		expectedAbsNames.add("/RootEPD/ABCModule/Con/Bool/@implementationConfigClass.1");
		expectedAbsNames.add("/RootEPD/ABCModule/Con/Float/@implementationConfigClass.1");
		

		inputTestModel = "/input/BundleDefinition/ConfigParameterAndConfigClassLinkTime30.arxml";
	}
}
