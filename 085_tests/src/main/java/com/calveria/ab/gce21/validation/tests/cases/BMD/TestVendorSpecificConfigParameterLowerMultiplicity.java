/*
 * Configures an error-severity test case for a constraint whose identifier ends in
 * ConfigParameter_21, with four element paths under rootPackage and one input resource.
 */
package com.calveria.ab.gce21.validation.tests.cases.BMD;

import com.calveria.ab.gce21.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

import org.eclipse.core.runtime.IStatus;

public class TestVendorSpecificConfigParameterLowerMultiplicity extends TestcaseImpl {

	/**
	 * The identifier and ERROR severity match the upper-multiplicity parameter case except for the
	 * rule segment, vendorSpecificConfigParameterLowerMultiplicity.
	 */
	public TestVendorSpecificConfigParameterLowerMultiplicity() {
		super("com.calveria.ab.gce21.validation.constraints.RulesForBMD.vendorSpecificConfigParameterLowerMultiplicity.autosar21.ecucparameterdef.ConfigParameter_21","Configuration/BMD","", IStatus.ERROR);
	}

	@Override
	protected void initializeData() throws Exception{
		// The list is recreated per call; two entries lie under Can/CanGeneral and two under
		// Test/Con, named Int and bool.
		expectedAbsNames = new ArrayList<String>();
		expectedAbsNames.add("/rootPackage/Can/CanGeneral/CanDevErrorDetection");
		expectedAbsNames.add("/rootPackage/Can/CanGeneral/CanTimeoutDurationFactor");
		expectedAbsNames.add("/rootPackage/Test/Con/Int");
		expectedAbsNames.add("/rootPackage/Test/Con/bool");
		inputTestModel="/input/BMD/configParamLowerMultiplicityInVendorSpecific.arxml";
	}

}
