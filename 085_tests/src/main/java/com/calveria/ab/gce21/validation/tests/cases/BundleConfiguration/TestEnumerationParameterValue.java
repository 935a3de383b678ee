/*
 * Sets up an error-level test case for the enumeration parameter value rule against one ARXML
 * model. It lists three value paths spread over three modules.
 */
package com.calveria.ab.gce21.validation.tests.cases.BundleConfiguration;

import com.calveria.ab.gce21.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

import org.eclipse.core.runtime.IStatus;

public class TestEnumerationParameterValue extends TestcaseImpl {

	public TestEnumerationParameterValue() {
		super("com.calveria.ab.gce21.validation.constraints.RulesForBundleConfiguration.enumerationParameterValue.autosar21.ecucdescription.EnumerationValue_21",
				"Configuration/BundleConfiguration", "", IStatus.ERROR);
	}

	@Override
	protected void initializeData() throws Exception {
		expectedAbsNames = new ArrayList<String>();
		// Entries ending in @parameterValues.N give an index inside a container instead of a name.
		// Here the indices are 0, 0 and 9.
		expectedAbsNames.add("/Root/ABCTest_recommended/Con/@parameterValues.0");
		expectedAbsNames.add("/Root/ACX_preconfigured/Con/@parameterValues.0");
		expectedAbsNames.add("/Root/CanTest_preconfigured/CanConfigSet/CanController/@parameterValues.9");
		inputTestModel = "/input/BundleConfiguration/enumerationParameterValue.arxml";
	}
}
