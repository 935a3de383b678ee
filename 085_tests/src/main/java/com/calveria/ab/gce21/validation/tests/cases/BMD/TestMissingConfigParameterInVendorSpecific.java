/*
 * Configures an error-severity test case for one constraint identifier, naming two element paths
 * and an ARXML input resource through fields inherited from TestcaseImpl.
 */
package com.calveria.ab.gce21.validation.tests.cases.BMD;

import com.calveria.ab.gce21.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

import org.eclipse.core.runtime.IStatus;

public class TestMissingConfigParameterInVendorSpecific extends TestcaseImpl {

	public TestMissingConfigParameterInVendorSpecific() {
		super("com.calveria.ab.gce21.validation.constraints.RulesForBMD.missingConfigParameterInVendorSpecific.autosar21.ecucparameterdef.ParamConfContainerDef_21","Configuration/BMD","", IStatus.ERROR);
	}

	@Override
	protected void initializeData() throws Exception{
		// The list is rebuilt on each call; both paths begin at RootBMD, one ending at a container
		// named Con and the other at CanController.
		expectedAbsNames = new ArrayList<String>();
		expectedAbsNames.add("/RootBMD/Test/Con");
		expectedAbsNames.add("/RootBMD/Can/CanConfigSet/CanController");
		inputTestModel="/input/BMD/MissingConfigParameterInVendorSpecific.arxml";
	}

}
