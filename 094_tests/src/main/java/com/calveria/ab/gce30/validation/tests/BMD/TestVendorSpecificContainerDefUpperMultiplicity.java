/*
 * Sets up a validation test for the vendorSpecificContainerDefUpperMultiplicity rule on
 * ContainerDef_3x elements: the constructor names the rule and category, and initializeData points
 * at the model file and lists the two container paths expected.
 */
package com.calveria.ab.gce30.validation.tests.BMD;

import com.calveria.ab.gce30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

/**
 * Name: TestVendorSpecificContainerDefUpperMultiplicity<br>
 * 
 * <b>Purpose:</b><br>
 * This testcase checks the upper multiplicity of ContainerDef objects defined as vendor specific objects
 */
public class TestVendorSpecificContainerDefUpperMultiplicity extends TestcaseImpl
{
	
	/**
	 * Constructor
	 */
	public TestVendorSpecificContainerDefUpperMultiplicity()
	{
		// The integer 4 is passed as is; it is not the number of expected paths, which is two.
		super("com.calveria.ab.gce30.validation.constraints.RulesForBMD.vendorSpecificContainerDefUpperMultiplicity.autosar3x.ecucparameterdef.ContainerDef_3x", 
			  "Configuration/BMD", 
			  "",
			  4);
	}
	
	@Override
	@SuppressWarnings("deprecation")
	protected void initializeData() throws Exception {
		this.expectedAbsNames = new ArrayList<String>();
		// The same two paths appear in the lower-multiplicity test; only the rule id and model
		// file differ.
		this.expectedAbsNames.add("/RootBMD/ABCModule/ParamConfCon");
		this.expectedAbsNames.add("/RootBMD/Can/CanConfigSet");
		this.inputTestModel = "/input/BMD/VendorSpecificContainerDefUpperMultiplicity30.arxml";
	}
}
