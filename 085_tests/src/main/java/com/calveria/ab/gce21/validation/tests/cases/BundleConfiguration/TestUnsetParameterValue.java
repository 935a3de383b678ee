/*
 * Sets up a warning-level test case for the unset parameter value rule. It lists seven values of
 * one container and the input model.
 */
package com.calveria.ab.gce21.validation.tests.cases.BundleConfiguration;

import com.calveria.ab.gce21.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

import org.eclipse.core.runtime.IStatus;

public class TestUnsetParameterValue extends TestcaseImpl {

	public TestUnsetParameterValue() {
		// IStatus.WARNING sets this case apart from most cases in the same package, which pass
		// IStatus.ERROR.
		super("com.calveria.ab.gce21.validation.constraints.RulesForBundleConfiguration.unsetParameterValue.autosar21.ecucdescription.ParameterValue_21",
				"Configuration/BundleConfiguration", "", IStatus.WARNING);
	}

	@Override
	protected void initializeData() throws Exception {
		expectedAbsNames = new ArrayList<String>();
		// Indices 0 through 6 are added in ascending order, one entry per index, all in the same
		// container.
		expectedAbsNames.add("/Root/ABCTest_preconfigured/Con/@parameterValues.0");
		expectedAbsNames.add("/Root/ABCTest_preconfigured/Con/@parameterValues.1");
		expectedAbsNames.add("/Root/ABCTest_preconfigured/Con/@parameterValues.2");
		expectedAbsNames.add("/Root/ABCTest_preconfigured/Con/@parameterValues.3");
		expectedAbsNames.add("/Root/ABCTest_preconfigured/Con/@parameterValues.4");
		expectedAbsNames.add("/Root/ABCTest_preconfigured/Con/@parameterValues.5");
		expectedAbsNames.add("/Root/ABCTest_preconfigured/Con/@parameterValues.6");
		inputTestModel = "/input/BundleConfiguration/UnsetParameterValue.arxml";
	}
}
