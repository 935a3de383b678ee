/*
 * Sets up a validation test for the vendorSpecificConfigParameterFloatUpperLimit rule on
 * FloatParamDef_3x elements: the constructor names the rule and category, and initializeData
 * points at the upper-limit model file and lists the two float parameters expected.
 */
package com.calveria.ab.gce30.validation.tests.BMD;

import com.calveria.ab.gce30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

/**
 * Name: TestVendorSpecificConfigParameterFloatUpperLimit<br>
 * 
 *<b>Purpose:</b><br>
 * This testcase checks the upper limit of the float value of vendor specific configuration parameters
 */
public class TestVendorSpecificConfigParameterFloatUpperLimit extends TestcaseImpl
{
	
	/**
	 * Constructor
	 */
	public TestVendorSpecificConfigParameterFloatUpperLimit()
	{
		// This test passes 2 where the multiplicity tests pass 4.
		super("com.calveria.ab.gce30.validation.constraints.RulesForBMD.vendorSpecificConfigParameterFloatUpperLimit.autosar3x.ecucparameterdef.FloatParamDef_3x", 
			  "Configuration/BMD", 
			  "",
			  2);
	}
	
	@Override
	@SuppressWarnings("deprecation")
	protected void initializeData() throws Exception {
		this.expectedAbsNames = new ArrayList<String>();
		// The same two paths appear in the lower-limit test; only the rule id and model file
		// differ.
		this.expectedAbsNames.add("/RootBMD/ABCModule/Container/Float");
		this.expectedAbsNames.add("/RootBMD/ABCModule/Container/Float2"); 
		this.inputTestModel = "/input/BMD/VendorSpecificConfigParameterFloatUpperLimit.arxml";
	}
}
