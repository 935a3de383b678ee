/*
 * Registers the constraint on StringParamDef_21, whose rule segment StringParamDefRegex begins
 * with a capital letter, with TestcaseImpl at ERROR severity; initializeData supplies two paths
 * plus the ARXML input path.
 */
package com.calveria.ab.gce21.validation.tests.cases.BundleDefinition;

import com.calveria.ab.gce21.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

import org.eclipse.core.runtime.IStatus;

public class TestStringParamDefRegex extends TestcaseImpl {
	public TestStringParamDefRegex(){
		super("com.calveria.ab.gce21.validation.constraints.RulesForBundleDefinition.StringParamDefRegex.autosar21.ecucparameterdef.StringParamDef_21",
				"Configuration/BundleDefinition", "", IStatus.ERROR);
	}

	@Override
	protected void initializeData() throws Exception {
		expectedAbsNames = new ArrayList<String>();
		expectedAbsNames.add("/Root/ABC/Con/String1");
		expectedAbsNames.add("/Root/ABC/Con/String2");
		
		// The file name matches the class name without its Test prefix.
		inputTestModel = "/input/BundleDefinition/StringParamDefRegex.arxml";
		
	}
}
