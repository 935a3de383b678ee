/*
 * Configures a warning-severity test case for a constraint whose identifier ends in
 * EnumerationParamDef_21, with two element paths under Root and one ARXML input.
 */
package com.calveria.ab.gce21.validation.tests.cases.BMD;

import com.calveria.ab.gce21.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

import org.eclipse.core.runtime.IStatus;

public class TestVendorSpecificEnumerationParamDefLiterals extends TestcaseImpl {

	public TestVendorSpecificEnumerationParamDefLiterals() {
		super("com.calveria.ab.gce21.validation.constraints.RulesForBMD.vendorSpecificEnumerationParamDefLiterals.autosar21.ecucparameterdef.EnumerationParamDef_21","Configuration/BMD","", IStatus.WARNING);
	}

	@Override
	protected void initializeData() throws Exception{
		// One path ends at Enum under TestModule/Con1, the other at CanBusoffProcessing under
		// Can/CanConfigSet/CanController.
		expectedAbsNames = new ArrayList<String>();
		expectedAbsNames.add("/Root/TestModule/Con1/Enum");
		expectedAbsNames.add("/Root/Can/CanConfigSet/CanController/CanBusoffProcessing");
		inputTestModel="/input/BMD/VendorSpecificEnumerationParamDef.arxml";
	}

}
