/*
 * Creates a TestcaseImpl for the float default-value constraint on FloatParamDef_21 at ERROR
 * severity; initializeData fills in four paths, Float through Float4, and sets the ARXML input
 * path.
 */
package com.calveria.ab.gce21.validation.tests.cases.BundleDefinition;

import com.calveria.ab.gce21.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

import org.eclipse.core.runtime.IStatus;

public class TestConfigParameterFloatDefaultValue extends TestcaseImpl {
	public TestConfigParameterFloatDefaultValue(){
		super("com.calveria.ab.gce21.validation.constraints.RulesForBundleDefinition.configParameterFloatDefaultValue.autosar21.ecucparameterdef.FloatParamDef_21",
				"Configuration/BundleDefinition", "", IStatus.ERROR);
	}

	@Override
	protected void initializeData() throws Exception {
		// Entries are added in name order, and each path is distinct, so no name appears twice in
		// the list.
		expectedAbsNames = new ArrayList<String>();
		expectedAbsNames.add("/Root/ABC/Con/Float");
		expectedAbsNames.add("/Root/ABC/Con/Float2");
		expectedAbsNames.add("/Root/ABC/Con/Float3");
		expectedAbsNames.add("/Root/ABC/Con/Float4");
		
		inputTestModel = "/input/BundleDefinition/ConfigParameterFloatDefaultValue.arxml";
		
	}
}
