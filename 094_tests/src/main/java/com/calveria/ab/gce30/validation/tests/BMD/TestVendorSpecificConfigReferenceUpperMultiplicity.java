/*
 * Sets up a validation test for the vendorSpecificConfigReferenceUpperMultiplicity rule on
 * ConfigReference_3x elements: the constructor names the rule and category, and initializeData
 * points at the model file and lists six expected reference paths, five in ParamConfCon and one in
 * CanController.
 */
package com.calveria.ab.gce30.validation.tests.BMD;

import com.calveria.ab.gce30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

/**
 * Name: TestVendorSpecificConfigReferenceUpperMultiplicity<br>
 * 
 *<b>Purpose:</b><br>
 * This testcase checks the upper multiplicity of ConfigReference objects defined as vendor specific BMD objects
 */
public class TestVendorSpecificConfigReferenceUpperMultiplicity extends TestcaseImpl
{
	
	/**
	 * Constructor
	 */
	public TestVendorSpecificConfigReferenceUpperMultiplicity()
	{
		// The integer 4 is passed unchanged and differs from the six expected paths.
		super("com.calveria.ab.gce30.validation.constraints.RulesForBMD.vendorSpecificConfigReferenceUpperMultiplicity.autosar3x.ecucparameterdef.ConfigReference_3x", 
			  "Configuration/BMD", 
			  "",
			  4);
	}
	
	@Override
	@SuppressWarnings("deprecation")
	protected void initializeData() throws Exception {
		this.expectedAbsNames = new ArrayList<String>();
		// The same six paths appear in the lower-multiplicity test; only the rule id and model
		// file differ.
		this.expectedAbsNames.add("/RootBMD/ABCModule/ParamConfCon/Instance");
		this.expectedAbsNames.add("/RootBMD/ABCModule/ParamConfCon/Refer");
		this.expectedAbsNames.add("/RootBMD/ABCModule/ParamConfCon/Symbol");
		this.expectedAbsNames.add("/RootBMD/ABCModule/ParamConfCon/Choice");
		this.expectedAbsNames.add("/RootBMD/ABCModule/ParamConfCon/Forei");
		this.expectedAbsNames.add("/RootBMD/Can/CanConfigSet/CanController/CanCpuClockRef");
		this.inputTestModel = "/input/BMD/VendorSpecificConfigReferenceUpperMultiplicity30.arxml";
	}
}
