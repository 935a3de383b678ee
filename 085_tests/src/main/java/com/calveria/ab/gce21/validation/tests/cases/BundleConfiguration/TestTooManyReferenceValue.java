/*
 * Sets up an error-level test case for the too-many-reference-values rule. It names the Con
 * container of two modules and the input model.
 */
package com.calveria.ab.gce21.validation.tests.cases.BundleConfiguration;

import com.calveria.ab.gce21.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

import org.eclipse.core.runtime.IStatus;

public class TestTooManyReferenceValue extends TestcaseImpl {

	public TestTooManyReferenceValue() {
		super("com.calveria.ab.gce21.validation.constraints.RulesForBundleConfiguration.tooManyConfigReferenceValue.autosar21.ecucdescription.Container_21",
				"Configuration/BundleConfiguration", "", IStatus.ERROR);
	}

	@Override
	protected void initializeData() throws Exception {
		expectedAbsNames = new ArrayList<String>();
		// These two paths are the same as in the too-many-parameter-values case. Only the rule id
		// and the input file differ.
		expectedAbsNames.add("/Root/ABCTest_preconfigured/Con");
		expectedAbsNames.add("/Root/ABCTest_recommended/Con");
		inputTestModel = "/input/BundleConfiguration/TooManyReferenceValue.arxml";
	}
}
