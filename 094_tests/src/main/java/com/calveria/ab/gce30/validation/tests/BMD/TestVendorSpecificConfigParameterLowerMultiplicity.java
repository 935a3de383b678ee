/*
 * Sets up a validation test for the vendorSpecificConfigParameterLowerMultiplicity rule on
 * ConfigParameter_3x elements: the constructor names the rule and category, and initializeData
 * points at the model file and lists four expected parameter paths, two in the ABCModule container
 * and two in the CanController container.
 */
package com.calveria.ab.gce30.validation.tests.BMD;

import com.calveria.ab.gce30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

/**
 * Name: TestVendorSpecificConfigParameterLowerMultiplicity<br>
 * 
 *<b>Purpose:</b><br>
 * This testcase checks the lower multiplicity of vendor specific configuration parameters
 */
public class TestVendorSpecificConfigParameterLowerMultiplicity extends TestcaseImpl
{
	
	/**
	 * Constructor
	 */
	public TestVendorSpecificConfigParameterLowerMultiplicity()
	{
		// The integer 4 is passed as is and here happens to equal the four expected paths.
		super("com.calveria.ab.gce30.validation.constraints.RulesForBMD.vendorSpecificConfigParameterLowerMultiplicity.autosar3x.ecucparameterdef.ConfigParameter_3x", 
			  "Configuration/BMD", 
			  "",
			  4);
	}
	
	@Override
	@SuppressWarnings("deprecation")
	protected void initializeData() throws Exception {
		// A new list on each call keeps paths from an earlier call from carrying over.
		this.expectedAbsNames = new ArrayList<String>();
		this.expectedAbsNames.add("/RootBMD/ABCModule/Container/String");
		this.expectedAbsNames.add("/RootBMD/ABCModule/Container/Bool");
		// The last two paths sit one level deeper, under CanConfigSet/CanController, than the
		// ABCModule entries.
		this.expectedAbsNames.add("/RootBMD/Can/CanConfigSet/CanController/CanControllerId"); 
		this.expectedAbsNames.add("/RootBMD/Can/CanConfigSet/CanController/CanControllerPropSeg");
		this.inputTestModel = "/input/BMD/VendorSpecificConfigParameterLowerMultiplicity30.arxml";
	}
}
