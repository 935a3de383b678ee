/*
 * Sets up an error-level test case for the missing container in module configuration rule. Its
 * paths name modules rather than containers.
 */
package com.calveria.ab.gce21.validation.tests.cases.BundleConfiguration;

import com.calveria.ab.gce21.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

import org.eclipse.core.runtime.IStatus;

public class TestMissingContainerInModuleConfiguration extends TestcaseImpl {

	public TestMissingContainerInModuleConfiguration() {
		super("com.calveria.ab.gce21.validation.constraints.RulesForBundleConfiguration.missingContainerInModuleConfiguration.autosar21.ecucdescription.ModuleConfiguration_21",
				"Configuration/BundleConfiguration", "", IStatus.ERROR);
	}

	@Override
	protected void initializeData() throws Exception {
		expectedAbsNames = new ArrayList<String>();
		// Both entries are module paths one level under /Root, listed with CanTest first and
		// ABCTest second.
		expectedAbsNames.add("/Root/CanTest_preconfigured");
		expectedAbsNames.add("/Root/ABCTest_preconfigured");
		inputTestModel = "/input/BundleConfiguration/MissingContainerInModuleConfiguration.arxml";
	}
}
