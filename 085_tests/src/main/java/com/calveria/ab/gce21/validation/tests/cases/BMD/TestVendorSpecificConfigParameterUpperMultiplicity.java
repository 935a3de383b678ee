/*
 * Configures an error-severity test case for a constraint whose identifier ends in
 * ConfigParameter_21, with four element paths and one ARXML input resource.
 */
package com.calveria.ab.gce21.validation.tests.cases.BMD;

import com.calveria.ab.gce21.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

import org.eclipse.core.runtime.IStatus;

public class TestVendorSpecificConfigParameterUpperMultiplicity extends TestcaseImpl {

	public TestVendorSpecificConfigParameterUpperMultiplicity() {
		super("com.calveria.ab.gce21.validation.constraints.RulesForBMD.vendorSpecificConfigParameterUpperMultiplicity.autosar21.ecucparameterdef.ConfigParameter_21","Configuration/BMD","", IStatus.ERROR);
	}

	@Override
	protected void initializeData() throws Exception{
		// All entries sit under rootPackUpperMultiplicity: two come from
		// Can/CanConfigSet/CanController and two from Test/Con, named string and Float.
		expectedAbsNames = new ArrayList<String>();
		expectedAbsNames.add("/rootPackUpperMultiplicity/Can/CanConfigSet/CanController/CanControllerActivation");
		expectedAbsNames.add("/rootPackUpperMultiplicity/Can/CanConfigSet/CanController/CanControllerId");
		expectedAbsNames.add("/rootPackUpperMultiplicity/Test/Con/string");
		expectedAbsNames.add("/rootPackUpperMultiplicity/Test/Con/Float");
		inputTestModel="/input/BMD/configParamUpperMultiplicityInVendorSpecific.arxml";
	}

}
