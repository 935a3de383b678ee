/*
 * Sets up a warning-level test case for the unset configuration reference value rule. It lists
 * reference value paths in two modules and the input model.
 */
package com.calveria.ab.gce21.validation.tests.cases.BundleConfiguration;

import com.calveria.ab.gce21.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

import org.eclipse.core.runtime.IStatus;

public class TestUnsetReferenceValue extends TestcaseImpl {

	public TestUnsetReferenceValue() {
		super("com.calveria.ab.gce21.validation.constraints.RulesForBundleConfiguration.unsetConfigReferenceValue.autosar21.ecucdescription.ConfigReferenceValue_21",
				"Configuration/BundleConfiguration", "", IStatus.WARNING);
	}

	@Override
	protected void initializeData() throws Exception {
		expectedAbsNames = new ArrayList<String>();
		// These entries use @referenceValues rather than @parameterValues. Each module contributes
		// indices 0 and 1 of its Con container.
		expectedAbsNames.add("/Root/ABCTest_preconfigured/Con/@referenceValues.0");
		expectedAbsNames.add("/Root/ABCTest_preconfigured/Con/@referenceValues.1");
		expectedAbsNames.add("/Root/ABCTest_recommended/Con/@referenceValues.0");
		expectedAbsNames.add("/Root/ABCTest_recommended/Con/@referenceValues.1");
		inputTestModel = "/input/BundleConfiguration/UnsetReferenceValue.arxml";
	}
}
