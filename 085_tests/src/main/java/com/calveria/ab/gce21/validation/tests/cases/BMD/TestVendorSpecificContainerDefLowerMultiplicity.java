/*
 * Configures an error-severity test case for a constraint whose identifier ends in
 * ContainerDef_21, with four container paths under rootPackageContainerDefLower and one ARXML
 * input.
 */
package com.calveria.ab.gce21.validation.tests.cases.BMD;

import com.calveria.ab.gce21.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

import org.eclipse.core.runtime.IStatus;

public class TestVendorSpecificContainerDefLowerMultiplicity extends TestcaseImpl {

	public TestVendorSpecificContainerDefLowerMultiplicity() {
		super("com.calveria.ab.gce21.validation.constraints.RulesForBMD.vendorSpecificContainerDefLowerMultiplicity.autosar21.ecucparameterdef.ContainerDef_21","Configuration/BMD","", IStatus.ERROR);
	}

	@Override
	protected void initializeData() throws Exception{
		// The entries split two under Can and two under Test, Con and Con1; the same relative
		// paths appear in the container upper-multiplicity case under a different root.
		expectedAbsNames = new ArrayList<String>();
		expectedAbsNames.add("/rootPackageContainerDefLower/Can/CanGeneral");
		expectedAbsNames.add("/rootPackageContainerDefLower/Can/CommonPublishedInformation");
		expectedAbsNames.add("/rootPackageContainerDefLower/Test/Con");
		expectedAbsNames.add("/rootPackageContainerDefLower/Test/Con1");
		inputTestModel="/input/BMD/containerDefLowerMultiplicityInVendorSpecific.arxml";
	}

}
