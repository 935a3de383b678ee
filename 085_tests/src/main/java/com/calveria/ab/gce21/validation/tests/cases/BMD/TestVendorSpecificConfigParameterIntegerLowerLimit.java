/*
 * Configures a warning-severity test case for a constraint whose identifier ends in
 * IntegerParamDef_21, with four element paths under rootPackageMinLimitTest and one ARXML input.
 */
package com.calveria.ab.gce21.validation.tests.cases.BMD;

import com.calveria.ab.gce21.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

import org.eclipse.core.runtime.IStatus;

public class TestVendorSpecificConfigParameterIntegerLowerLimit extends TestcaseImpl {

	public TestVendorSpecificConfigParameterIntegerLowerLimit() {
		super("com.calveria.ab.gce21.validation.constraints.RulesForBMD.vendorSpecificConfigParameterIntegerLowerLimit.autosar21.ecucparameterdef.IntegerParamDef_21","Configuration/BMD","", IStatus.WARNING);
	}

	@Override
	protected void initializeData() throws Exception{
		// The deepest entry, AdcGroupPriority, sits five segments below the root, through
		// bsw_Adc1, AdcConfigSet, AdcHwUnit and AdcGroup; the other three entries are three
		// segments down.
		expectedAbsNames = new ArrayList<String>();
		expectedAbsNames.add("/rootPackageMinLimitTest/bsw_Adc1/AdcConfigSet/AdcHwUnit/AdcGroup/AdcGroupPriority");
		expectedAbsNames.add("/rootPackageMinLimitTest/MemIf/MemIfGeneral/MemIfNumberOfDevices");
		expectedAbsNames.add("/rootPackageMinLimitTest/Test/Con/Int1");
		expectedAbsNames.add("/rootPackageMinLimitTest/Test/Con/Int2");
		inputTestModel="/input/BMD/integerParamDefLowerLimitInVendorSpecific.arxml";
	}

}
