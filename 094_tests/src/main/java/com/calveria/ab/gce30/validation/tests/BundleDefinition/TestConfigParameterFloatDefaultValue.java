package com.calveria.ab.gce30.validation.tests.BundleDefinition;

import com.calveria.ab.gce30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

import org.eclipse.core.runtime.IStatus;

/**
 * Tests for "BundleDefinition" ruleID :
 * "CONFIG-PARAMETER-FLOAT-DEFAULT-VALUE : The range of the default value attribute of the FLOAT-PARAM-DEF must be consistent with the static min max range."
 * 
 */

public class TestConfigParameterFloatDefaultValue extends TestcaseImpl {

	public TestConfigParameterFloatDefaultValue() {

		super(
				"com.calveria.ab.gce30.validation.constraints.RulesForBundleDefinition.configParameterFloatDefaultValue.autosar3x.ecucparameterdef.FloatParamDef_3x",
				"Configuration/BundleDefinition", "", IStatus.ERROR);
	}

	/**
	 * initializeData method initializes the contents of expectedAbsNames and inputTestModel: the absolute short names of the
	 * elements expected to be reported and the arxml file path of the test model.
	 * 
	 */
	@Override
	protected void initializeData() throws Exception {
		 		
		expectedAbsNames = new ArrayList<String>();

		// Unlike most tests here, these paths start at /Root/ABC, which follows this model's own
		// root and module names.
		expectedAbsNames.add("/Root/ABC/Con/Float");
		expectedAbsNames.add("/Root/ABC/Con/Float1");
		expectedAbsNames.add("/Root/ABC/Con/Float2");
		expectedAbsNames.add("/Root/ABC/Con/Float3");

		// This file name has no 30 suffix, so refer to it exactly as written.
		inputTestModel = "/input/BundleDefinition/ConfigParameterFloatDefaultValue.arxml";
	}

}
