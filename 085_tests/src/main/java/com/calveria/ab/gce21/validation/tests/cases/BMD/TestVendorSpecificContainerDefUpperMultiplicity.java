/*
 * Configures an error-severity test case for a constraint whose identifier ends in
 * ContainerDef_21, with four container paths under rootPackageContainerDefUpper and one ARXML
 * input.
 */
package com.calveria.ab.gce21.validation.tests.cases.BMD;

import com.calveria.ab.gce21.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

import org.eclipse.core.runtime.IStatus;

public class TestVendorSpecificContainerDefUpperMultiplicity extends TestcaseImpl {

	public TestVendorSpecificContainerDefUpperMultiplicity() {
		super("com.calveria.ab.gce21.validation.constraints.RulesForBMD.vendorSpecificContainerDefUpperMultiplicity.autosar21.ecucparameterdef.ContainerDef_21","Configuration/BMD","", IStatus.ERROR);
	}

	@Override
	protected void initializeData() throws Exception{
		// The relative paths, Can/CanGeneral, Can/CommonPublishedInformation, Test/Con and
		// Test/Con1, match the lower-multiplicity container case; only the root segment and input
		// file differ.
		expectedAbsNames = new ArrayList<String>();
		expectedAbsNames.add("/rootPackageContainerDefUpper/Can/CanGeneral");
		expectedAbsNames.add("/rootPackageContainerDefUpper/Can/CommonPublishedInformation");
		expectedAbsNames.add("/rootPackageContainerDefUpper/Test/Con");
		expectedAbsNames.add("/rootPackageContainerDefUpper/Test/Con1");
		inputTestModel="/input/BMD/containerDefUpperMultiplicityInVendorSpecific.arxml";
	}

}
