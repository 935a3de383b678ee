/*
 * Sets up a warning-level test case for a vendor-specific parameter definition rule. The
 * constructor fixes the constraint id and category, and initializeData lists four parameter paths
 * in one container along with the ARXML input model.
 */
package com.calveria.ab.gce21.validation.tests.cases.BMD;

import com.calveria.ab.gce21.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

import org.eclipse.core.runtime.IStatus;

public class TestVendorSpecificParamDefDefaultValue extends TestcaseImpl {

	public TestVendorSpecificParamDefDefaultValue() {
		super("com.calveria.ab.gce21.validation.constraints.RulesForBMD.vendorSpecificParamDefDefaultValue.autosar21.ecucparameterdef.ConfigParameter_21",
				"Configuration/BMD", "", IStatus.WARNING);
	}

	@Override
	protected void initializeData() throws Exception {
		// A new list is assigned on each call, so paths from an earlier call are not kept.
		expectedAbsNames = new ArrayList<String>();
		expectedAbsNames.add("/Root/TestModule/Con1/Bool");
		expectedAbsNames.add("/Root/TestModule/Con1/integer");
		expectedAbsNames.add("/Root/TestModule/Con1/FunctionName");
		expectedAbsNames.add("/Root/TestModule/Con1/String");
		inputTestModel = "/input/BMD/VendorSpecificParamDefDefaultValue.arxml";
	}
}
