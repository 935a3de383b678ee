/*
 * Sets up an error-level test case for the missing parameter value rule. It names one container in
 * each of two modules and the input model.
 */
package com.calveria.ab.gce21.validation.tests.cases.BundleConfiguration;

import com.calveria.ab.gce21.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

import org.eclipse.core.runtime.IStatus;

public class TestMissingParameterValue extends TestcaseImpl {

	public TestMissingParameterValue() {
		super("com.calveria.ab.gce21.validation.constraints.RulesForBundleConfiguration.missingParameterValue.autosar21.ecucdescription.Container_21",
				"Configuration/BundleConfiguration", "", IStatus.ERROR);
	}

	@Override
	protected void initializeData() throws Exception {
		expectedAbsNames = new ArrayList<String>();
		// The paths stop at the container level, and no @parameterValues index is given.
		expectedAbsNames.add("/Root/ABCTest_preconfigured/Con");
		expectedAbsNames.add("/Root/ABCTest_recommended/Con");
		inputTestModel = "/input/BundleConfiguration/MissingParameterValue.arxml";
	}
}
