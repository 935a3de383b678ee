package com.calveria.ab.gce30.validation.tests.BMD;

import com.calveria.ab.gce30.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

/**
 * Name: TestMissingContainerInVendorSpecificContainerDef<br>
 * 
 * <b>Purpose:</b><br>
 * to Check if vendor specific container defs have ContainerDef children instead of their corresponding AUTOSAR standard ContainerDef object
 */
public class TestMissingContainerInVendorSpecificContainerDef extends TestcaseImpl
{
    public TestMissingContainerInVendorSpecificContainerDef()
	{
		// The rule targets ContainerDef_3x, so the expected paths end at container definitions:
		// ParaContainer in ABCModule and CanConfigSet in Can.
		super("com.calveria.ab.gce30.validation.constraints.RulesForBMD.missingContainerInVendorSpecificContainerDef.autosar3x.ecucparameterdef.ContainerDef_3x", 
			  "Configuration/BMD", 
		      "",
		      4	);
	}

	@Override
	@SuppressWarnings("deprecation")
	protected void initializeData() throws Exception
	{
		this.expectedAbsNames = new ArrayList<String>();
		this.expectedAbsNames.add("/RootBMD/ABCModule/ParaContainer");
		this.expectedAbsNames.add("/RootBMD/Can/CanConfigSet");
        // The file name starts with a lowercase letter, unlike the class name, so it cannot be
        // derived from the class name.
        this.inputTestModel = "/input/BMD/missingContainerInVendorSpecificContainerDef30.arxml";
	}
	
}
