/*
 * Sets up a validation test for the vendorSpecificConfigParameterUpperMultiplicity rule on
 * ConfigParameter_3x elements: the constructor names the rule and category, and initializeData
 * points at the model file and lists four expected parameter paths across two containers.
 */
package com.calveria.ab.gce30.validation.tests.BMD;

import com.calveria.ab.gce30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

/**
 * Name: TestVendorSpecificConfigParameterUpperMultiplicity<br>
 * 
 *<b>Purpose:</b><br>
 * This testcase checks the upper multiplicity of vendor specific configuration parameters
 */
public class TestVendorSpecificConfigParameterUpperMultiplicity extends TestcaseImpl
{
	
	/**
	 * Constructor
	 */
	public TestVendorSpecificConfigParameterUpperMultiplicity()
	{
		// The integer 4 is passed as is and here happens to equal the four expected paths.
		super("com.calveria.ab.gce30.validation.constraints.RulesForBMD.vendorSpecificConfigParameterUpperMultiplicity.autosar3x.ecucparameterdef.ConfigParameter_3x", 
			  "Configuration/BMD", 
			  "",
			  4);
	}
	
	@Override
	@SuppressWarnings("deprecation")
	protected void initializeData() throws Exception {
		this.expectedAbsNames = new ArrayList<String>();
		// Compared with the lower-multiplicity test, Float and Inte1 replace String and Bool,
		// while the two CanController paths stay the same.
		this.expectedAbsNames.add("/RootBMD/ABCModule/Container/Float");
		this.expectedAbsNames.add("/RootBMD/ABCModule/Container/Inte1");
		this.expectedAbsNames.add("/RootBMD/Can/CanConfigSet/CanController/CanControllerId");
		this.expectedAbsNames.add("/RootBMD/Can/CanConfigSet/CanController/CanControllerPropSeg");
		this.inputTestModel = "/input/BMD/VendorSpecificConfigParameterUpperMultiplicity30.arxml";
	}
}
