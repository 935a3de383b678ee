/*
 * Sets up a validation test for the vendorSpecificConfigParameterIntegerLowerLimit rule on
 * IntegerParamDef_3x elements: the constructor names the rule and category, and initializeData
 * points at the model file and lists the two integer parameters expected.
 */
package com.calveria.ab.gce30.validation.tests.BMD;

import com.calveria.ab.gce30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

/**
 * Name: TestVendorSpecificConfigParameterIntegerLowerLimit<br>
 * 
 *<b>Purpose:</b><br>
 * This testcase checks the lower limit of the integer value of vendor specific configuration parameters
 */
public class TestVendorSpecificConfigParameterIntegerLowerLimit extends TestcaseImpl
{
	
	/**
	 * Constructor
	 */
	public TestVendorSpecificConfigParameterIntegerLowerLimit()
	{
		// This test passes 2 where the multiplicity tests pass 4.
		super("com.calveria.ab.gce30.validation.constraints.RulesForBMD.vendorSpecificConfigParameterIntegerLowerLimit.autosar3x.ecucparameterdef.IntegerParamDef_3x", 
			  "Configuration/BMD", 
			  "",
			  2);
	}
	
	@Override
	@SuppressWarnings("deprecation")
	protected void initializeData() throws Exception {
		this.expectedAbsNames = new ArrayList<String>();
		// These paths start at /Root/ABCTest rather than /RootBMD, so they must match the package
		// names inside this model file.
		this.expectedAbsNames.add("/Root/ABCTest/Con/Integer");
		this.expectedAbsNames.add("/Root/ABCTest/Con/Integer2"); 
		this.inputTestModel = "/input/BMD/VendorSpecificConfigParameterIntegerLowerLimit.arxml";
	}
}
