/*
 * Sets up an error-level test case for the missing configuration reference value rule. It lists
 * two container paths and the input model.
 */
package com.calveria.ab.gce21.validation.tests.cases.BundleConfiguration;

import com.calveria.ab.gce21.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

import org.eclipse.core.runtime.IStatus;

public class TestMissingConfigReferenceValue extends TestcaseImpl {

	public TestMissingConfigReferenceValue() {
		super("com.calveria.ab.gce21.validation.constraints.RulesForBundleConfiguration.missingConfigReferenceValue.autosar21.ecucdescription.Container_21",
				"Configuration/BundleConfiguration", "", IStatus.ERROR);
	}

	@Override
	protected void initializeData() throws Exception {
		expectedAbsNames = new ArrayList<String>();
		// The container name Con appears under two modules, so each entry needs its full path from
		// /Root to stay distinct.
		expectedAbsNames.add("/Root/ABCTest_preconfigured/Con");
		expectedAbsNames.add("/Root/ABCTest_recommended/Con");
		inputTestModel = "/input/BundleConfiguration/MissingConfigReferenceValue.arxml";
	}
}
