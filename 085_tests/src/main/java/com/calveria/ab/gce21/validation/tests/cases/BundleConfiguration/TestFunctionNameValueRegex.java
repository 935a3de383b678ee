/*
 * Sets up an error-level test case for the function-name value regex rule on a single container.
 * It names two value paths and the input model.
 */
package com.calveria.ab.gce21.validation.tests.cases.BundleConfiguration;

import com.calveria.ab.gce21.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

import org.eclipse.core.runtime.IStatus;

public class TestFunctionNameValueRegex extends TestcaseImpl {

	public TestFunctionNameValueRegex() {
		super("com.calveria.ab.gce21.validation.constraints.RulesForBundleConfiguration.functionNameValueRegex.autosar21.ecucdescription.FunctionNameValue_21",
				"Configuration/BundleConfiguration", "", IStatus.ERROR);
	}

	@Override
	protected void initializeData() throws Exception {
		expectedAbsNames = new ArrayList<String>();
		// Both entries sit in the same container and differ only by value index, 0 and 1.
		expectedAbsNames.add("/Root/ABCTest_preconfigured/Con/@parameterValues.0");
		expectedAbsNames.add("/Root/ABCTest_preconfigured/Con/@parameterValues.1");
		inputTestModel = "/input/BundleConfiguration/FunctionNameValueRegex.arxml";
	}
}
