/*
 * Sets up an error-level test case for the integer parameter value rule. It lists four values of
 * one container and the input model.
 */
package com.calveria.ab.gce21.validation.tests.cases.BundleConfiguration;

import com.calveria.ab.gce21.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

import org.eclipse.core.runtime.IStatus;

public class TestIntegerParameterValue extends TestcaseImpl {

	public TestIntegerParameterValue() {
		super("com.calveria.ab.gce21.validation.constraints.RulesForBundleConfiguration.integerParameterValue.autosar21.ecucdescription.IntegerValue_21",
				"Configuration/BundleConfiguration", "", IStatus.ERROR);
	}

	@Override
	protected void initializeData() throws Exception {
		expectedAbsNames = new ArrayList<String>();
		// The indices are added in the order 2, 1, 4, 3, so the list is not sorted by index, and
		// index 0 does not appear.
		expectedAbsNames.add("/Root/ABCTest_preconfigured/Con/@parameterValues.2");
		expectedAbsNames.add("/Root/ABCTest_preconfigured/Con/@parameterValues.1");
		expectedAbsNames.add("/Root/ABCTest_preconfigured/Con/@parameterValues.4");
		expectedAbsNames.add("/Root/ABCTest_preconfigured/Con/@parameterValues.3");
		inputTestModel = "/input/BundleConfiguration/IntegerParameterValue.arxml";
	}
}
