/*
 * Configures a warning-severity test case for a constraint whose identifier ends in
 * IntegerParamDef_21, with four element paths under rootPackageMaxLimitTest and one ARXML input.
 */
package com.calveria.ab.gce21.validation.tests.cases.BMD;

import com.calveria.ab.gce21.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

import org.eclipse.core.runtime.IStatus;

public class TestVendorSpecificConfigParameterIntegerUpperLimit extends TestcaseImpl {

	public TestVendorSpecificConfigParameterIntegerUpperLimit() {
		super("com.calveria.ab.gce21.validation.constraints.RulesForBMD.vendorSpecificConfigParameterIntegerUpperLimit.autosar21.ecucparameterdef.IntegerParamDef_21","Configuration/BMD","", IStatus.WARNING);
	}

	@Override
	protected void initializeData() throws Exception{
		// The four relative paths match the integer lower-limit case exactly; only the root
		// segment rootPackageMaxLimitTest and the input file name differ.
		expectedAbsNames = new ArrayList<String>();
		expectedAbsNames.add("/rootPackageMaxLimitTest/bsw_Adc1/AdcConfigSet/AdcHwUnit/AdcGroup/AdcGroupPriority");
		expectedAbsNames.add("/rootPackageMaxLimitTest/MemIf/MemIfGeneral/MemIfNumberOfDevices");
		expectedAbsNames.add("/rootPackageMaxLimitTest/Test/Con/Int1");
		expectedAbsNames.add("/rootPackageMaxLimitTest/Test/Con/Int2");
		inputTestModel="/input/BMD/integerParamDefUpperLimitInVendorSpecific.arxml";
	}

}
