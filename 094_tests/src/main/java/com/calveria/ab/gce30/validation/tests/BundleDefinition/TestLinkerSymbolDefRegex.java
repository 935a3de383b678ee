package com.calveria.ab.gce30.validation.tests.BundleDefinition;

import com.calveria.ab.gce30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

import org.eclipse.core.runtime.IStatus;

/**
 * Tests for "BundleDefinition" ruleID :
 * LINKER-SYMBOL-DEF-REGEX :
 * "The value of the linker symbol param conf must follow the linker-symbol-def regex."
 * 
 */

public class TestLinkerSymbolDefRegex extends TestcaseImpl {

	public TestLinkerSymbolDefRegex() {

		// Runs linkerSymbolDefRegex on LinkerSymbolDef_3x elements.
		super(
				"com.calveria.ab.gce30.validation.constraints.RulesForBundleDefinition.linkerSymbolDefRegex.autosar3x.ecucparameterdef.LinkerSymbolDef_3x",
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
		
		expectedAbsNames.add("/RootBMD/ABCModule/Con/Link1");
		// This name is spelled link2 in lower case, unlike Link1; copy it exactly.
		expectedAbsNames.add("/RootBMD/ABCModule/Con/link2");
		

		inputTestModel = "/input/BundleDefinition/LinkerSymbolDefRegex30.arxml";
	}
}
