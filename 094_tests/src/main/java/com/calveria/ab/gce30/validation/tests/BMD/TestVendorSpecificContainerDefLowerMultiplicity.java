/*
 * Sets up a validation test for the vendorSpecificContainerDefLowerMultiplicity rule on
 * ContainerDef_3x elements: the constructor names the rule and category, and initializeData points
 * at the model file and lists the two container paths expected.
 */
package com.calveria.ab.gce30.validation.tests.BMD;

import com.calveria.ab.gce30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

/**
 * Name: TestVendorSpecificContainerDefLowerMultiplicity<br>
 * 
 * <b>Purpose:</b><br>
 *  This testcase checks the lower multiplicity of ContainerDef objects defined as vendor specific objects
 */
public class TestVendorSpecificContainerDefLowerMultiplicity extends TestcaseImpl
{
	
	/**
	 * Constructor
	 */
	public TestVendorSpecificContainerDefLowerMultiplicity()
	{
		// The integer 4 is passed as is; it is not the number of expected paths, which is two.
		super("com.calveria.ab.gce30.validation.constraints.RulesForBMD.vendorSpecificContainerDefLowerMultiplicity.autosar3x.ecucparameterdef.ContainerDef_3x", 
			  "Configuration/BMD", 
			  "",
			  4);
	}
	
	@Override
	@SuppressWarnings("deprecation")
	protected void initializeData() throws Exception {
		// A new list on each call keeps earlier paths from carrying over.
		this.expectedAbsNames = new ArrayList<String>();
		this.expectedAbsNames.add("/RootBMD/ABCModule/ParamConfCon");
		this.expectedAbsNames.add("/RootBMD/Can/CanConfigSet");
		this.inputTestModel = "/input/BMD/VendorSpecificContainerDefLowerMultiplicity30.arxml";
	}
}
