/*
 * Sets up an error-level test case for the too-many-parameter-values rule. It names the Con
 * container of two modules and the input model.
 */
package com.calveria.ab.gce21.validation.tests.cases.BundleConfiguration;

import com.calveria.ab.gce21.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

import org.eclipse.core.runtime.IStatus;

public class TestTooManyParameterValue extends TestcaseImpl {

	public TestTooManyParameterValue() {
		super("com.calveria.ab.gce21.validation.constraints.RulesForBundleConfiguration.tooManyParameterValue.autosar21.ecucdescription.Container_21",
				"Configuration/BundleConfiguration", "", IStatus.ERROR);
	}

	@Override
	protected void initializeData() throws Exception {
		expectedAbsNames = new ArrayList<String>();
		// Container paths are listed rather than value paths, one per module, with preconfigured
		// before recommended.
		expectedAbsNames.add("/Root/ABCTest_preconfigured/Con");
		expectedAbsNames.add("/Root/ABCTest_recommended/Con");
		inputTestModel = "/input/BundleConfiguration/TooManyParameterValue.arxml";
	}
}
