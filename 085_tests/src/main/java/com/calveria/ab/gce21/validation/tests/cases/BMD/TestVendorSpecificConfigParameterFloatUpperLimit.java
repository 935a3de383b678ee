/*
 * Configures a warning-severity test case for a constraint whose identifier ends in
 * FloatParamDef_21, with four element paths under rootPackFloatMaxLimit and one ARXML input file.
 */
package com.calveria.ab.gce21.validation.tests.cases.BMD;

import com.calveria.ab.gce21.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

import org.eclipse.core.runtime.IStatus;

public class TestVendorSpecificConfigParameterFloatUpperLimit extends TestcaseImpl {

	public TestVendorSpecificConfigParameterFloatUpperLimit() {
		super("com.calveria.ab.gce21.validation.constraints.RulesForBMD.vendorSpecificConfigParameterFloatUpperLimit.autosar21.ecucparameterdef.FloatParamDef_21","Configuration/BMD","", IStatus.WARNING);
	}

	@Override
	protected void initializeData() throws Exception{
		// The entries mirror the float lower-limit case path for path, differing only in the root
		// segment, rootPackFloatMaxLimit instead of rootPackFloatMinLimit, and in the input file
		// name.
		expectedAbsNames = new ArrayList<String>();
		expectedAbsNames.add("/rootPackFloatMaxLimit/ComM/ComMGeneral/ComMTMinFullComModeDuration");
		expectedAbsNames.add("/rootPackFloatMaxLimit/ComM/ComMChannel/ComMBusoffLatencyL2");
		expectedAbsNames.add("/rootPackFloatMaxLimit/Test/Con/Float1");
		expectedAbsNames.add("/rootPackFloatMaxLimit/Test/Con/Float2");
		inputTestModel="/input/BMD/floatParamDefUpperLimitInVendorSpecific.arxml";
	}

}
