/*
 * Registers the integer default-value constraint on IntegerParamDef_21 with TestcaseImpl at ERROR
 * severity, and initializeData lists Integer1 to Integer4 under /Root/ABC/Con along with the ARXML
 * input path.
 */
package com.calveria.ab.gce21.validation.tests.cases.BundleDefinition;

import com.calveria.ab.gce21.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

import org.eclipse.core.runtime.IStatus;

public class TestConfigParameterIntegerDefaultValue extends TestcaseImpl {
	public TestConfigParameterIntegerDefaultValue(){
		super("com.calveria.ab.gce21.validation.constraints.RulesForBundleDefinition.configParameterIntegerDefaultValue.autosar21.ecucparameterdef.IntegerParamDef_21",
				"Configuration/BundleDefinition", "", IStatus.ERROR);
	}

	@Override
	protected void initializeData() throws Exception {
		expectedAbsNames = new ArrayList<String>();
		expectedAbsNames.add("/Root/ABC/Con/Integer1");
		expectedAbsNames.add("/Root/ABC/Con/Integer2");
		expectedAbsNames.add("/Root/ABC/Con/Integer3");
		expectedAbsNames.add("/Root/ABC/Con/Integer4");
		// Both this and the list are plain field assignments, so their order creates no dependency
		// between them.
		inputTestModel = "/input/BundleDefinition/ConfigParameterIntegerDefaultValue.arxml";
		
	}
}
