/*
 * Configures an error-severity test case whose constraint identifier ends in
 * ParamConfContainerDef_21, supplying two element paths and one ARXML input resource.
 */
package com.calveria.ab.gce21.validation.tests.cases.BMD;

import com.calveria.ab.gce21.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

import org.eclipse.core.runtime.IStatus;

public class TestMissingConfigReferenceInVendorSpecific extends TestcaseImpl {

	public TestMissingConfigReferenceInVendorSpecific() {
		super("com.calveria.ab.gce21.validation.constraints.RulesForBMD.missingConfigReferenceInVendorSpecific.autosar21.ecucparameterdef.ParamConfContainerDef_21","Configuration/BMD","", IStatus.ERROR);
	}

	@Override
	protected void initializeData() throws Exception{
		// The first path, /RootBMD/Test/Con, is also the first entry of the missing config
		// parameter case in this package; only the second path and the input file differ.
		expectedAbsNames = new ArrayList<String>();
		expectedAbsNames.add("/RootBMD/Test/Con");
		expectedAbsNames.add("/RootBMD/Can/CanConfigSet/CanHardwareObject");
		inputTestModel="/input/BMD/MissingConfigReferenceInVendorSpecific.arxml";
	}

}
