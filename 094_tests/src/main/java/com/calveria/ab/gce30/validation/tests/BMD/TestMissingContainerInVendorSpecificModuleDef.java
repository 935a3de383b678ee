/*
 * Sets up a validation test for the missingContainerInVendorSpecificModuleDef rule on ModuleDef_3x
 * elements, with the constructor naming the rule and category and initializeData choosing the
 * model file and the two expected module paths.
 */
package com.calveria.ab.gce30.validation.tests.BMD;

import com.calveria.ab.gce30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

/**
 * Name: TestMissingContainerInVendorSpecificModuleDef<br>
 * 
 * <b>Purpose:</b><br>
 * to Check if ModuleDef has ContainerDef defined as vendor specific instead of AUTOSAR standard ContainerDef
 */
public class TestMissingContainerInVendorSpecificModuleDef extends TestcaseImpl
{
    public TestMissingContainerInVendorSpecificModuleDef()
	{
		// The integer 4 is passed unchanged and differs from the two expected paths.
		super("com.calveria.ab.gce30.validation.constraints.RulesForBMD.missingContainerInVendorSpecificModuleDef.autosar3x.ecucparameterdef.ModuleDef_3x", 
			  "Configuration/BMD", 
		      "",
		      4	);
	}

	@Override
	@SuppressWarnings("deprecation")
	protected void initializeData() throws Exception
	{
		this.expectedAbsNames = new ArrayList<String>();
		// The expected paths are modules one level below the root package, not containers inside
		// them.
		this.expectedAbsNames.add("/RootBMD/ABCModule");
		this.expectedAbsNames.add("/RootBMD/CanIf");
        this.inputTestModel = "/input/BMD/missingContainerInVendorSpecificModuleDef30.arxml";
	}
	
}
