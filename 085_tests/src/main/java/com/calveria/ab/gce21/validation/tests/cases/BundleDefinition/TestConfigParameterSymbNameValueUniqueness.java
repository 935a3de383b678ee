/*
 * Sets up the symbolic-name value uniqueness constraint on ConfigParameter_21 through TestcaseImpl
 * at ERROR severity; initializeData lists six parameters under /Root/ABC/Con and sets the ARXML
 * input path.
 */
package com.calveria.ab.gce21.validation.tests.cases.BundleDefinition;

import com.calveria.ab.gce21.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

import org.eclipse.core.runtime.IStatus;

public class TestConfigParameterSymbNameValueUniqueness extends TestcaseImpl {
	public TestConfigParameterSymbNameValueUniqueness(){
		super("com.calveria.ab.gce21.validation.constraints.RulesForBundleDefinition.configParameterSymbNameValueUniqueness.autosar21.ecucparameterdef.ConfigParameter_21",
				"Configuration/BundleDefinition", "", IStatus.ERROR);
	}

	@Override
	protected void initializeData() throws Exception {
		// The six paths cover Funtion, String, Float, Integer, Bool and Enum, the longest list
		// among these cases.
		expectedAbsNames = new ArrayList<String>();
		expectedAbsNames.add("/Root/ABC/Con/Funtion");
		expectedAbsNames.add("/Root/ABC/Con/String");
		expectedAbsNames.add("/Root/ABC/Con/Float");
		expectedAbsNames.add("/Root/ABC/Con/Integer");
		expectedAbsNames.add("/Root/ABC/Con/Bool");
		expectedAbsNames.add("/Root/ABC/Con/Enum");
		
		inputTestModel = "/input/BundleDefinition/ConfigParameterSymbNameValueUniqueness.arxml";
		
	}
}
