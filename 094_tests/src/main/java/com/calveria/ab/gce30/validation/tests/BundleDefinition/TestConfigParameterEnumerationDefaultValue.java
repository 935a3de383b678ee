package com.calveria.ab.gce30.validation.tests.BundleDefinition;

import com.calveria.ab.gce30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

import org.eclipse.core.runtime.IStatus;

/**
 * Tests for "BundleDefinition" ruleID :
 *  CONFIG-PARAMETER-ENUMERATION-DEFAULT-VALUE :
 * The value of the Ecu Param Def Enumeration Literal Def must belong to Enumeration Literal Defs
 * 
 */

public class TestConfigParameterEnumerationDefaultValue extends TestcaseImpl {


	public TestConfigParameterEnumerationDefaultValue() {

		// Runs the configParameterEnumerationDefaultValue rule against EnumerationParamDef_3x
		// elements.
		super(
				"com.calveria.ab.gce30.validation.constraints.RulesForBundleDefinition.configParameterEnumerationDefaultValue.autosar3x.ecucparameterdef.EnumerationParamDef_3x",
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

		// Expects both Enum and Enum0 under Con. Each path has to match a short-name chain in the
		// input arxml file.
		expectedAbsNames.add("/RootEPD/ABCModule/Con/Enum");
		expectedAbsNames.add("/RootEPD/ABCModule/Con/Enum0");
		

		inputTestModel = "/input/BundleDefinition/ConfigParameterEnumerationDefaultValue30.arxml";

	}
}
