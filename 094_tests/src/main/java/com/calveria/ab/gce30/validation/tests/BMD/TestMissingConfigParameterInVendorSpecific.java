/*
 * Sets up a validation test for the missingConfigParameterInVendorSpecific rule on
 * ParamConfContainerDef_3x elements: the constructor names the rule and the Configuration/BMD
 * category, and initializeData picks the AUTOSAR model file and the two container paths expected.
 */
package com.calveria.ab.gce30.validation.tests.BMD;

import com.calveria.ab.gce30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

/**
 * Name: TestMissingConfigParameterInVendorSpecific<br>
 * 
 * <b>Purpose:</b><br>
 * To Check if ContainerDef has ConfigParameter defined as Vendor Specific instead of AUTOSAR standard objects (ConfigParameter)
 */
public class TestMissingConfigParameterInVendorSpecific extends TestcaseImpl
{
    public TestMissingConfigParameterInVendorSpecific()
	{
		// The integer 4 is passed as is; it is not the number of expected paths, which is two.
		super("com.calveria.ab.gce30.validation.constraints.RulesForBMD.missingConfigParameterInVendorSpecific.autosar3x.ecucparameterdef.ParamConfContainerDef_3x", 
			  "Configuration/BMD", 
		      "",
		      4	);
	}
	
	@Override
	@SuppressWarnings("deprecation")
	protected void initializeData() throws Exception
	{
		// Each call starts a new list, so paths from an earlier call are dropped.
		this.expectedAbsNames = new ArrayList<String>();
		this.expectedAbsNames.add("/RootBMD/ABCModule/ParamConfCon");
		this.expectedAbsNames.add("/RootBMD/Can/CanConfigSet/CanController");
        this.inputTestModel = "/input/BMD/MissingConfigParameterInVendorSpecific30.arxml";
	}
	
}
