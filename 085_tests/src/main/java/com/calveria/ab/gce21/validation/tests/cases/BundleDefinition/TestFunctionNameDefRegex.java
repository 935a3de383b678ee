/*
 * Builds a TestcaseImpl for the regular-expression constraint on FunctionNameDef_21 at ERROR
 * severity, and initializeData gives it two paths and the ARXML input path.
 */
package com.calveria.ab.gce21.validation.tests.cases.BundleDefinition;

import com.calveria.ab.gce21.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

import org.eclipse.core.runtime.IStatus;

public class TestFunctionNameDefRegex extends TestcaseImpl {
	public TestFunctionNameDefRegex(){
		super("com.calveria.ab.gce21.validation.constraints.RulesForBundleDefinition.functionNameDefRegex.autosar21.ecucparameterdef.FunctionNameDef_21",
				"Configuration/BundleDefinition", "", IStatus.ERROR);
	}

	@Override
	protected void initializeData() throws Exception {
		expectedAbsNames = new ArrayList<String>();
		// The list starts at Funtion2; no entry for plain Funtion is added here.
		expectedAbsNames.add("/Root/ABC/Con/Funtion2");
		expectedAbsNames.add("/Root/ABC/Con/Funtion3");
		
		inputTestModel = "/input/BundleDefinition/FunctionNameDefRegex.arxml";
		
	}
}
