/*
 * Passes the LinkTime constraint identifier for ConfigParameter_21, the category path, an empty
 * string and the Eclipse error severity to TestcaseImpl; initializeData names two paths under
 * /Root/ABC/Con and the ARXML input path.
 */
package com.calveria.ab.gce21.validation.tests.cases.BundleDefinition;

import com.calveria.ab.gce21.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

import org.eclipse.core.runtime.IStatus;

public class TestConfigParameterAndConfigClassLinkTime extends TestcaseImpl {
	public TestConfigParameterAndConfigClassLinkTime(){
		super("com.calveria.ab.gce21.validation.constraints.RulesForBundleDefinition.configParameterAndConfigClassLinkTime.autosar21.ecucparameterdef.ConfigParameter_21",
				"Configuration/BundleDefinition", "", IStatus.ERROR);
	}

	@Override
	protected void initializeData() throws Exception {
		expectedAbsNames = new ArrayList<String>();
		expectedAbsNames.add("/Root/ABC/Con/Funtion");
		expectedAbsNames.add("/Root/ABC/Con/String");
		
		// The resource path starts at /input, and its file name matches the class name without the
		// Test prefix.
		inputTestModel = "/input/BundleDefinition/ConfigParameterAndConfigClassLinkTime.arxml";
		
	}
}
