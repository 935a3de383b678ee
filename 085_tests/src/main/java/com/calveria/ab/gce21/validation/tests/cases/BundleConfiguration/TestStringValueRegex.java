/*
 * Sets up an error-level test case for the string value regex rule. It lists two values from one
 * container and the input model.
 */
package com.calveria.ab.gce21.validation.tests.cases.BundleConfiguration;

import com.calveria.ab.gce21.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

import org.eclipse.core.runtime.IStatus;

public class TestStringValueRegex extends TestcaseImpl {

	public TestStringValueRegex() {
		super("com.calveria.ab.gce21.validation.constraints.RulesForBundleConfiguration.stringValueRegex.autosar21.ecucdescription.StringValue_21",
				"Configuration/BundleConfiguration", "", IStatus.ERROR);
	}

	@Override
	protected void initializeData() throws Exception {
		expectedAbsNames = new ArrayList<String>();
		// Indices 3 and 8 of the same container are the only entries.
		expectedAbsNames.add("/Root/ABCTest_preconfigured/Con/@parameterValues.3");
		expectedAbsNames.add("/Root/ABCTest_preconfigured/Con/@parameterValues.8");
		inputTestModel = "/input/BundleConfiguration/StringValueRegex.arxml";
	}
}
