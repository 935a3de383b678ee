/*
 * Builds a TestcaseImpl for the enumeration default-value constraint on EnumerationParamDef_21 at
 * ERROR severity, and initializeData provides two absolute model paths and the ARXML input path.
 */
package com.calveria.ab.gce21.validation.tests.cases.BundleDefinition;

import com.calveria.ab.gce21.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

import org.eclipse.core.runtime.IStatus;

public class TestConfigParameterEnumerationDefaultValue extends TestcaseImpl {
	public TestConfigParameterEnumerationDefaultValue(){
		super("com.calveria.ab.gce21.validation.constraints.RulesForBundleDefinition.configParameterEnumerationDefaultValue.autosar21.ecucparameterdef.EnumerationParamDef_21",
				"Configuration/BundleDefinition", "", IStatus.ERROR);
	}

	@Override
	protected void initializeData() throws Exception {
		expectedAbsNames = new ArrayList<String>();
		expectedAbsNames.add("/Root/ABC/Con/Enum");
		// This path lies under /Root/Can, while the first lies under /Root/ABC, so the list spans
		// more than one top-level branch below /Root.
		expectedAbsNames.add("/Root/Can/CanConfigSet/CanController/CanRxProcessing");
		
		inputTestModel = "/input/BundleDefinition/ConfigParameterEnumerationDefaultValue.arxml";
		
	}
}
