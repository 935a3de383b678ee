/*
 * Configures a warning-severity test case for a constraint whose identifier ends in
 * FloatParamDef_21, listing four element paths under rootPackFloatMinLimit and one ARXML input.
 */
package com.calveria.ab.gce21.validation.tests.cases.BMD;

import com.calveria.ab.gce21.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

import org.eclipse.core.runtime.IStatus;

public class TestVendorSpecificConfigParameterFloatLowerLimit extends TestcaseImpl {

	public TestVendorSpecificConfigParameterFloatLowerLimit() {
		super("com.calveria.ab.gce21.validation.constraints.RulesForBMD.vendorSpecificConfigParameterFloatLowerLimit.autosar21.ecucparameterdef.FloatParamDef_21","Configuration/BMD","", IStatus.WARNING);
	}

	@Override
	protected void initializeData() throws Exception{
		// Two paths come from ComM containers and two from Test/Con; the same four relative paths,
		// under a different root segment, appear in the float upper-limit case.
		expectedAbsNames = new ArrayList<String>();
		expectedAbsNames.add("/rootPackFloatMinLimit/ComM/ComMGeneral/ComMTMinFullComModeDuration");
		expectedAbsNames.add("/rootPackFloatMinLimit/ComM/ComMChannel/ComMBusoffLatencyL2");
		expectedAbsNames.add("/rootPackFloatMinLimit/Test/Con/Float1");
		expectedAbsNames.add("/rootPackFloatMinLimit/Test/Con/Float2");
		inputTestModel="/input/BMD/floatParamDefLowerLimitInVendorSpecific.arxml";
	}

}
