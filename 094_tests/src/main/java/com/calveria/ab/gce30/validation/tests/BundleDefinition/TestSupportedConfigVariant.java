package com.calveria.ab.gce30.validation.tests.BundleDefinition;

import com.calveria.ab.gce30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

import org.eclipse.core.runtime.IStatus;

/**
 * Tests for "BundleDefinition" ruleID :
 * SUPPORTED-CONFIG-VARIANT:
 * "The variant of a configuration parameter is defined by the variants item in the ModuleDef metaclass."
 * 
 * 
 */

public class TestSupportedConfigVariant extends TestcaseImpl {

	public TestSupportedConfigVariant() {

		// Runs on CommonConfigurationAttributes_3x, like the variant-compliancy test, but with the
		// supportedConfigVariant rule.
		super(
				"com.calveria.ab.gce30.validation.constraints.RulesForBundleDefinition.supportedConfigVariant.autosar3x.ecucparameterdef.CommonConfigurationAttributes_3x",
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

		// Both entries are parameter paths under Con in the input model.
		expectedAbsNames.add("/RootEPD/ABCModule/Con/Float");
		expectedAbsNames.add("/RootEPD/ABCModule/Con/Bool");

		inputTestModel = "/input/BundleDefinition/SupportedConfigVariant30.arxml";
	}
}
