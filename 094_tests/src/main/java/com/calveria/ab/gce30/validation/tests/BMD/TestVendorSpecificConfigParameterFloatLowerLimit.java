/*
 * Sets up a validation test for the vendorSpecificConfigParameterFloatLowerLimit rule on
 * FloatParamDef_3x elements: the constructor names the rule and category, and initializeData
 * points at the lower-limit model file and lists the two float parameters expected.
 */
package com.calveria.ab.gce30.validation.tests.BMD;

import com.calveria.ab.gce30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

/**
 * Name: TestVendorSpecificConfigParameterFloatLowerLimit<br>
 * 
 *<b>Purpose:</b><br>
 * This testcase checks the lower limit of the float value of vendor specific configuration parameters
 */
public class TestVendorSpecificConfigParameterFloatLowerLimit extends TestcaseImpl
{
	
	/**
	 * Constructor
	 */
	public TestVendorSpecificConfigParameterFloatLowerLimit()
	{
		// This test passes 2 where the multiplicity tests pass 4.
		super("com.calveria.ab.gce30.validation.constraints.RulesForBMD.vendorSpecificConfigParameterFloatLowerLimit.autosar3x.ecucparameterdef.FloatParamDef_3x", 
			  "Configuration/BMD", 
			  "",
			  2);
	}
	
	@Override
	@SuppressWarnings("deprecation")
	protected void initializeData() throws Exception {
		// A new list on each call keeps earlier paths from carrying over.
		this.expectedAbsNames = new ArrayList<String>();
		this.expectedAbsNames.add("/RootBMD/ABCModule/Container/Float");
		this.expectedAbsNames.add("/RootBMD/ABCModule/Container/Float2"); 
		this.inputTestModel = "/input/BMD/VendorSpecificConfigParameterFloatLowerLimit.arxml";
	}
}
