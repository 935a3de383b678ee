/*
 * Sets up a TestcaseImpl for the PreCompile constraint on ConfigParameter_21 at ERROR severity,
 * and initializeData gives three paths under /Root/ABC/Con plus the ARXML input path.
 */
package com.calveria.ab.gce21.validation.tests.cases.BundleDefinition;

import com.calveria.ab.gce21.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

import org.eclipse.core.runtime.IStatus;

public class TestConfigParameterAndConfigClassPreCompile extends TestcaseImpl {
	public TestConfigParameterAndConfigClassPreCompile(){
		super("com.calveria.ab.gce21.validation.constraints.RulesForBundleDefinition.configParameterAndConfigClassPreCompile.autosar21.ecucparameterdef.ConfigParameter_21",
				"Configuration/BundleDefinition", "", IStatus.ERROR);
	}

	@Override
	protected void initializeData() throws Exception {
		expectedAbsNames = new ArrayList<String>();
		// Funtion and String also appear in the LinkTime case; Integer is the entry added here.
		expectedAbsNames.add("/Root/ABC/Con/Funtion");
		expectedAbsNames.add("/Root/ABC/Con/Integer");
		expectedAbsNames.add("/Root/ABC/Con/String");
		
		inputTestModel = "/input/BundleDefinition/ConfigParameterAndConfigClassPreCompile.arxml";
		
	}
}
