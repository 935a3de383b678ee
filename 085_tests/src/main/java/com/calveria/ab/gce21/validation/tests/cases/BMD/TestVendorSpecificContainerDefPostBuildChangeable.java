/*
 * Configures a warning-severity test case for a constraint whose identifier ends in
 * ContainerDef_21, with three container paths under rootPackPostBuildChangeable and one ARXML
 * input.
 */
package com.calveria.ab.gce21.validation.tests.cases.BMD;

import com.calveria.ab.gce21.validation.tests.framework.TestcaseImpl;

import java.util.ArrayList;

import org.eclipse.core.runtime.IStatus;

public class TestVendorSpecificContainerDefPostBuildChangeable extends TestcaseImpl {

	public TestVendorSpecificContainerDefPostBuildChangeable() {
		super("com.calveria.ab.gce21.validation.constraints.RulesForBMD.vendorSpecificContainerDefPostBuildChangeable.autosar21.ecucparameterdef.ContainerDef_21","Configuration/BMD","", IStatus.WARNING);
	}

	@Override
	protected void initializeData() throws Exception{
		// The three relative paths are those of the container multiplicity cases without
		// Test/Con1, so this list has one entry fewer than theirs.
		expectedAbsNames = new ArrayList<String>();
		expectedAbsNames.add("/rootPackPostBuildChangeable/Can/CanGeneral");
		expectedAbsNames.add("/rootPackPostBuildChangeable/Can/CommonPublishedInformation");
		expectedAbsNames.add("/rootPackPostBuildChangeable/Test/Con");
		inputTestModel="/input/BMD/containerDefPostBuildChangeableInVendorSpecific.arxml";
	}

}
