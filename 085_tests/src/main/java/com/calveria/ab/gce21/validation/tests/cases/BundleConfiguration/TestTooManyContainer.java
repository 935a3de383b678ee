/*
 * Sets up an error-level test case for the too-many-containers rule. It names two containers of
 * one module and the input model.
 */
package com.calveria.ab.gce21.validation.tests.cases.BundleConfiguration;

import com.calveria.ab.gce21.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

import org.eclipse.core.runtime.IStatus;

public class TestTooManyContainer extends TestcaseImpl {
	public TestTooManyContainer() {
		// The third constructor argument is left as an empty string.
		super("com.calveria.ab.gce21.validation.constraints.RulesForBundleConfiguration.tooManyContainer.autosar21.ecucdescription.Container_21",
				"Configuration/BundleConfiguration", "", IStatus.ERROR);
	}

	@Override
	protected void initializeData() throws Exception {
		expectedAbsNames = new ArrayList<String>();
		// Both containers, Con and Con2, belong to ABCTest_preconfigured.
		expectedAbsNames.add("/Root/ABCTest_preconfigured/Con");
		expectedAbsNames.add("/Root/ABCTest_preconfigured/Con2");
		inputTestModel = "/input/BundleConfiguration/TooManyContainer.arxml";
	}
}
