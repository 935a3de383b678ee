/*
 * Sets up an error-level test case for the float parameter value rule. It lists four value paths
 * in three modules and names the input model.
 */
package com.calveria.ab.gce21.validation.tests.cases.BundleConfiguration;

import com.calveria.ab.gce21.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

import org.eclipse.core.runtime.IStatus;

public class TestFloatParameterValue extends TestcaseImpl {

	public TestFloatParameterValue() {
		super("com.calveria.ab.gce21.validation.constraints.RulesForBundleConfiguration.floatParameterValue.autosar21.ecucdescription.FloatValue_21",
				"Configuration/BundleConfiguration", "", IStatus.ERROR);
	}

	@Override
	protected void initializeData() throws Exception {
		expectedAbsNames = new ArrayList<String>();
		expectedAbsNames.add("/Root/ABCTest_preconfigured/Con/@parameterValues.0");
		expectedAbsNames.add("/Root/ABCTest_recommended/Con/@parameterValues.0");
		// The two entries under /Root/CBATest_preconfigured/Con share that container and differ
		// only by index, 1 and 3.
		expectedAbsNames.add("/Root/CBATest_preconfigured/Con/@parameterValues.1");
		expectedAbsNames.add("/Root/CBATest_preconfigured/Con/@parameterValues.3");
		inputTestModel = "input/BundleConfiguration/floatParameterValue.arxml";
	}
}
