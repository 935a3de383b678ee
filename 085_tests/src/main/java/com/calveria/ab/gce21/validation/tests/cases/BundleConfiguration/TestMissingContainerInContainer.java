/*
 * Sets up an error-level test case for the missing container in container rule. It names three
 * container paths at different depths and the input model.
 */
package com.calveria.ab.gce21.validation.tests.cases.BundleConfiguration;

import com.calveria.ab.gce21.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

import org.eclipse.core.runtime.IStatus;

public class TestMissingContainerInContainer extends TestcaseImpl {

	public TestMissingContainerInContainer() {
		super("com.calveria.ab.gce21.validation.constraints.RulesForBundleConfiguration.missingContainerInContainer.autosar21.ecucdescription.Container_21",
				"Configuration/BundleConfiguration", "", IStatus.ERROR);
	}

	@Override
	protected void initializeData() throws Exception {
		expectedAbsNames = new ArrayList<String>();
		// The depths vary: Con1 sits directly under its module, Con21 is nested inside Con2, and
		// CanConfigSet belongs to a second module.
		expectedAbsNames.add("/Root/ABCTest_preconfigured/Con1");
		expectedAbsNames.add("/Root/ABCTest_preconfigured/Con2/Con21");
		expectedAbsNames.add("/Root/CanTest_preconfigured/CanConfigSet");
		inputTestModel = "/input/BundleConfiguration/MissingContainerInContainer.arxml";
	}
}
